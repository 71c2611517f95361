package com.melverio.game.forestmen.sprite;

import com.melverio.game.forestmen.GLTextures;
import com.melverio.game.forestmen.Game;

/** The stage's end: the man reaching it wins the stage. */
public class Stopsign extends Gosign {

	public Stopsign(Game game) {
		super(game);
	}

	@Override
	public void init(float x, float y) {
		_x = x;
		_y = y;
		_bitmap = _game.getGLBitmap(GLTextures.STOPSIGN01);
		_bitmap.aline(0, 149);
	}

	@Override
	protected void reached() {
		_game.stopByAddon();
	}
}
