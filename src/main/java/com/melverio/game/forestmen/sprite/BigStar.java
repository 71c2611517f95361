/*
 * Sets a bigger 41 by 36 touch box with two frames, and on touch adds POINTS to the score and
 * plays its own star sound instead of the small star's.
 */
package com.melverio.game.forestmen.sprite;

import com.melverio.game.basic.sound.SoundManager;
import com.melverio.game.forestmen.GLTextures;
import com.melverio.game.forestmen.Game;
import com.melverio.opengl2d.model.Bitmap;

/** A big star: touched, it gives POINTS and goes. */
public class BigStar extends SmallStar {
	public static final int POINTS = 1500;

	public BigStar(Game game) {
		super(game);
	}

	@Override
	public void init(float x, float y) {
		_x = x;
		_y = y;
		_width = 41;
		_height = 36;
		_frames = new Bitmap[] { _game.getGLBitmap(GLTextures.STAR03),
				_game.getGLBitmap(GLTextures.STAR04) };
		_frames[0].aline(0, 36);
		_frames[1].aline(0, 36);
	}

	@Override
	protected void touched() {
		_game.addScore(POINTS);
		_game.playSound(SoundManager.Type.music_star2);
	}
}
