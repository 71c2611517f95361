package com.melverio.game.forestmen.sprite;

import com.melverio.game.basic.Sprite;
import com.melverio.game.forestmen.GLTextures;
import com.melverio.game.forestmen.Game;
import com.melverio.opengl2d.model.Bitmap;
import com.melverio.opengl2d.view.Canvas;

/**
 * The stage's score, lives and play time, drawn over all, with the stage's title at its start.
 * The stage ends once: won at the stop sign, or lost with the last life.
 */
public class Addons extends Sprite {
	/** How long the stage's title shows, in ms of play. */
	public static final long TITLE_TIME = 2000;
	private static final int[] TITLES = { GLTextures.GAMEOVER_STAGE1,
			GLTextures.GAMEOVER_STAGE2, GLTextures.GAMEOVER_STAGE3,
			GLTextures.GAMEOVER_STAGE4, GLTextures.GAMEOVER_STAGE5,
			GLTextures.GAMEOVER_STAGE6, GLTextures.GAMEOVER_STAGE7,
			GLTextures.GAMEOVER_STAGE8 };

	protected Game _game;
	private long _score;
	private int _lives;
	private long _time;
	private Bitmap _scoreIcon, _lifeIcon, _digits, _title;

	public Addons(Game game) {
		_game = game;
	}

	public void init(long score, int lives, int level) {
		_score = score;
		_lives = lives;
		_time = 0;
		_scoreIcon = _game.getGLBitmap(GLTextures.SCORE01);
		_lifeIcon = _game.getGLBitmap(GLTextures.LIFE01);
		_digits = _game.getGLBitmap(GLTextures.NUMINGAME);
		_title = _game.getGLBitmap(TITLES[level - 1]);
		_title.aline(62, 20);
	}

	/** The stage is won. */
	public void stop() {
		if (_game.is_stop()) {
			return;
		}
		_game.set_stop(true);
		_game.GameStop(true, _time, _lives, _score);
	}

	/**
	 * One harm: one life less, and the man is harmed (the game's hit flag) until he goes back. With
	 * the last life the stage is lost. A harmed man takes no second harm.
	 */
	public void loseLife() {
		if (_game.is_stop() || _game.is_hit_flag()) {
			return;
		}
		_lives--;
		_game.set_hit_flag(true);
		if (_lives <= 0) {
			_game.set_stop(true);
			_game.GameStop(false, _time, 0, _score);
		}
	}

	public void addLife(int lives) {
		_lives += lives;
	}

	public void addScore(int score) {
		_score += score;
	}

	@Override
	public void calc() {
		if (!_game.is_stop()) {
			_time += _game.getElapsed();
		}
	}

	@Override
	public void draw(Canvas canvas) {
		_scoreIcon.setPosition(8, 6);
		_scoreIcon.draw(canvas);
		drawNumber(canvas, _score, 46, 16);
		for (int i = 0; i < _lives; i++) {
			_lifeIcon.setPosition(440 - i * 36, 12);
			_lifeIcon.draw(canvas);
		}
		if (_time < TITLE_TIME) {
			_title.setPosition(240, 140);
			_title.draw(canvas);
		}
	}

	/** The number in the strip's digit glyphs, its first digit at (x, y). */
	private void drawNumber(Canvas canvas, long number, float x, float y) {
		String text = Long.toString(number);
		for (int i = 0; i < text.length(); i++) {
			_digits.setFrame(text.charAt(i) - '0');
			_digits.setPosition(x + i * 12, y);
			_digits.draw(canvas);
		}
	}
}
