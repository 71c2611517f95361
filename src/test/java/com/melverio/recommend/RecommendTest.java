/*
 * Tests the game recommendation: a fetch from the local server, the dialog on the result screen
 * and its download and cancel buttons. They also check that nothing is offered once the game is
 * installed, the answer is empty or the request fails. RecommendUtil._recommend acts as the
 * signal. A test puts a fresh Recommend object there and waits until the app's fetch replaces it,
 * with null counting as a result.
 */
package com.melverio.recommend;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.melverio.activity.Constants;
import com.melverio.game.forestmen.GameStartActivity;
import com.melverio.game.forestmen.GameStopActivity;
import com.melverio.game.forestmen.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import stub.MakerServer;

@RunWith(RobolectricTestRunner.class)
public class RecommendTest {

	private static final String SKY = "com.melverio.game.skyjump", RIVER = "com.melverio.game.riverboat";
	private MakerServer _server;

	@Before
	public void setUp() throws Exception {
		_server = new MakerServer(0);
		System.setProperty(Constants.SERVER_PROPERTY, _server.getAddress());
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// With SKY installed, the server's first uninstalled game, and so its answer, is RIVER.
		install(SKY);
	}

	@After
	public void tearDown() {
		_server.stop();
		System.clearProperty(Constants.SERVER_PROPERTY);
	}

	@Test
	public void resultScreenOffersTheFetchedGame() throws Exception {
		// The placeholder is set before the title screen starts, so await sees the fetch that
		// screen starts.
		RecommendUtil.Recommend before = RecommendUtil._recommend = new RecommendUtil.Recommend();
		Robolectric.buildActivity(GameStartActivity.class).setup();
		assertEquals(RIVER, await(before).packageName);

		GameStopActivity stop = stopScreen();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("River Boat", ((TextView) dialog.findViewById(R.id.r_dlg_title)).getText().toString());
		assertNotNull(((ImageView) dialog.findViewById(R.id.r_dlg_icon)).getDrawable());
		// Download closes the dialog and opens the market page for the offered package.
		dialog.findViewById(R.id.r_dlg_download).performClick();
		assertFalse(dialog.isShowing());
		Intent market = shadowOf(stop).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=" + RIVER, market.getDataString());

		// A fresh result screen shows the dialog again, this time to test Cancel, which must start
		// nothing.
		stop = stopScreen();
		dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.r_dlg_cancel).performClick();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(stop).getNextStartedActivity());
	}

	@Test
	public void nothingShowsWhenInstalledSinceOrAnswerEmptyOrFailed() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		assertEquals(RIVER, fetch(activity).packageName);
		// With both of the server's games installed, show opens no dialog and a new fetch gets an
		// empty answer, which leaves _recommend null.
		install(RIVER);
		RecommendUtil.show(activity);
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(fetch(activity));

		shadowOf(activity.getPackageManager()).removePackage(RIVER);
		assertNotNull(fetch(activity));
		// With the server stopped the request fails, and the fetch also ends with null.
		_server.stop();
		assertNull(fetch(activity));
	}

	private static RecommendUtil.Recommend fetch(Activity activity) throws InterruptedException {
		RecommendUtil.Recommend before = RecommendUtil._recommend = new RecommendUtil.Recommend();
		RecommendUtil.fetch(activity);
		return await(before);
	}

	private static RecommendUtil.Recommend await(RecommendUtil.Recommend before) throws InterruptedException {
		// Polls for up to about 5 s. assertNotSame then fails only if the fetch never wrote a
		// result, and a null result still passes.
		for (int i = 0; i < 250 && RecommendUtil._recommend == before; i++) {
			Thread.sleep(20);
		}
		assertNotSame(before, RecommendUtil._recommend);
		return RecommendUtil._recommend;
	}

	private static GameStopActivity stopScreen() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameStopActivity.class)
				.putExtra("level", 1).putExtra("Score", 100L).putExtra("Life", 1).putExtra("success", false);
		return Robolectric.buildActivity(GameStopActivity.class, intent).setup().get();
	}

	private static void install(String name) {
		// The package is registered with Robolectric's package manager, where the app's
		// installed-package checks look.
		PackageInfo info = new PackageInfo();
		info.packageName = name;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}
}
