package com.melverio.game.forestmen.sprite;

import com.melverio.game.forestmen.GLTextures;
import com.melverio.game.forestmen.Game;

/** A stone to stand on: a flat surface at y, LENGTH long from x. */
public class Stone extends Bridge {
	public static final float LENGTH = 100;

	public Stone(Game game) {
		super(game);
	}

	@Override
	public void init(float x, float y) {
		_x = x;
		_y = y;
		_length = LENGTH;
		_bitmap = _game.getGLBitmap(GLTextures.STONE01);
		_bitmap.aline(1, 6);
	}
}
