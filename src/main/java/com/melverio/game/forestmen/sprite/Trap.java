/*
 * A trap is a Box with its own inset, size, single picture and caught picture.
 */
package com.melverio.game.forestmen.sprite;

import com.melverio.game.basic.sound.SoundManager;
import com.melverio.game.forestmen.GLTextures;
import com.melverio.game.forestmen.Game;
import com.melverio.opengl2d.model.Bitmap;

/** A trap, low on the ground: touching it harms the man. */
public class Trap extends Box {

	public Trap(Game game) {
		super(game);
	}

	@Override
	public void init(float x, float y) {
		_x = x;
		_y = y;
		_inset = 10;
		_width = 68;
		_height = 25;
		_frames = new Bitmap[] { bitmap(GLTextures.TRAP01, 33) };
		_caught = bitmap(GLTextures.TRAP03, 72);
	}

	@Override
	protected void touched() {
		_game.playSound(SoundManager.Type.music_trap);
	}
}
