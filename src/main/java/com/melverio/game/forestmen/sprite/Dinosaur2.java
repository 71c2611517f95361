/*
 * Changes only the values Dinosaur.init sets and which reset flag is read and cleared; walking
 * toward the man, trampling and drawing all come from Dinosaur unchanged.
 */
package com.melverio.game.forestmen.sprite;

import com.melverio.game.forestmen.GLTextures;
import com.melverio.game.forestmen.Game;

/** A long dinosaur, quicker than the first kind; it has its own reset count. */
public class Dinosaur2 extends Dinosaur {

	public Dinosaur2(Game game, int ordinal) {
		super(game, ordinal);
	}

	@Override
	public void init(float x, float y) {
		_startX = x;
		_x = x;
		_y = y;
		_inset = 10;
		_width = 90;
		_height = 55;
		// At 0.08 units per ms it walks RANGE, 150, in 1875 ms.
		_speed = 0.08f;
		_points = 3000;
		_frames = bitmaps(new int[] { GLTextures.DINOSAUR21, GLTextures.DINOSAUR22,
				GLTextures.DINOSAUR23, GLTextures.DINOSAUR24, GLTextures.DINOSAUR25,
				GLTextures.DINOSAUR26 }, new int[] { 67, 62, 66, 64, 59, 65 });
	}

	@Override
	protected boolean isReset() {
		return _game.is_reset_dinosaur2_flag(_ordinal);
	}

	@Override
	protected void resetDone() {
		_game.set_reset_dinosaur2_flag(false);
	}
}
