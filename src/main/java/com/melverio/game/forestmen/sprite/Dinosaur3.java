/*
 * Overrides just init and the reset-flag pair, so walking, trampling and drawing are Dinosaur's,
 * driven here by the game's third reset flag.
 */
package com.melverio.game.forestmen.sprite;

import com.melverio.game.forestmen.GLTextures;
import com.melverio.game.forestmen.Game;

/** A low, quick dinosaur; it has its own reset count. */
public class Dinosaur3 extends Dinosaur {

	public Dinosaur3(Game game, int ordinal) {
		super(game, ordinal);
	}

	@Override
	public void init(float x, float y) {
		_startX = x;
		_x = x;
		_y = y;
		_inset = 8;
		_width = 85;
		_height = 40;
		// 0.12 units per ms, the quickest of the three kinds: RANGE, 150, takes 1250 ms.
		_speed = 0.12f;
		_points = 4000;
		_frames = bitmaps(new int[] { GLTextures.DINOSAUR31, GLTextures.DINOSAUR32,
				GLTextures.DINOSAUR33, GLTextures.DINOSAUR34, GLTextures.DINOSAUR35,
				GLTextures.DINOSAUR36 }, new int[] { 41, 53, 52, 51, 46, 54 });
	}

	@Override
	protected boolean isReset() {
		return _game.is_reset_dinosaur3_flag(_ordinal);
	}

	@Override
	protected void resetDone() {
		_game.set_reset_dinosaur3_flag(false);
	}
}
