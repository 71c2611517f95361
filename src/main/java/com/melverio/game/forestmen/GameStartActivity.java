/*
 * Menu screen. Its four buttons lead to stage selection, the high-score screen and a "more games"
 * page, or flip the sound preference. Each button click first plays a button sound. While the
 * activity is resumed, a background thread asks the cloud view to redraw every 100 ms. onResume
 * starts the thread, and onPause interrupts and joins it, so no redraw requests outlive the pause.
 */
package com.melverio.game.forestmen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.melverio.activity.MoreHelper;
import com.melverio.game.basic.sound.SoundManager;
import com.melverio.game.basic.sound.SoundManagerFactory;
import com.melverio.game.forestmen.global.AdController;
import com.melverio.game.forestmen.global.Preference;
import com.melverio.game.forestmen.global.TrackUtil;
import com.melverio.recommend.RecommendUtil;

public class GameStartActivity extends Activity {

	private Button button_play, button_more, button_high, button_sound;
	private Thread _cloudThread;
	private CloudMove _cloud;

	/** Called when the activity is first created. */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);  
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.game_start);
		_cloud = (CloudMove)findViewById(R.id.game_cloud);
		this.initBtns();
		// Called here only for its side effect of creating the shared sound manager early; the
		// result is not kept.
		SoundManagerFactory.getInstance(GameStartActivity.this);

		
		AdController.initAdArea(this, true);
		RecommendUtil.fetch(this);
		TrackUtil.track(this);

	}
	
	@Override
	protected void onDestroy() {
		// Tracking is stopped before super.onDestroy.
		TrackUtil.stopTrack(); 
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// A new thread is made on every resume, since a finished Thread cannot be restarted.
		_cloudThread = new Thread(new CloudInvalidateRunnable());
		_cloudThread.start();
	}

	@Override
	public void onPause() {
		super.onPause();
		try {
			// Interrupt wakes the 100 ms sleep at once; join then waits for the loop to exit, so
			// the thread is gone before the field is cleared.
			_cloudThread.interrupt();
			_cloudThread.join();
		} catch (InterruptedException e) {
		}
		_cloudThread = null;
	}

	private void initBtns() {
		button_play = (Button) findViewById(R.id.button_play);
		button_play.setOnClickListener(_onClickListener);

		button_more = (Button) findViewById(R.id.button_more);
		button_more.setOnClickListener(_onClickListener);

		button_high = (Button) findViewById(R.id.button_high);
		button_high.setOnClickListener(_onClickListener);

		button_sound = (Button) findViewById(R.id.button_sound);
		button_sound.setOnClickListener(_onClickListener);
		
		// The sound02 image means enabled and sound01 means disabled; the click handler keeps this
		// mapping when toggling.
		if (Preference.isSoundEffortEnable(this)) {
			findViewById(R.id.button_sound).setBackgroundResource(R.drawable.sound02);
		} else {
			findViewById(R.id.button_sound).setBackgroundResource(R.drawable.sound01);
		}
	}

	
	private void highScore()
	{
		Intent intent = new Intent (GameStartActivity.this,HighScoreActivity.class);
		startActivity(intent);
	}
	
	private void choose()
	{
		Intent intent = new Intent (GameStartActivity.this,StageSelectActivity.class);
		startActivity(intent);
	}

	private void more() {
		MoreHelper.showMoreGames(this, AdController.INSTANCE);

	}

	private View.OnClickListener _onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			SoundManagerFactory.getInstance(GameStartActivity.this)
					.playSoundEffect(SoundManager.Type.music_button);
			switch (v.getId()) {
			case R.id.button_play:
				GameStartActivity.this.choose();
				break;

			case R.id.button_high:
				GameStartActivity.this.highScore();
				break;
			case R.id.button_more:
				GameStartActivity.this.more();
				break;
				
			case R.id.button_sound:
				// Flips the stored setting and the button image together, reading the current
				// state from the preference, not from the image.
				if (Preference.isSoundEffortEnable(GameStartActivity.this)) {
					findViewById(R.id.button_sound).setBackgroundResource(R.drawable.sound01);
					Preference.setMusic(GameStartActivity.this, false);
				} else {
					findViewById(R.id.button_sound).setBackgroundResource(R.drawable.sound02);
					Preference.setMusic(GameStartActivity.this, true);
				}
				break;

			
				
			}
		}
	};
	
	class CloudInvalidateRunnable implements Runnable {

		@Override
		public void run() {
			// Catching InterruptedException clears the interrupt flag, so the catch sets it again;
			// without that the loop would never end. The postInvalidate after a wake-up still runs
			// once before exit.
			while (!Thread.currentThread().isInterrupted()) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
				// postInvalidate is the View method for threads other than the UI thread; it
				// schedules the redraw there.
				_cloud.postInvalidate();
			}
		}

	}

}
