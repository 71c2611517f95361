package com.melverio.game.forestmen.sprite;

import com.melverio.game.basic.Sprite;
import com.melverio.game.basic.sound.SoundManager;
import com.melverio.game.forestmen.GLTextures;
import com.melverio.game.forestmen.Game;
import com.melverio.opengl2d.model.Bitmap;
import com.melverio.opengl2d.view.Canvas;

/**
 * A piece of ground, its surface at y from x over its length. A slope joins it to a piece one
 * step (70) higher: an upSlope at its start falls from y - 70 to y, a dnSlope at its end rises
 * from y to y - 70. While the man runs on one, the game's upslope or downslope flag is set.
 */
public class Ground extends Sprite {
	public static final float STEP = 70;
	private static final int[] TILES = { GLTextures.GROUND31, GLTextures.GROUND32,
			GLTextures.GROUND33, GLTextures.GROUND34 };
	private static final int[] TILE_W = { 113, 117, 106, 108 };

	protected Game _game;
	private float _x, _y, _length, _upSlope, _dnSlope;
	private boolean _onUp, _onDn;
	private Bitmap[] _tiles;
	private Bitmap _upArt, _dnArt;

	public Ground(Game game) {
		_game = game;
	}

	public void init(float x, float y, float length, float upSlope, float dnSlope) {
		_x = x;
		_y = y;
		_length = length;
		_upSlope = upSlope;
		_dnSlope = dnSlope;
		_tiles = new Bitmap[TILES.length];
		for (int i = 0; i < TILES.length; i++) {
			_tiles[i] = _game.getGLBitmap(TILES[i]);
		}
		_upArt = _game.getGLBitmap(GLTextures.GROUND36);
		_upArt.aline(0, 130);
		_dnArt = _game.getGLBitmap(GLTextures.GROUND37);
		_dnArt.aline(136, 105);
	}

	/** The surface's y at world x (within the piece). */
	public float surfaceAt(float x) {
		if (x < _x + _upSlope) {
			return _y - STEP * (_x + _upSlope - x) / _upSlope;
		}
		if (x > _x + _length - _dnSlope) {
			return _y - STEP * (x - (_x + _length - _dnSlope)) / _dnSlope;
		}
		return _y;
	}

	@Override
	public void calc() {
	}

	@Override
	public void collisionDetector() {
		float centre = _game.getMan_x() + _game.getMan_width() / 2;
		float x = Math.max(_x, Math.min(centre, _x + _length));
		_game.findHorizon(_x, surfaceAt(x), _length);

		boolean running = !_game.is_jump_flag() && !_game.is_hit_flag()
				&& centre >= _x && centre <= _x + _length;
		boolean onUp = running && centre < _x + _upSlope;
		boolean onDn = running && centre > _x + _length - _dnSlope;
		if (onUp != _onUp) {
			_onUp = onUp;
			_game.set_upslope_flag(onUp);
			if (onUp) {
				_game.playSound(SoundManager.Type.music_upslope);
			}
		}
		if (onDn && !_onDn) {
			_game.playSound(SoundManager.Type.music_downslope);
		}
		// Landing clears the downslope flag, so it is raised again on each pass.
		if (onDn || _onDn) {
			_game.set_downslope_flag(onDn);
		}
		_onDn = onDn;
	}

	@Override
	public void draw(Canvas canvas) {
		if (!_game.visibleInHorizon(_x, _length)) {
			return;
		}
		float left = _game.getMan_drawx();
		float sy = _y + _game.getOffset_y();
		float x = _x + _upSlope;
		float end = _x + _length - _dnSlope;
		for (int i = 0; x < end; i = (i + 1) % TILES.length) {
			if (x + TILE_W[i] > left && x < left + 480) {
				_tiles[i].setPosition(x - left, sy);
				_tiles[i].draw(canvas);
			}
			x += TILE_W[i];
		}
		if (_upSlope > 0) {
			_upArt.setPosition(_x - left, sy + 60);
			_upArt.draw(canvas);
		}
		if (_dnSlope > 0) {
			_dnArt.setPosition(_x + _length - left, sy + 35);
			_dnArt.draw(canvas);
		}
	}
}
