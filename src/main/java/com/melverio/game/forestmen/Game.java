/*
 * Runs one level of a side-scrolling game and acts as the hub its sprites call into. The
 * constructor builds the map, which also yields the man and fills the sprite list, then appends
 * the score/life add-on last. Each frame, update() runs calc on live sprites and drawFrame() runs
 * collision checks and drawing in list order. Between those calls, sprites read and write the
 * shared movement flags, speeds, vertical offset and restart point kept here. Jumps are
 * coordinated through the flags: a jump requested while airborne or on a down slope is queued, and
 * it is replayed on the handler 50 ms after both flags clear. Game end goes to the activity's
 * handler as a message.
 */
package com.melverio.game.forestmen;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;

import com.melverio.game.basic.AbstractGame;
import com.melverio.game.basic.Sprite;
import com.melverio.game.basic.sound.SoundManager;
import com.melverio.game.forestmen.sprite.Addons;
import com.melverio.game.forestmen.sprite.Man;
import com.melverio.opengl2d.model.Bitmap;
import com.melverio.opengl2d.texture.AbstractTextureMgr;
import com.melverio.opengl2d.view.Canvas;

import java.io.IOException;
import java.util.ArrayList;

public class Game extends AbstractGame {
	private Map _map;
	private ArrayList<Sprite> _sprites;
	private AbstractTextureMgr _textures;
	private float _xspeed;
	private float _yspeed;
	private float _length;
	private float _man_width, _man_height;
	private float screen_width, screen_height;
	private float _restartx;
	private float _restarty;
	private float _offset_y;
	private boolean _stop;
	private boolean _move_flag;
	private boolean _jump_flag;
	private boolean _second_jump;
	private boolean _wheel_flag;
	private boolean _hit_flag;
	private boolean _down_flag;
	private boolean _downslope_flag;
	private boolean _upslope_flag;
	private boolean _eat_flag;
	private float _flower_y, _flower_x;
	private boolean _trample_flag;
	private boolean _fire_flag;
	private boolean _roll_flag;
	private boolean _switch_flag;
	private boolean _record_flag;
	private int _level;
	private Man _man;
	private Addons addon;
	private int _reset_dinosaur_flag;
	private int _reset_dinosaur2_flag;
	private int _reset_dinosaur3_flag;
	private boolean _first_music;
	private GameActivity _activity;

	public Game(GameActivity activity, Handler handler, int level,
			AbstractTextureMgr glTextures, int width, int height)
			throws IOException {
		super(activity, handler);
		screen_height = height;
		screen_width = width;
		_activity = activity;
		_textures = glTextures;
		Resources _res = activity.getResources();
		_level = level;
		_map = new Map();
		// The initial capacity of 200 only sizes the backing array; more sprites still fit.
		_sprites = new ArrayList<Sprite>(200);
		// initMap both fills _sprites and returns the man, so _man is set before any getMan_* call
		// below.
		_man = _map.initMap(_res, this, _sprites, _level);
		addon = new Addons(this);
		addon.init(0, 3, level);
		// Added after the map sprites, so it is calculated and drawn last each frame and paints
		// over them.
		_sprites.add(addon);
		setXspeed(0.3f);
		set_move_flag(true);
		set_jump_flag(false);
		set_wheel_flag(false);
		set_hit_flag(false);
		set_down_flag(false);
		set_eat_flag(false);
		set_fire_flag(false);
		set_trample_flag(false);
		set_stop(false);
		set_switch(false);
		setOffset_y(0);
		_reset_dinosaur_flag = 0;
		_reset_dinosaur2_flag = 0;
		_reset_dinosaur3_flag = 0;
		_first_music = true;
		// The restart point starts as the man's spawn position until a sprite moves it with
		// setRestart.
		this.setRestart(_man.getX(), _man.getY());
	}

	/**
	 * Each call makes a new Bitmap bound to the texture for abIndex, anchored and placed at the
	 * origin; callers position it afterwards.
	 */
	public Bitmap getGLBitmap(int abIndex) {
		Bitmap gl = new Bitmap(_textures.getGLTextureIndex(abIndex));
		gl.aline(0, 0);
		gl.setPosition(0, 0);
		return gl;
	}

	public AbstractTextureMgr getTextureMgr() {
		return _textures;
	}

	/**
	 * Unlike update and drawFrame, this and collisionDetector also visit sprites that are marked
	 * deleted.
	 */
	public void jumporroll() {
		for (int i = 0; i < _sprites.size(); i++) {
			Sprite sprite = _sprites.get(i);
			sprite.jumporroll();
		}
	}

