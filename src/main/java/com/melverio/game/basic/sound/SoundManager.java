/*
 * Defines sound-effect playback, a background track that can be started and paused, and release.
 * Each Type ties an effect to a raw resource id and holds a mutable sound id that an
 * implementation sets after it loads the sample.
 */
package com.melverio.game.basic.sound;

import com.melverio.score.R;

public interface SoundManager {

	public void playSoundEffect(Type type);

	public void release();

	public void playBackground();

	public void stopBackground();

	public static enum Type {
		music_box(R.raw.music_box), music_life(R.raw.music_life), 
		music_button(R.raw.music_button), music_dinosaur(R.raw.music_dinosaur), 
		music_down(R.raw.music_down), music_downslope(R.raw.music_downslope), 
		music_fail(R.raw.music_fail), music_fire(R.raw.music_fire), 
		music_flower(R.raw.music_flower), 
		music_jump(R.raw.music_jump), music_jumpdown(R.raw.music_jumpdown), 
		music_mushroom1(R.raw.music_mushroom1), music_mushroom2(R.raw.music_mushroom2), 
		music_relive(R.raw.music_relive), music_star1(R.raw.music_star1), 
		music_star2(R.raw.music_star2), music_start(R.raw.music_start), 
		music_success(R.raw.music_success), music_trap(R.raw.music_trap), 
		music_upslope(R.raw.music_upslope);
		
		private int _resid;
		/**
		 * Stays 0 until setSoundId runs; because enum constants are shared, the last loaded id is
		 * seen by every user.
		 */
		private int _soundId;

		Type(int resid) {
			_resid = resid;
		}

		public int getResid() {
			return _resid;
		}

		public void setSoundId(int soundId) {
			_soundId = soundId;
		}

		public int getSoundId() {
			return _soundId;
		}
	}
}
