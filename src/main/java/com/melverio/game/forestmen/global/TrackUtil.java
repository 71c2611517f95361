package com.melverio.game.forestmen.global;

import android.app.Activity;

import cn.ralvotor.ad.http.HttpHelper;
import cn.ralvotor.ad.util.Logger;

import com.melverio.activity.Constants;

/**
 * Reports the start and the end of a run of the app to the maker's server, each from its own
 * thread. A report that fails is only logged.
 */
public class TrackUtil {

	private static String _packageName;

	/** Reports the start; called from the title screen's onCreate. */
	public static void track(Activity activity) {
		_packageName = activity.getPackageName();
		report("start");
	}

	/** Reports the end; called from the title screen's onDestroy. */
	public static void stopTrack() {
		report("stop");
	}

	private static void report(final String event) {
		final String url = Constants.getTrackUrl();
		final String body = "event=" + event + "\npackage=" + _packageName + "\n";
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					HttpHelper.getInstance().post(url, body);
				} catch (Exception e) {
					// HttpHelper rethrows IOExceptions unchecked.
					Logger.error("track " + event + ": " + e);
				}
			}
		}).start();
	}
}
