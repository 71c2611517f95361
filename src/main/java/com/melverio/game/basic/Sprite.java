package com.melverio.game.basic;

import com.melverio.opengl2d.view.Canvas;

/**
 * One thing of the game. Each frame calc() moves it by the game clock, collisionDetector() checks
 * it against the man and draw() paints it. A deleted sprite stays in the game's list and is
 * skipped by calc and draw.
 */
public abstract class Sprite {
	private boolean _deleted;

	public abstract void calc();

	public abstract void draw(Canvas canvas);

	public void collisionDetector() {
	}

	public void jumporroll() {
	}

	public void delete() {
		_deleted = true;
	}

	public boolean isDeleted() {
		return _deleted;
	}
}
