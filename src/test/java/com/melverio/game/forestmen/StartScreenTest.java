/*
 * Finds the launcher activity through the package manager, so it follows whatever the manifest
 * names and not a fixed class. It runs that activity through setup on a 480x320 dp landscape
 * screen. Then it walks the decor view tree for shown buttons and draws the decor with native
 * graphics into a bitmap saved as a PNG. It tears the activity down before asserting that exactly
 * four labels were found and none is empty.
 */
package com.melverio.game.forestmen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The start: opens the manifest's launcher activity on a landscape screen, prints its buttons and saves a screenshot. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreenTest {

	@Test
	public void showsTheTitleScreen() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Context context = RuntimeEnvironment.getApplication();
		// Gives null when the manifest has no launcher activity, and the next line then fails.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// asSubclass throws ClassCastException if the launcher class is not an Activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).setup();

		View decor = controller.get().getWindow().getDecorView();
		List<String> words = new ArrayList<>();
		collectButtons(decor, words);
		System.out.println(launcher.getSimpleName() + " shows the buttons " + words);

		// The width and height come from the qualifier screen. createBitmap throws if either is 0,
		// as it would be for a decor that was never laid out.
		Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(shot));
		// The path is relative to the working directory, and opening it fails if target does not
		// exist there.
		try (FileOutputStream out = new FileOutputStream("target/title-screen.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/title-screen.png");
		controller.pause().stop().destroy();

		assertEquals(4, words.size());
		assertFalse(words.contains(""));
	}

	private static void collectButtons(View view, List<String> words) {
		// isShown needs the button and every ancestor to be visible, so buttons in hidden groups
		// are left out. The walk is depth-first, and the labels keep view-tree order.
		if (view instanceof Button && view.isShown())
			words.add(((Button) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collectButtons(((ViewGroup) view).getChildAt(i), words);
	}
}
