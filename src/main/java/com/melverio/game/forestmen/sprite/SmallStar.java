/*
 * Runs one collectable star: init sets its place, size and two pictures, calc adds up game time,
 * draw picks the picture from that time, and collisionDetector scores and deletes the star once
 * the game's square test passes for its box.
 */
package com.melverio.game.forestmen.sprite;

import com.melverio.game.basic.Sprite;
import com.melverio.game.basic.sound.SoundManager;
import com.melverio.game.forestmen.GLTextures;
import com.melverio.game.forestmen.Game;
import com.melverio.opengl2d.model.Bitmap;
import com.melverio.opengl2d.view.Canvas;

/** A small star, (x, y) its bottom left: touched, it gives POINTS and goes. */
public class SmallStar extends Sprite {
	public static final int POINTS = 300;

	protected Game _game;
	protected float _x, _y, _width, _height;
	protected Bitmap[] _frames;
	/**
	 * Milliseconds of game time added by calc; draw uses it to alternate the pictures.
	 */
	private long _time;

	public SmallStar(Game game) {
		_game = game;
	}

	public void init(float x, float y) {
		_x = x;
		_y = y;
		_width = 18;
		_height = 28;
		_frames = new Bitmap[] { _game.getGLBitmap(GLTextures.STAR01),
				_game.getGLBitmap(GLTextures.STAR02) };
		// The anchor is the picture point placed at the draw position, so (0, 28) sets a point 28
		// pixels below the picture's top at (x, y).
		_frames[0].aline(0, 28);
		_frames[1].aline(2, 30);
	}

	/** What touching it gives. */
	protected void touched() {
		_game.addScore(POINTS);
		_game.playSound(SoundManager.Type.music_star1);
	}

	@Override
	public void calc() {
		_time += _game.getElapsed();
	}

	@Override
	public void collisionDetector() {
		// Deleting the star right after touched stops it from scoring twice.
		if (isDeleted() || _game.is_hit_flag() || _game.is_stop()) {
			return;
		}
		// y is the bottom, so the box starts at y - height: y 200 gives a box from 172 to 200.
		if (_game.squareBorderTest(_x, _y - _height, _width, _height)) {
			touched();
			_game.delete(this);
		}
	}

	@Override
	public void draw(Canvas canvas) {
		if (!_game.visibleInHorizon(_x, _width)) {
			return;
		}
		// Picture changes every 300 ms: time 0..299 shows frame 0, 300..599 frame 1, 600 frame 0
		// again.
		Bitmap bitmap = _frames[(int) (_time / 300) % _frames.length];
		bitmap.setPosition(_x - _game.getMan_drawx(), _y + _game.getOffset_y());
		bitmap.draw(canvas);
	}
}
