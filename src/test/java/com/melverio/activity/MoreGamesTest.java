/*
 * Follows the more button from GameStartActivity into MoreActivity against a stub server, then
 * checks the page URL lists only the maker's installed games and that an ad view follows the page.
 */
package com.melverio.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.ads.GoogleAdView;
import com.melverio.game.forestmen.GameStartActivity;
import com.melverio.game.forestmen.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;

import stub.MakerServer;

@RunWith(RobolectricTestRunner.class)
public class MoreGamesTest {

	private MakerServer _server;

	@After
	public void tearDown() {
		_server.stop();
		// Cleared so the server address does not carry into later tests.
		System.clearProperty(Constants.SERVER_PROPERTY);
	}

	@Test
	public void moreButtonOpensThePageForTheInstalledGames() throws Exception {
		_server = new MakerServer(0);
		System.setProperty(Constants.SERVER_PROPERTY, _server.getAddress());
		// Every media source reports 1000 ms of length and no preparation delay, so the game's
		// sounds can load.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// The second package belongs to another maker and must be left out of the list.
		for (String name : new String[] { "com.melverio.game.skyjump", "org.other.game" }) {
			PackageInfo info = new PackageInfo();
			info.packageName = name;
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
		}
		GameStartActivity start = Robolectric.buildActivity(GameStartActivity.class).setup().get();
		start.findViewById(R.id.button_more).performClick();
		Intent intent = shadowOf(start).getNextStartedActivity();
		// MoreActivity is built from the intent the click started, so it receives what
		// GameStartActivity put in.
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class, intent).setup().get();

		// MoreActivity's root is a LinearLayout holding the WebView first and the ad view second.
		LinearLayout master = (LinearLayout) ((ViewGroup) more.findViewById(android.R.id.content)).getChildAt(0);
		String url = shadowOf((WebView) master.getChildAt(0)).getLastLoadedUrl();
		String prefix = _server.getAddress() + "/more?installed=";
		assertTrue(url, url.startsWith(prefix));
		// Split and sorted because the list's order is not fixed.
		String[] installed = url.substring(prefix.length()).split(";");
		Arrays.sort(installed);
		// forestmen is present without being installed, since it is the app under test.
		assertArrayEquals(new String[] { "com.melverio.game.forestmen", "com.melverio.game.skyjump" }, installed);
		assertEquals("Ad", ((GoogleAdView) master.getChildAt(1)).getText().toString());
	}
}
