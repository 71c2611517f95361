package com.melverio.game.forestmen.sprite;

import com.melverio.game.basic.Sprite;
import com.melverio.game.basic.sound.SoundManager;
import com.melverio.game.forestmen.GLTextures;
import com.melverio.game.forestmen.Game;
import com.melverio.opengl2d.model.Bitmap;
import com.melverio.opengl2d.view.Canvas;

/**
 * The runner. (x, y) is the bottom left of his box; he runs right at the game's xspeed, falls
 * under gravity until a surface lands him and jumps once each time the game's jump flag is raised.
 * Harmed (the game's hit flag), he shows his fall for a while and then goes back to the restart
 * point.
 */
public class Man extends Sprite {
	public static final float WIDTH = 34;
	public static final float HEIGHT = 56;
	/** Units per ms, upward. */
	public static final float JUMP_SPEED = 0.55f;
	public static final float BOUNCE_SPEED = 0.45f;
	/** Units per ms per ms. */
	public static final float GRAVITY = 0.001375f;
	/** How long he lies harmed before going back to the restart point, in ms. */
	public static final long HARM_TIME = 1000;
	/** His place from the screen's left edge. */
	public static final float SCREEN_X = 60;

	private static final int[] RUN = { GLTextures.MAN01, GLTextures.MAN02,
			GLTextures.MAN03, GLTextures.MAN04, GLTextures.MAN05,
			GLTextures.MAN06, GLTextures.MAN07, GLTextures.MAN08 };
	private static final int[] RUN_H = { 60, 62, 59, 58, 59, 59, 58, 58 };
	private static final int[] HIT = { GLTextures.MAN21, GLTextures.MAN22,
			GLTextures.MAN23, GLTextures.MAN24 };
	private static final int[] HIT_H = { 88, 78, 60, 60 };
	private static final int[] FIRE = { GLTextures.MAN31, GLTextures.MAN32,
			GLTextures.MAN33, GLTextures.MAN34, GLTextures.MAN35,
			GLTextures.MAN36 };
	private static final int[] FIRE_H = { 63, 111, 92, 96, 113, 89 };

	protected Game _game;
	private float _x, _y;
	private boolean _jumping;
	private boolean _eaten;
	private long _harmTime;
	private long _animTime;
	private Bitmap[] _run, _hit, _fire;
	private Bitmap _up, _down, _fall;

	public Man(Game game) {
		_game = game;
	}

	public void init(float x, float y) {
		_x = x;
		_y = y;
		_game.setMan_width(WIDTH);
		_game.setMan_height(HEIGHT);
		_run = bitmaps(RUN, RUN_H);
		_hit = bitmaps(HIT, HIT_H);
		_fire = bitmaps(FIRE, FIRE_H);
		_up = bitmap(GLTextures.MAN11, 59);
		_down = bitmap(GLTextures.MAN12, 57);
		_fall = bitmap(GLTextures.MAN51, 60);
	}

	private Bitmap[] bitmaps(int[] textures, int[] heights) {
		Bitmap[] result = new Bitmap[textures.length];
		for (int i = 0; i < textures.length; i++) {
			result[i] = bitmap(textures[i], heights[i]);
		}
		return result;
	}

	private Bitmap bitmap(int texture, int height) {
		Bitmap bitmap = _game.getGLBitmap(texture);
		bitmap.aline(0, height);
		return bitmap;
	}

	public float getX() {
		return _x;
	}

	public float getY() {
		return _y;
	}

	public void setX(float x) {
		_x = x;
	}

	public void setY(float y) {
		_y = y;
	}

	/**
	 * The screen's left edge: he stays SCREEN_X from it, until the screen reaches the track's end.
	 */
	public float getDrawX() {
		float end = _game.getLength() - 480;
		return Math.max(0, Math.min(_x - SCREEN_X, end));
	}

	/** A flower has caught him: he is hidden in it until he goes back. */
	public void setStartofEat(boolean b) {
		_eaten = b;
	}

	/** The jump is over; the next raising of the jump flag starts a new one. */
	public void clearJumpFlag() {
		_jumping = false;
	}

	@Override
	public void calc() {
		if (_game.is_stop() || _game.isPaused()) {
			return;
		}
		long dt = _game.getElapsed();
		_animTime += dt;
		if (_game.is_hit_flag()) {
			_harmTime += dt;
			if (_harmTime >= HARM_TIME) {
				relive();
			}
			return;
		}
		boolean down = _game.is_down_flag();
		if (_game.is_jump_flag() && !_jumping && !down) {
			_jumping = true;
			_game.setYspeed(JUMP_SPEED);
			_game.playSound(SoundManager.Type.music_jump);
			_game.set_first_music();
		}
		if (_game.is_trample_flag()) {
			_game.set_trample_flag(false);
			_game.setYspeed(BOUNCE_SPEED);
			_game.set_first_music();
		}
		if (_game.is_move_flag() && !down) {
			_x += _game.getXspeed() * dt;
		}
		float yspeed = _game.getYspeed();
		_game.setYspeed(yspeed - GRAVITY * dt);
		_y -= (yspeed - GRAVITY * dt / 2) * dt;

		// Keep his head on the screen; findHorizon eases this back while he is over a surface.
		if (_y - HEIGHT + _game.getOffset_y() < 0) {
			_game.setOffset_y(HEIGHT - _y);
		}
		if (_y - HEIGHT + _game.getOffset_y() > 320) {
			_game.playSound(SoundManager.Type.music_down);
			_game.harmed();
		}
	}

	/** Back to the restart point with the dinosaurs back where they began. */
	private void relive() {
		_harmTime = 0;
		_eaten = false;
		_x = _game.getRestart_x();
		_y = _game.getRestart_y();
		_game.setYspeed(0);
		_game.setOffset_y(0);
		_game.set_hit_flag(false);
		_game.set_fire_flag(false);
		_game.set_eat_flag(false);
		_game.set_down_flag(false);
		_game.set_trample_flag(false);
		_game.set_upslope_flag(false);
		_game.set_downslope_flag(false);
		_game.set_jump_flag(false);
		_game.set_reset_dinosaur_flag(true);
		_game.set_reset_dinosaur2_flag(true);
		_game.set_reset_dinosaur3_flag(true);
		_game.playSound(SoundManager.Type.music_relive);
	}

	@Override
	public void draw(Canvas canvas) {
		Bitmap bitmap;
		int step = (int) (_animTime / 80);
		if (_game.is_hit_flag()) {
			if (_eaten) {
				return;
			}
			if (_game.is_fire_flag()) {
				bitmap = _fire[Math.min(step % 12, _fire.length - 1)];
			} else {
				bitmap = _hit[Math.min((int) (_harmTime / 150), _hit.length - 1)];
			}
		} else if (_game.is_down_flag()) {
			bitmap = _fall;
		} else if (_game.getYspeed() > 0.05f) {
			bitmap = _up;
		} else if (_game.getYspeed() < -0.2f) {
			bitmap = _down;
		} else {
			bitmap = _run[step % _run.length];
		}
		bitmap.setPosition(_x - _game.getMan_drawx(), _y + _game.getOffset_y());
		bitmap.draw(canvas);
	}
}
