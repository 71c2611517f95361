package com.melverio.game.forestmen.sprite;

import com.melverio.game.basic.Sprite;
import com.melverio.game.basic.sound.SoundManager;
import com.melverio.game.forestmen.GLTextures;
import com.melverio.game.forestmen.Game;
import com.melverio.opengl2d.model.Bitmap;
import com.melverio.opengl2d.view.Canvas;

/**
 * A dinosaur standing on the ground at (x, y), its bottom left. Once it is on the screen it walks
 * toward the man, up to RANGE from where it began. The man coming down on its back tramples it;
 * any other touch harms him. After a harm the game's reset count names the dinosaurs one after
 * another, from the last one back, and each goes back to where it began.
 */
public class Dinosaur extends Sprite {
	public static final float RANGE = 150;
	/** How deep into its back the man's feet may be and still trample it. */
	public static final float BACK = 20;

	protected Game _game;
	protected int _ordinal;
	protected float _startX, _x, _y;
	protected float _inset, _width, _height;
	protected float _speed;
	protected int _points;
	protected Bitmap[] _frames;
	private long _time;

	public Dinosaur(Game game, int ordinal) {
		_game = game;
		_ordinal = ordinal;
	}

	public void init(float x, float y) {
		_startX = x;
		_x = x;
		_y = y;
		_inset = 8;
		_width = 60;
		_height = 70;
		_speed = 0.05f;
		_points = 2000;
		_frames = bitmaps(new int[] { GLTextures.DINOSAUR11, GLTextures.DINOSAUR12,
				GLTextures.DINOSAUR13, GLTextures.DINOSAUR14, GLTextures.DINOSAUR15,
				GLTextures.DINOSAUR16 }, new int[] { 80, 78, 83, 83, 84, 79 });
	}

	protected Bitmap[] bitmaps(int[] textures, int[] heights) {
		Bitmap[] result = new Bitmap[textures.length];
		for (int i = 0; i < textures.length; i++) {
			result[i] = _game.getGLBitmap(textures[i]);
			result[i].aline(0, heights[i]);
		}
		return result;
	}

	/** Whether the game's reset count names this one. */
	protected boolean isReset() {
		return _game.is_reset_dinosaur_flag(_ordinal);
	}

	/** Hands the reset on to the one before. */
	protected void resetDone() {
		_game.set_reset_dinosaur_flag(false);
	}

	@Override
	public void calc() {
		if (_game.is_stop() || _game.is_hit_flag()
				|| !_game.visible(_x, _y, _width + 2 * _inset, _height)) {
			return;
		}
		long dt = _game.getElapsed();
		_time += dt;
		float centre = _x + _inset + _width / 2;
		float man = _game.getMan_x() + _game.getMan_width() / 2;
		if (man < centre) {
			_x = Math.max(_startX - RANGE, _x - _speed * dt);
		} else {
			_x = Math.min(_startX + RANGE, _x + _speed * dt);
		}
	}

	@Override
	public void collisionDetector() {
		// A trampled one takes no more part, except to hand the reset on.
		if (isReset()) {
			if (!isDeleted()) {
				_x = _startX;
			}
			resetDone();
		}
		if (isDeleted() || _game.is_hit_flag() || _game.is_stop()) {
			return;
		}
		float top = _y - _height;
		if (_game.squareBorderTest(_x + _inset, top, _width, _height)) {
			if (_game.getYspeed() < 0 && _game.getMan_y() <= top + BACK) {
				_game.set_trample_flag(true);
				_game.addScore(_points);
				_game.playSound(SoundManager.Type.music_dinosaur);
				_game.delete(this);
			} else {
				_game.harmed();
			}
		}
	}

	@Override
	public void draw(Canvas canvas) {
		if (!_game.visibleInHorizon(_x, _width + 2 * _inset)) {
			return;
		}
		Bitmap bitmap = _frames[(int) (_time / 120) % _frames.length];
		bitmap.setPosition(_x - _game.getMan_drawx(), _y + _game.getOffset_y());
		bitmap.draw(canvas);
	}
}
