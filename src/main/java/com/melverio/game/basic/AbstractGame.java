package com.melverio.game.basic;

import android.app.Activity;
import android.os.Handler;
import android.os.SystemClock;

import com.melverio.opengl2d.view.Canvas;

/**
 * The game clock and what the view calls each frame. The clock starts at the first update and
 * then advances by the time between updates, read from SystemClock, and not at all while paused.
 */
public abstract class AbstractGame {
	protected Handler _handler;
	private boolean _paused;
	private boolean _started;
	private long _last;
	private long _time;
	private long _elapsed;

	public AbstractGame(Activity activity, Handler handler) {
		_handler = handler;
	}

	public void update() {
		long now = SystemClock.uptimeMillis();
		if (_started && !_paused) {
			_elapsed = now - _last;
		} else {
			_elapsed = 0;
		}
		_started = true;
		_last = now;
		_time += _elapsed;
	}

	public abstract void collisionDetector();

	public abstract void drawFrame(Canvas canvas);

	public abstract float getScaleX();

	public abstract float getScaleY();

	/** The game clock in ms. */
	public long getTime() {
		return _time;
	}

	/** The ms the last update moved the clock. */
	public long getElapsed() {
		return _elapsed;
	}

	public void pause() {
		_paused = true;
	}

	public void resume() {
		_paused = false;
	}

	public boolean isPaused() {
		return _paused;
	}
}
