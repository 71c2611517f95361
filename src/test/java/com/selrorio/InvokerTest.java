/*
 * Starts the Invoker activity and idles the main looper. Then it checks that ad_area holds exactly
 * one shown AdViewLayout and that the "In adViewGeneric()" line was logged under the "AdView SDK"
 * tag.
 */
package com.selrorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.melverio.game.forestmen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InvokerTest {

	@Test
	public void showsTheAdInAdAreaAndCallsBack() {
		Invoker invoker = Robolectric.buildActivity(Invoker.class).setup().get();
		// The layout posts its listener call from onAttachedToWindow, so the callback runs only
		// when the looper is idled.
		shadowOf(Looper.getMainLooper()).idle();

		ViewGroup adArea = invoker.findViewById(R.id.ad_area);
		assertEquals(1, adArea.getChildCount());
		assertTrue(adArea.getChildAt(0) instanceof AdViewLayout);
		assertTrue(adArea.getChildAt(0).isShown());
		assertTrue(ShadowLog.getLogsForTag("AdView SDK").stream()
				.anyMatch(log -> log.msg.equals("In adViewGeneric()")));
	}
}
