// Stand-in for the ad SDK's AdViewLayout: shows a plain "Ad" banner and tells its listener once it shows.
package com.selrorio;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdViewLayout extends LinearLayout {

	public interface AdViewInterface {
		void adViewGeneric();
	}

	private AdViewInterface _adViewInterface;

	public AdViewLayout(Activity activity, String key) {
		super(activity);
		TextView banner = new TextView(activity);
		banner.setText("Ad");
		banner.setGravity(Gravity.CENTER);
		banner.setTextColor(Color.BLACK);
		banner.setBackgroundColor(Color.LTGRAY);
		addView(banner, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	public void setAdViewInterface(AdViewInterface adViewInterface) {
		_adViewInterface = adViewInterface;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		post(new Runnable() {
			@Override
			public void run() {
				if (_adViewInterface != null)
					_adViewInterface.adViewGeneric();
			}
		});
	}
}
