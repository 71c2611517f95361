/*
 * Robolectric tests of the title, stage select, result and high-score screens. They check what
 * each screen draws, which activity each button starts, which sounds reach the sound pool and what
 * the screens store in Preference. Sounds are read from the SoundPool inside the SoundManagerImpl
 * singleton, reached by reflection, so these checks depend on that private field and on the same
 * singleton being the one the screens use.
 */
package com.melverio.game.forestmen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;


import com.melverio.activity.MoreActivity;
import com.melverio.game.basic.sound.MockSoundManager;
import com.melverio.game.basic.sound.SoundManager;
import com.melverio.game.basic.sound.SoundManagerFactory;
import com.melverio.game.basic.sound.SoundManagerImpl;
import com.melverio.game.forestmen.global.Preference;
import com.selrorio.AdViewLayout;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	private Context _ctx;

	@Before
	public void setUp() throws Exception {
		// Each data source the app opens is described as a 1000 ms clip with no preparation delay,
		// so the app's MediaPlayer calls can load and play sounds under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		_ctx = RuntimeEnvironment.getApplication();
		// Clearing the played record here means played() reports only sounds played during the
		// test that follows.
		pool().clearPlayed();
	}

	/**
	 * Reads the private _soundPool of the SoundManagerImpl singleton and returns its Robolectric
	 * shadow, which records every resource id passed to play.
	 */
	private ShadowSoundPool pool() throws Exception {
		Field f = SoundManagerImpl.class.getDeclaredField("_soundPool");
		f.setAccessible(true);
		return shadowOf((SoundPool) f.get(SoundManagerImpl.getInstance(_ctx)));
	}

	/**
	 * This is true only if the real pool played the sound since the last clearPlayed. With sound
	 * off the factory hands out a MockSoundManager, so it stays false.
	 */
	private boolean played(SoundManager.Type t) throws Exception {
		return pool().wasResourcePlayed(t.getResid());
	}

	/**
	 * Gives the resource id the view's background drawable was inflated from, for example
	 * R.drawable.stage_locked. A view with no background throws here.
	 */
	private static int res(View v) {
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	/** The drawables behind a StageItem's or ScoreStar's three stars. */
	private static int[] stars(View v) throws Exception {
		// getDeclaredField looks only at the view's own class, so the field must be declared
		// there, not inherited. The array must hold at least three bitmaps.
		Field f = v.getClass().getDeclaredField("_scoreBmps");
		f.setAccessible(true);
		Bitmap[] b = (Bitmap[]) f.get(v);
		return new int[] { shadowOf(b[0]).getCreatedFromResId(),
				shadowOf(b[1]).getCreatedFromResId(), shadowOf(b[2]).getCreatedFromResId() };
	}

	/** Clicks the view and returns the activity it started, null if none. */
	private static Intent click(Activity a, int id) {
		// performClick runs the listener at once. getNextStartedActivity also removes the intent
		// it returns, so each click sees only what it started itself.
		a.findViewById(id).performClick();
		return shadowOf(a).getNextStartedActivity();
	}

	private static String cls(Intent i) {
		// Fails with a NullPointerException when the click started nothing, so only pass it an
		// intent known to be there.
		return i.getComponent().getClassName();
	}

	/**
	 * Thread.sleep lets the app's own threads run for ms of real time. idle() then runs whatever
	 * they posted to the main looper and is due at the looper's clock, which the sleep does not
	 * move.
	 */
	private static void idleAfter(long ms) throws InterruptedException {
		Thread.sleep(ms);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void titleScreenRedrawsCloudsWhileResumedAndButtonsOpenScreens() throws Exception {
		ActivityController<GameStartActivity> c = Robolectric.buildActivity(GameStartActivity.class).setup();
		GameStartActivity a = c.get();
		View cloud = a.findViewById(R.id.game_cloud);
		// Clearing the flag first means that only redraws during the next 350 ms count.
		shadowOf(cloud).clearWasInvalidated();
		idleAfter(350);
		assertTrue(shadowOf(cloud).wasInvalidated());
		c.pause();
		// Runs anything queued before the pause, so that a late redraw from while resumed is not
		// counted as one while paused.
		idleAfter(0);
		shadowOf(cloud).clearWasInvalidated();
		idleAfter(350);
		// No redraw reached the cloud in 350 ms while paused, so the redraw work stops with
		// onPause.
		assertFalse(shadowOf(cloud).wasInvalidated());
		// Resume again so the button clicks below happen on a running screen.
		c.resume();

		assertEquals(StageSelectActivity.class.getName(), cls(click(a, R.id.button_play)));
		// Play gives the button sound as well as opening the stage select screen.
		assertTrue(played(SoundManager.Type.music_button));
		assertEquals(HighScoreActivity.class.getName(), cls(click(a, R.id.button_high)));
		assertEquals(MoreActivity.class.getName(), cls(click(a, R.id.button_more)));
		c.pause();
	}

	@Test
	public void soundButtonFlipsSettingPictureAndManager() throws Exception {
		ActivityController<GameStartActivity> c = Robolectric.buildActivity(GameStartActivity.class).setup();
		GameStartActivity a = c.get();
		View sound = a.findViewById(R.id.button_sound);
		// Sound is on by default: sound02 is the picture for on, sound01 for off.
		assertEquals(R.drawable.sound02, res(sound));
		sound.performClick();
		assertFalse(Preference.isSoundEffortEnable(a));
		assertEquals(R.drawable.sound01, res(sound));
		// Turning sound off also swaps the factory's manager for a MockSoundManager, which is why
		// the click below leaves the real pool silent.
		assertTrue(SoundManagerFactory.getInstance(a) instanceof MockSoundManager);
		// Clearing here drops any sound played before the switch, so only the high-score click is
		// checked.
		pool().clearPlayed();
		click(a, R.id.button_high);
		assertFalse(played(SoundManager.Type.music_button));

		sound.performClick();
		assertTrue(Preference.isSoundEffortEnable(a));
		assertEquals(R.drawable.sound02, res(sound));
		assertTrue(SoundManagerFactory.getInstance(a) instanceof SoundManagerImpl);
		c.pause();
	}

	@Test
	public void releasedSoundManagerIsBuiltAgain() throws Exception {
		// f.get below needs the factory's manager to be a SoundManagerImpl, which holds while
		// sound is on.
		Field f = SoundManagerImpl.class.getDeclaredField("player");
		f.setAccessible(true);
		SoundManager s = SoundManagerFactory.getInstance(_ctx);
		// A device's player throws once it is released.
		shadowOf((MediaPlayer) f.get(s)).setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
		s.release();
		SoundManager again = SoundManagerFactory.getInstance(_ctx);
		again.playBackground();
		// This passes only if getInstance after release gave back a manager whose player plays,
		// rather than the released one.
		assertTrue(((MediaPlayer) f.get(again)).isPlaying());
		// Stopping keeps the background music from carrying on past the test.
		again.stopBackground();
	}

	@Test
	public void gameWithoutALevelFileCloses() {
		// Level 9 has no level file, so GameActivity must finish during onCreate.
		Intent i = new Intent(_ctx, GameActivity.class).putExtra("level", 9);
		// A device skips onStart and onResume for an activity that finishes in onCreate.
		assertTrue(Robolectric.buildActivity(GameActivity.class, i).create().get().isFinishing());
	}

	@Test
	public void stageSelectShowsLocksAndStarsAndStartsOpenStages() throws Exception {
		// Stage 1's best is 62000, and with the lock at 2 stages 1 and 2 are open while 3 is
		// locked.
		Preference.setBest(_ctx, 62000, 1);
		Preference.setLock(_ctx, 2);
		ActivityController<StageSelectActivity> c = Robolectric.buildActivity(StageSelectActivity.class).setup();
		StageSelectActivity a = c.get();
		View tile1 = a.findViewById(R.id.stage01);
		View tile3 = a.findViewById(R.id.stage03);
		assertEquals(R.drawable.stage_bg, res(tile1));
		// For a best of 62000 the three star slots hold stage_2, stage_1 and stage_0, in that
		// order.
		assertArrayEquals(new int[] { R.drawable.stage_2, R.drawable.stage_1, R.drawable.stage_0 }, stars(tile1));
		assertEquals(R.drawable.stage_locked, res(tile3));

		// A locked tile starts nothing and plays no button sound.
		assertNull(click(a, R.id.stage03));
		assertFalse(played(SoundManager.Type.music_button));
		Intent i = click(a, R.id.stage02);
		assertEquals(GameActivity.class.getName(), cls(i));
		assertEquals(2, i.getIntExtra("level", 0));
		// Opening a stage plays the start sound, not the button sound.
		assertTrue(played(SoundManager.Type.music_start));

		Preference.setLock(_ctx, 3);
		// The same tile3 view changes after pause and resume alone, so the tiles are re-read from
		// Preference in onResume.
		c.pause().resume();
		assertEquals(R.drawable.stage_bg, res(tile3));
	}

	/**
	 * Sends the extras the result screen reads. Score is a long and the keys are case-sensitive:
	 * "Score", "Life" and "Time", but "level" and "success".
	 */
	private ActivityController<GameStopActivity> stop(int level, long score, int life, boolean success) {
		Intent i = new Intent(_ctx, GameStopActivity.class).putExtra("level", level)
				.putExtra("Score", score).putExtra("Life", life).putExtra("success", success)
				.putExtra("Time", 1000L);
		return Robolectric.buildActivity(GameStopActivity.class, i).setup();
	}

	@Test
	public void resultAfterWinCountsBonusOpensNextStageAndPlaysIt() throws Exception {
		// GameActivity sends level + 1 after a win at stage 2.
		GameStopActivity a = stop(3, 3500, 2, true).get();
		TextView score = a.findViewById(R.id.score_num);
		// The shown score is worked out, not the raw one: 3500 points with 2 lives left show
		// 43500, while the loss test's 5000 with 1 life shows 15000.
		assertEquals("Score: 43500", score.getText().toString());
		assertNotNull(score.getTypeface());
		assertSame(score.getTypeface(), ((TextView) a.findViewById(R.id.button_again)).getTypeface());
		ImageView title = a.findViewById(R.id.stage_title);
		// After a win a level extra of 3 stands for stage 2: the title, the stored best and the
		// unlock all use stage 2 and 3.
		assertEquals(R.drawable.gameover_stage2, shadowOf(title.getDrawable()).getCreatedFromResId());
		assertArrayEquals(new int[] { R.drawable.star_1, R.drawable.star_0, R.drawable.star_0 },
				stars(a.findViewById(R.id.score_star)));
		Bitmap victory = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.image)).getDrawable()).getBitmap();
		assertEquals(R.drawable.victory, shadowOf(victory).getCreatedFromResId());
		assertEquals(43500, Preference.getBest(a, 2));
		assertFalse(Preference.isLock(a, 3));

		assertEquals(View.VISIBLE, a.findViewById(R.id.button_next).getVisibility());
		Intent i = click(a, R.id.button_next);
		assertEquals(GameActivity.class.getName(), cls(i));
		assertEquals(3, i.getIntExtra("level", 0));
		assertTrue(played(SoundManager.Type.music_start));
		assertTrue(a.isFinishing());

		// Again after a win replays the stage just played, level 3 minus one, even with score and
		// life at 0.
		assertEquals(2, click(stop(3, 0, 0, true).get(), R.id.button_again).getIntExtra("level", 0));
	}

	@Test
	public void resultAfterLossOffersAgainAndMoreOnly() throws Exception {
		// After a loss the level extra is the stage itself, unlike a win, where 3 stands for stage
		// 2.
		GameStopActivity a = stop(2, 5000, 1, false).get();
		assertEquals("Score: 15000", ((TextView) a.findViewById(R.id.score_num)).getText().toString());
		assertEquals(15000, Preference.getBest(a, 2));
		// A loss leaves the next stage locked and hides Next entirely (GONE, not INVISIBLE).
		assertTrue(Preference.isLock(a, 3));
		assertEquals(View.GONE, a.findViewById(R.id.button_next).getVisibility());
		assertEquals(2, click(a, R.id.button_again).getIntExtra("level", 0));
		assertEquals(MoreActivity.class.getName(), cls(click(stop(2, 0, 0, false).get(), R.id.button_more)));
	}

	@Test
	public void highScoresShowEachStageBestAndTheSum() {
		// The bests are 1000 to 8000 for stages 1 to 8, so the sum is 1000 × 36 = 36000.
		for (int n = 1; n <= 8; n++)
			Preference.setBest(_ctx, n * 1000, n);
		HighScoreActivity a = Robolectric.buildActivity(HighScoreActivity.class).setup().get();
		int[] ids = { R.id.text21, R.id.text22, R.id.text23, R.id.text24, R.id.text25, R.id.text26,
				R.id.text27, R.id.text28 };
		for (int n = 1; n <= 8; n++)
			assertEquals("" + n * 1000, ((TextView) a.findViewById(ids[n - 1])).getText().toString());
		TextView sum = a.findViewById(R.id.text29);
		assertEquals("36000", sum.getText().toString());
		assertNotNull(sum.getTypeface());
		assertSame(sum.getTypeface(), ((TextView) a.findViewById(R.id.text21)).getTypeface());
		ViewGroup content = a.findViewById(android.R.id.content);
		// The banner is expected as the first child of the last child of the content view, so this
		// rests on how the screen adds its ad container.
		View ad = ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
		assertTrue(ad instanceof AdViewLayout);
	}
}