	public void collisionDetector() {

		for (int i = 0; i < _sprites.size(); i++) {
			Sprite sprite = _sprites.get(i);
			sprite.collisionDetector();
		}
	}

	@Override
	public void update() {
		super.update();
		// size() is read on every pass, so a sprite appended during this loop is calculated in the
		// same frame; deleted sprites stay in the list and are only skipped.
		for (int i = 0; i < _sprites.size(); i++) {
			Sprite sprite = _sprites.get(i);
			if (!sprite.isDeleted()) {
				sprite.calc();
			}
		}
	}

	/**
	 * The bundle keys "time", "life" and "score" are read back by GameActivity's handler.
	 */
	public void GameStop(boolean success, long time, int life, long score) {

		Bundle bundle = new Bundle();
		bundle.putLong("time", time);
		bundle.putInt("life", life);
		bundle.putLong("score", score);
		if (success == false) { // false means fail
			_handler.sendMessage(_handler.obtainMessage(R.id.msg_game_fail,
					bundle));
			playSound(SoundManager.Type.music_fail);
		} else {
			_handler.sendMessage(_handler.obtainMessage(R.id.msg_game_success,
					bundle));
			playSound(SoundManager.Type.music_success);
		}
	}

	public void playSound(SoundManager.Type type) {
		_activity.playSound(type);
	}

	/**
	 * Eases the vertical offset back toward 0 while the man's centre x is in [x, x + width). A gap
	 * of 5 or less is closed in one call; a larger gap moves 5 plus a tenth of the excess.
	 * Example: offset 25 gives delta -25 → (-25 + 5) / 10 - 5 = -7, so the offset becomes 18;
	 * offset 3 becomes 0.
	 */
	public void adjust(float x, float y, float width) {
		if ((getMan_x() + getMan_width() / 2 >= x)
				&& (getMan_x() + getMan_width() / 2 < x + width)) {
			float target = 0;
			float MAX_MOVE_Y = 5;
			float current = getOffset_y();
			float delta = target - current;
			if (delta != 0) {
				if (delta > MAX_MOVE_Y) {
					delta = (delta- MAX_MOVE_Y)/10 + MAX_MOVE_Y;
				}else if (delta < -MAX_MOVE_Y){
					delta = (delta + MAX_MOVE_Y)/10 - MAX_MOVE_Y;
				}
					
				setOffset_y((current + delta));
			}
		}
	}

