/*
 * Starts the HTTP server on a free port and points the app at it through a system property. It
 * opens and closes the title screen and waits for the server to receive a start report and then a
 * stop report, comparing their bodies. tearDown stops the server and clears the property, so later
 * tests do not reach it.
 */
package com.melverio.game.forestmen.global;

import static org.junit.Assert.*;

import com.melverio.activity.Constants;
import com.melverio.game.forestmen.GameStartActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import stub.MakerServer;

@RunWith(RobolectricTestRunner.class)
public class TrackTest {

	private MakerServer _server;

	@After
	public void tearDown() {
		_server.stop();
		System.clearProperty(Constants.SERVER_PROPERTY);
	}

	@Test
	public void titleScreenReportsItsStartAndEnd() throws Exception {
		_server = new MakerServer(0);
		System.setProperty(Constants.SERVER_PROPERTY, _server.getAddress());
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ActivityController<GameStartActivity> start = Robolectric.buildActivity(GameStartActivity.class).setup();
		waitForTracks(1);
		assertEquals("event=start\npackage=com.melverio.game.forestmen\n", _server.tracks.get(0));
		start.pause().stop().destroy();
		waitForTracks(2);
		assertEquals("event=stop\npackage=com.melverio.game.forestmen\n", _server.tracks.get(1));
	}

	private void waitForTracks(int count) throws InterruptedException {
		// Reports come in on other threads, so it polls for up to 250 × 20 ms, about 5 s. The
		// exact-count assert fails on extra reports too.
		for (int i = 0; i < 250 && _server.tracks.size() < count; i++) {
			Thread.sleep(20);
		}
		assertEquals(count, _server.tracks.size());
	}
}
