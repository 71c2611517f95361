/*
 * Draws the two background pictures in turn as a strip, scrolled left by a third of the man's draw
 * x and down by a third of the game's vertical offset; calc does nothing, since the position comes
 * from the game each frame.
 */
package com.melverio.game.forestmen.sprite;

import com.melverio.game.basic.Sprite;
import com.melverio.game.forestmen.GLTextures;
import com.melverio.game.forestmen.Game;
import com.melverio.opengl2d.model.Bitmap;
import com.melverio.opengl2d.view.Canvas;

/** The pictures behind all, laid in turn across the screen; they move at a third of the man's pace. */
public class Background extends Sprite {
	private static final float WIDTH = 512;

	protected Game _game;
	private Bitmap[] _pictures;

	public Background(Game game) {
		_game = game;
	}

	public void init() {
		_pictures = new Bitmap[] { _game.getGLBitmap(GLTextures.BACKGROUND01),
				_game.getGLBitmap(GLTextures.BACKGROUND02) };
	}

	@Override
	public void calc() {
	}

	@Override
	public void draw(Canvas canvas) {
		float shift = _game.getMan_drawx() / 3;
		int first = (int) (shift / WIDTH);
		// Starts at the first picture overlapping the left edge and stops once one would begin at
		// or past 480: shift 600 gives first 1 drawn at -88, then picture 2 at 424, and picture 3
		// at 936 is skipped.
		for (int i = first; i * WIDTH - shift < 480; i++) {
			Bitmap picture = _pictures[i % _pictures.length];
			picture.setPosition(i * WIDTH - shift, _game.getOffset_y() / 3);
			picture.draw(canvas);
		}
	}
}
