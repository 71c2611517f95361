package com.melverio.game.forestmen.sprite;

import com.melverio.game.basic.Sprite;
import com.melverio.game.basic.sound.SoundManager;
import com.melverio.game.forestmen.GLTextures;
import com.melverio.game.forestmen.Game;
import com.melverio.opengl2d.model.Bitmap;
import com.melverio.opengl2d.view.Canvas;

/**
 * A box standing on the ground at (x, y), its bottom left. Touching it harms the man. Its box for
 * touching is the picture less a margin: _inset from each side, _height tall.
 */
public class Box extends Sprite {
	protected Game _game;
	protected float _x, _y;
	protected float _inset, _width, _height;
	/** The pictures it shows while standing, in turn, and once it has caught the man. */
	protected Bitmap[] _frames;
	protected Bitmap _caught;
	private long _time;
	private boolean _hit;

	public Box(Game game) {
		_game = game;
	}

	public void init(float x, float y) {
		_x = x;
		_y = y;
		_inset = 4;
		_width = 50;
		_height = 52;
		_frames = new Bitmap[] { bitmap(GLTextures.BOX01, 59) };
		_caught = _frames[0];
	}

	protected Bitmap bitmap(int texture, int height) {
		Bitmap bitmap = _game.getGLBitmap(texture);
		bitmap.aline(0, height);
		return bitmap;
	}

	/** The sound and the game's flags of being caught by it. */
	protected void touched() {
		_game.playSound(SoundManager.Type.music_box);
	}

	@Override
	public void calc() {
		_time += _game.getElapsed();
		if (!_game.is_hit_flag()) {
			_hit = false;
		}
	}

	@Override
	public void collisionDetector() {
		if (_game.is_hit_flag() || _game.is_stop()) {
			return;
		}
		if (_game.squareBorderTest(_x + _inset, _y - _height, _width, _height)) {
			_hit = true;
			touched();
			_game.harmed();
		}
	}

	@Override
	public void draw(Canvas canvas) {
		if (!_game.visibleInHorizon(_x, _width + 2 * _inset)) {
			return;
		}
		Bitmap bitmap = _hit ? _caught : _frames[(int) (_time / 150) % _frames.length];
		bitmap.setPosition(_x - _game.getMan_drawx(), _y + _game.getOffset_y());
		bitmap.draw(canvas);
	}
}
