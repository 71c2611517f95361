package com.melverio.game.forestmen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.melverio.opengl2d.view.OpenglView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

/** Plays stage 1 through GameActivity, its GL view's renderer callbacks and the real sprites. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land")
public class PlayTest {
	static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class }, (p, m, a) -> null);
	GameActivity activity;
	OpenglView view;

	@Before
	public void open() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		activity = Robolectric.buildActivity(GameActivity.class,
				new Intent().putExtra("level", 1)).setup().get();
		view = activity.findViewById(R.id.game_area);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.loading_wrapper).getVisibility());
		view.onSurfaceCreated(GL, null);
		view.onSurfaceChanged(GL, 480, 320);
		frame();
		assertEquals(View.GONE, activity.findViewById(R.id.loading_wrapper).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_pause).getVisibility());
	}

	void frame() {
		shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
		if (!activity.isFinishing()) {
			view.onDrawFrame(GL);
		}
	}

	Bundle result() {
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(GameStopActivity.class.getName(), next.getComponent().getClassName());
		return next.getExtras();
	}

	/**
	 * The man runs at 0.3 a ms from x 60 and a jump's top comes 120 further on, so to jump over a
	 * hazard he is tapped at its centre less 120 and half his width (17). Centres from level1.txt:
	 * the box at 700 (hit box 704..754), the gap 1600..1760, the trap at 2110 (2120..2188), the box
	 * at 2910, the life at 3160 (3160..3190). The stop sign is at 3860. Half way he is paused for
	 * 3 s with the button.
	 */
	@Test
	public void tapsWinStageOne() {
		float[] centres = { 729, 1680, 2154, 2939, 3175 };
		ImageButton pause = activity.findViewById(R.id.btn_pause);
		long start = SystemClock.uptimeMillis();
		long paused = 0;
		int next = 0;
		while (!activity.isFinishing() && SystemClock.uptimeMillis() - start < 30000) {
			frame();
			long now = SystemClock.uptimeMillis();
			float x = 60 + 0.3f * (now - start - paused);
			if (next < centres.length && x >= centres[next] - 137) {
				next++;
				activity.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 240, 160, 0));
			}
			if (paused == 0 && x > 1200) {
				pause.performClick();
				assertEquals(R.drawable.pause02, shadowOf(pause.getDrawable()).getCreatedFromResId());
				for (int i = 0; i < 150; i++) {
					frame();
				}
				pause.performClick();
				paused = SystemClock.uptimeMillis() - now;
			}
		}
		Bundle b = result();
		assertEquals(2, b.getInt("level"));
		assertTrue(b.getBoolean("success"));
		assertEquals(4, b.getInt("Life"));
		assertTrue(b.getLong("Score") >= 3000);
		// The play time leaves out the pause: (3860 - 60) / 0.3 ms, to a frame.
		long time = b.getLong("Time");
		assertTrue(time + " ms", time >= 12666 && time < 12720);
	}

	/** Untouched, the man runs into the first box three times. */
	@Test
	public void noTapsLoseStageOne() {
		for (int i = 0; i < 1000 && !activity.isFinishing(); i++) {
			frame();
		}
		Bundle b = result();
		assertEquals(1, b.getInt("level"));
		assertFalse(b.getBoolean("success"));
		assertEquals(0, b.getInt("Life"));
		// At his head's height, on the first run: the five stars at 40 and the box's left one at 35.
		assertEquals(1800, b.getLong("Score"));
	}
}
