package com.melverio.game.forestmen.sprite;

import com.melverio.game.basic.Sprite;
import com.melverio.game.forestmen.Game;
import com.melverio.opengl2d.view.Canvas;

/**
 * A gap in the track: no surface. The man over it below the ground line is falling into it (the
 * game's down flag).
 */
public class Gap extends Sprite {
	protected Game _game;
	private float _x, _y, _length;

	public Gap(Game game) {
		_game = game;
	}

	public void init(float x, float y, float length) {
		_x = x;
		_y = y;
		_length = length;
	}

	@Override
	public void calc() {
	}

	@Override
	public void collisionDetector() {
		float centre = _game.getMan_x() + _game.getMan_width() / 2;
		if (centre > _x && centre < _x + _length && _game.getMan_y() > _y
				&& !_game.is_hit_flag()) {
			_game.set_down_flag(true);
		}
	}

	@Override
	public void draw(Canvas canvas) {
	}
}
