/*
 * Each collision pass offers its span to the game's findHorizon as a surface at y, and it is drawn
 * only while the span is on screen, shifted by the man's draw x and the vertical offset.
 */
package com.melverio.game.forestmen.sprite;

import com.melverio.game.basic.Sprite;
import com.melverio.game.forestmen.GLTextures;
import com.melverio.game.forestmen.Game;
import com.melverio.opengl2d.model.Bitmap;
import com.melverio.opengl2d.view.Canvas;

/** A bridge: a flat surface at y, LENGTH long from x. */
public class Bridge extends Sprite {
	public static final float LENGTH = 240;

	protected Game _game;
	protected float _x, _y;
	/**
	 * A non-final protected field rather than the constant, so a subclass can give the bridge
	 * another length for both the surface and the visibility test.
	 */
	protected float _length = LENGTH;
	protected Bitmap _bitmap;

	public Bridge(Game game) {
		_game = game;
	}

	public void init(float x, float y) {
		_x = x;
		_y = y;
		_bitmap = _game.getGLBitmap(GLTextures.BRIDGE01);
		_bitmap.aline(13, 10);
	}

	@Override
	public void calc() {
	}

	@Override
	public void collisionDetector() {
		_game.findHorizon(_x, _y, _length);
	}

	@Override
	public void draw(Canvas canvas) {
		if (_game.visibleInHorizon(_x, _length)) {
			_bitmap.setPosition(_x - _game.getMan_drawx(), _y + _game.getOffset_y());
			_bitmap.draw(canvas);
		}
	}
}