	/**
	 * Tests three corners of the man's box, (x, y), (x + w, y) and (x + w, y - h), against the
	 * rectangle. Edges are inclusive.
	 */
	public boolean squareBorderTest(float x, float y, float width, float height) {
		// Example: man at (10, 50) with width 20 and height 30, and rectangle x 25, y 40, width
		// 10, height 20; the corner (30, 50) is within 25..35 and 40..60, so the result is true.
		if ((getMan_x() <= x + width && getMan_x() >= x && getMan_y() <= y
				+ height && getMan_y() >= y)
				|| (getMan_x() + getMan_width() <= x + width
						&& getMan_x() + getMan_width() >= x
						&& getMan_y() <= y + height && getMan_y() >= y)
				|| (getMan_x() + getMan_width() <= x + width
						&& getMan_x() + getMan_width() >= x
						&& getMan_y() - getMan_height() <= y + height && getMan_y()
						- getMan_height() >= y)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Uses the man's draw x as the left screen edge. A box spans y - height up to y and must
	 * overlap (0, screen_height); touching an edge counts as not visible.
	 */
	public boolean visible(float x, float y, float width, float height) {

		if (x + width <= getMan_drawx() || x >= getMan_drawx() + screen_width
				|| y - height >= screen_height || y <= 0) {
			return false;

		}
		return true;
	}

	public boolean visibleInHorizon(float x, float width) {

		// Same horizontal test as visible() but widened by 300 on each side, with no vertical
		// test. With a 480-wide screen and draw x 100, anything whose span reaches past -200 and
		// starts before 880 passes.
		if ((x + 300) + width <= getMan_drawx()
				|| (x - 300) >= getMan_drawx() + screen_width) {
			return false;

		}
		return true;
	}

	/**
	 * Lands the man on a surface at height y when his centre x is over [x, x + width] and he is
	 * falling (yspeed < 0) from at or above y.
	 */
	public void findHorizon(float x, float y, float width) {
		if (x <= getMan_x() + getMan_width() / 2
				&& x + width >= getMan_x() + getMan_width() / 2) {

			if (y <= getMan_y() && this.getYspeed() < 0) {
				// The landing sound plays once and is then muted until set_first_music re-arms it.
				if (_first_music) {
					_first_music =  false;
				this.playSound(SoundManager.Type.music_jumpdown);
				}
				
				this.setManLanded(y);
				this.setYspeed(0);
				// Downslope is cleared before jump. While jump is still true, setSecondJump does
				// nothing; clearing jump afterwards is what releases a queued second jump.
				if (is_downslope_flag() == true) {
					set_downslope_flag(false);
				}
				if (this.is_jump_flag() == true) {
					this.set_jump_flag(false);
				}

			}
		}
		// This runs whether or not he landed. adjust applies its own half-open x test.
		adjust(x, y, width);

	}

	public void setMan_x(float x) {
		_man.setX(x);

	}

	public void stopByAddon() {
		addon.stop();
	}

	public void setStartofEat(boolean b) {
		_man.setStartofEat(b);
	}

	/**
	 * If a jump is already running or the man is on a down slope, the press is only remembered.
	 * Any number of such presses collapse into one queued jump.
	 */
	public void Jump() {
		if (is_jump_flag() != true && is_downslope_flag() != true) {
			set_jump_flag(true);
		} else {
			_second_jump = true;
		}

	}
	
	/**
	 * Calls setJumpFlagImpl directly rather than set_jump_flag, so firing the queued jump does not
	 * run the queue check again.
	 */
	Runnable _jumpRunnable  = new Runnable() {
		
		
		@Override
		public void run() {
			setJumpFlagImpl(true);
			
		}
	};
	
	public void set_jump_flag(boolean jump_flag) {
		setJumpFlagImpl(jump_flag);
		setSecondJump();
		
	}
	
	/**
	 * Fires only when both jump and downslope are clear and a jump is queued. Clearing
	 * _second_jump here makes the delayed jump run exactly once.
	 */
	private void setSecondJump(){
		if (is_downslope_flag() != true && is_jump_flag() != true && this._second_jump) {
			_handler.postDelayed(_jumpRunnable, 50);
			_second_jump = false;
		}
		
	}
	private void setJumpFlagImpl(boolean jump_flag) {
		_jump_flag = jump_flag;
		// Only clearing is forwarded to the man; setting true leaves his own jump state to the
		// sprites.
		if (!jump_flag) {
			_man.clearJumpFlag();
		}
		
	}
	
	public boolean is_jump_flag() {
		return _jump_flag;
	}

	public int getScore() {
		return 0;
	}

	public float getMan_x() {
		return _man.getX();
	}

	public float getMan_y() {
		return _man.getY();
	}

	public float getMan_drawx() {
		return _man.getDrawX();
	}

	/**
	 * Snaps the man's y to the given ground height; speed and flags are left to the caller, as in
	 * findHorizon.
	 */
	public void setManLanded(float groundYPostision) {
		_man.setY(groundYPostision);
	}

	public void setLength(float l) {
		_length = l;
	}

	public float getLength() {
		return _length;
	}

	public float getScreen_width() {
		return screen_width;
	}

	public float getScreen_height() {
		return screen_height;
	}

	public void set_stop(boolean stop_flag) {
		_stop = stop_flag;
	}

	public boolean is_stop() {
		return _stop;
	}

	/**
	 * Life, score and lives are held by the add-on sprite, not by this class.
	 */
	public void harmed() {
		addon.loseLife();

	}

	public void addScore(int scoreAdd) {
		addon.addScore(scoreAdd);
	}

	public void addLife(int lifeAdd) {
		addon.addLife(lifeAdd);
	}

	public void setRestart(float x, float y) {
		_restartx = x;
		_restarty = y;
	}

	public void setXspeed(float xspeed) {
		_xspeed = xspeed;
	}

	public float getXspeed() {
		return _xspeed;
	}

	public void setYspeed(float yspeed) {
		_yspeed = yspeed;
	}

	public float getYspeed() {
		return _yspeed;
	}

	public void setMan_width(float man_width) {
		_man_width = man_width;
	}

	public float getMan_width() {
		return _man_width;
	}

	public void setMan_height(float man_height) {
		_man_height = man_height;
	}

	public float getMan_height() {
		return _man_height;
	}

	

	public void setOffset_y(float offset_y) {
		_offset_y = offset_y;
	}

	public float getOffset_y() {
		return _offset_y;
	}

	public float getRestart_x() {
		return _restartx;
	}

	public float getRestart_y() {
		return _restarty;
	}

	public void set_trample_flag(boolean trample_flag) {
		_trample_flag = trample_flag;
	}

	public boolean is_trample_flag() {
		return _trample_flag;
	}

	public void set_eat_flag(boolean eat_flag) {
		_eat_flag = eat_flag;
	}

	public boolean is_eat_flag() {
		return _eat_flag;
	}

	public void setFlower_y(float flower_y) {
		_flower_y = flower_y;
	}

	public float getFlower_y() {
		return _flower_y;
	}

	public void setFlower_x(float flower_x) {
		_flower_x = flower_x;
	}

	public float getFlower_x() {
		return _flower_x;
	}

	public void set_move_flag(boolean move_flag) {
		_move_flag = move_flag;
	}

	public boolean is_move_flag() {
		return _move_flag;
	}

	public void set_switch(boolean switch_flag) {
		_switch_flag = switch_flag;
	}

	public boolean is_switch() {
		return _switch_flag;
	}

	/**
	 * Leaving a down slope can also release a queued jump, through the same check as
	 * set_jump_flag.
	 */
	public void set_downslope_flag(boolean downslope_flag) {
		_downslope_flag =  downslope_flag;
		this.setSecondJump();
	}

	public boolean is_downslope_flag() {
		return _downslope_flag;
	}

	public void set_upslope_flag(boolean upslope_flag) {
		_upslope_flag = upslope_flag;
	}

	public boolean is_upslope_flag() {
		return _upslope_flag;
	}

	public void set_roll_flag(boolean roll_flag) {
		_roll_flag = roll_flag;
	}

	public boolean is_roll_flag() {
		return _roll_flag;
	}

	public void set_wheel_flag(boolean wheel_flag) {
		_wheel_flag = wheel_flag;
	}

	public boolean is_wheel_flag() {
		return _wheel_flag;

	}

	public void set_hit_flag(boolean hit_flag) {
		_hit_flag = hit_flag;

	}

	public boolean is_hit_flag() {
		return _hit_flag;

	}

	public void set_down_flag(boolean down_flag) {
		_down_flag = down_flag;

	}

	public boolean is_down_flag() {
		return _down_flag;

	}

	public void set_record_flag(boolean record_flag) {
		_record_flag = record_flag;

	}

	public boolean is_record_flag() {
		return _record_flag;

	}

	public void delete(Sprite sprite) {
		sprite.delete();

	}

	public void set_fire_flag(boolean fire_flag) {
		_fire_flag = fire_flag;

	}

	public boolean is_fire_flag() {
		return _fire_flag;

	}

	public void set_first_music() {
		_first_music =  true;
	}

	/**
	 * true loads the counter from the map's count; false decrements it. Example: a map count of 3
	 * sets 3, and two decrements leave 1, so is_reset_dinosaur_flag(1) is then true.
	 */
	public void set_reset_dinosaur_flag(boolean add_or_subtract) {
		if (add_or_subtract) {
			_reset_dinosaur_flag = _map.getDinosaur();
		} else {
			_reset_dinosaur_flag = _reset_dinosaur_flag - 1;
		}

	}

	public boolean is_reset_dinosaur_flag(int current_dinosaur) {
		return _reset_dinosaur_flag == current_dinosaur;

	}

	public void set_reset_dinosaur2_flag(boolean add_or_subtract) {
		if (add_or_subtract) {
			_reset_dinosaur2_flag = _map.getDinosaur2();
		} else {
			_reset_dinosaur2_flag = _reset_dinosaur2_flag - 1;
		}

	}

	public boolean is_reset_dinosaur2_flag(int current_dinosaur2) {
		return _reset_dinosaur2_flag == current_dinosaur2;

	}

	public void set_reset_dinosaur3_flag(boolean add_or_subtract) {
		if (add_or_subtract) {
			_reset_dinosaur3_flag = _map.getDinosaur3();
		} else {
			_reset_dinosaur3_flag = _reset_dinosaur3_flag - 1;
		}

	}

	public boolean is_reset_dinosaur3_flag(int current_dinosaur3) {
		return _reset_dinosaur3_flag == current_dinosaur3;

	}

	/**
	 * Each live sprite runs collision detection just before it draws, in list order, so later
	 * sprites paint over earlier ones.
	 */
	public void drawFrame(Canvas canvas) {
		for (int i = 0; i < _sprites.size(); i++) {
			Sprite sprite = _sprites.get(i);
			if (!sprite.isDeleted()) {
				sprite.collisionDetector();
				sprite.draw(canvas);
			}
		}
	}

	public float getScaleX() {
		// Ratio of the screen to a 480 by 320 layout; for example, a 960 by 480 screen gives 2.0
		// and 1.5.
		return this.screen_width / 480.0f;
	}

	public float getScaleY() {
		return this.screen_height / 320.0f;
	}
}
