/*
 * Shows the game layout and adds an AdViewLayout to its ad_area container, with test ads on and
 * the ad area set to the top. This activity registers itself as the ad view's callback, and
 * adViewGeneric only logs.
 */
package com.selrorio;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melverio.game.forestmen.R;

public class Invoker extends Activity implements AdViewLayout.AdViewInterface {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set first, or findViewById cannot find ad_area and returns null.
		setContentView(R.layout.game);

		LinearLayout layout = (LinearLayout) findViewById(R.id.ad_area);

		AdViewManager.setConfigExpireTimeout(-1);

		/* Enable test Ads */
		AdViewTargeting.setTestMode(true);

		/* Show the ad at the top. */
		AdViewTargeting.setAdArea(AdViewTargeting.AdArea.TOP);

		AdViewLayout adView = new AdViewLayout(this,
				"ADVIEW_APP_KEY_PLACEHOLDER");
		adView.setAdViewInterface(this);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layout.addView(adView, params);
		layout.invalidate();
	}

	@Override
	public void adViewGeneric() {
		Log.e("AdView SDK", "In adViewGeneric()");
	}

}
