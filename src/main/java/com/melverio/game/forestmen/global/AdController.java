/*
 * Holds one shared empty Ad for the more-games page and builds the ad banner as a wrapping layout
 * around the ad view.
 */
package com.melverio.game.forestmen.global;

import android.app.Activity;
import android.widget.LinearLayout;

import com.melverio.Ad;
import com.selrorio.AdViewLayout;
import com.selrorio.AdViewTargeting;

public class AdController {

	public static final Ad INSTANCE = new Ad() {
	};

	private static final String KEY = "YOUR_ADVIEW_SDK_KEY";

	/**
	 * Lays the ad banner over the activity's content, as GameActivity.toStart does.
	 */
	public static void initAdArea(Activity activity, boolean testMode) {
		AdViewTargeting.setTestMode(testMode);
		LinearLayout ll = new LinearLayout(activity);
		AdViewLayout ad = new AdViewLayout(activity, KEY);
		ll.addView(ad, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		// addContentView leaves the views already set in place and lays this wrapper over them;
		// both the wrapper and the ad view are sized to their content.
		activity.addContentView(ll, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
	}
}
