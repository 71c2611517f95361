// Stand-in for the ad SDK's GoogleAdView: a plain "Ad" banner once it is given an ad to show.
package com.google.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class GoogleAdView extends TextView {

	public GoogleAdView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.LTGRAY);
	}

	public void showAds(AdSpec spec) {
		setText("Ad");
	}
}
