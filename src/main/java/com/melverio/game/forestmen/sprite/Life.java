/*
 * A SmallStar whose touch adds one life through the game and plays the life sound; it has a single
 * 30 by 21 frame, so it shows no animation.
 */
package com.melverio.game.forestmen.sprite;

import com.melverio.game.basic.sound.SoundManager;
import com.melverio.game.forestmen.GLTextures;
import com.melverio.game.forestmen.Game;
import com.melverio.opengl2d.model.Bitmap;

/** A life: touched, it gives one more life and goes. */
public class Life extends SmallStar {

	public Life(Game game) {
		super(game);
	}

	@Override
	public void init(float x, float y) {
		_x = x;
		_y = y;
		_width = 30;
		_height = 21;
		_frames = new Bitmap[] { _game.getGLBitmap(GLTextures.LIFE02) };
		_frames[0].aline(0, 21);
	}

	@Override
	protected void touched() {
		_game.addLife(1);
		_game.playSound(SoundManager.Type.music_life);
	}
}
