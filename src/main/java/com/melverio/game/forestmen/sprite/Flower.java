/*
 * A Box whose touch sets the game's eat flag and records the flower's place; while caught,
 * Box.draw shows the separate FLOWER11 picture instead of the four cycling frames.
 */
package com.melverio.game.forestmen.sprite;

import com.melverio.game.basic.sound.SoundManager;
import com.melverio.game.forestmen.GLTextures;
import com.melverio.game.forestmen.Game;
import com.melverio.opengl2d.model.Bitmap;

/** A man-eating flower: touching it, the man is eaten (the game's eat flag) and harmed. */
public class Flower extends Box {

	public Flower(Game game) {
		super(game);
	}

	@Override
	public void init(float x, float y) {
		_x = x;
		_y = y;
		_inset = 10;
		_width = 45;
		_height = 58;
		// Box.draw steps through these every 150 ms of the box's own time, so one loop of all four
		// takes 600 ms.
		_frames = new Bitmap[] { bitmap(GLTextures.FLOWER01, 69),
				bitmap(GLTextures.FLOWER02, 77), bitmap(GLTextures.FLOWER03, 81),
				bitmap(GLTextures.FLOWER04, 72) };
		_caught = bitmap(GLTextures.FLOWER11, 89);
	}

	@Override
	protected void touched() {
		_game.playSound(SoundManager.Type.music_flower);
		_game.set_eat_flag(true);
		_game.setFlower_x(_x);
		_game.setFlower_y(_y);
		_game.setStartofEat(true);
	}
}
