package com.melverio.game.forestmen.sprite;

import com.melverio.game.basic.sound.SoundManager;
import com.melverio.game.forestmen.GLTextures;
import com.melverio.game.forestmen.Game;
import com.melverio.opengl2d.model.Bitmap;

/** A fire: touching it burns the man (the game's fire flag) and harms him. */
public class Fire extends Box {

	public Fire(Game game) {
		super(game);
	}

	@Override
	public void init(float x, float y) {
		_x = x;
		_y = y;
		_inset = 12;
		_width = 58;
		_height = 66;
		_frames = new Bitmap[] { bitmap(GLTextures.FIRE01, 83),
				bitmap(GLTextures.FIRE02, 83), bitmap(GLTextures.FIRE03, 85) };
		_caught = _frames[2];
	}

	@Override
	protected void touched() {
		_game.playSound(SoundManager.Type.music_fire);
		_game.set_fire_flag(true);
	}
}
