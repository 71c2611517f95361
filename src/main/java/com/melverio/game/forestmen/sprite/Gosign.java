package com.melverio.game.forestmen.sprite;

import com.melverio.game.basic.Sprite;
import com.melverio.game.forestmen.GLTextures;
import com.melverio.game.forestmen.Game;
import com.melverio.opengl2d.model.Bitmap;
import com.melverio.opengl2d.view.Canvas;

/** A sign on the ground at (x, y): once the man has passed it, he restarts there. */
public class Gosign extends Sprite {
	protected Game _game;
	protected float _x, _y;
	protected boolean _passed;
	protected Bitmap _bitmap;

	public Gosign(Game game) {
		_game = game;
	}

	public void init(float x, float y) {
		_x = x;
		_y = y;
		_bitmap = _game.getGLBitmap(GLTextures.GOSIGN01);
		_bitmap.aline(0, 149);
	}

	/** What the man reaching it does. */
	protected void reached() {
		_game.setRestart(_x, _y);
	}

	@Override
	public void calc() {
	}

	@Override
	public void collisionDetector() {
		if (!_passed && !_game.is_hit_flag() && !_game.is_stop()
				&& _game.getMan_x() >= _x) {
			_passed = true;
			reached();
		}
	}

	@Override
	public void draw(Canvas canvas) {
		if (_game.visibleInHorizon(_x, 116)) {
			_bitmap.setPosition(_x - _game.getMan_drawx(), _y + _game.getOffset_y());
			_bitmap.draw(canvas);
		}
	}
}
