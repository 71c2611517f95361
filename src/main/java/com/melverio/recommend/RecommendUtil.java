package com.melverio.recommend;

import java.io.InputStream;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralvotor.ad.http.HttpHelper;
import cn.ralvotor.ad.util.Logger;

import com.melverio.activity.Constants;
import com.melverio.activity.MoreActivity;
import com.melverio.game.forestmen.R;

/**
 * Asks the maker's server for another of its games (title screen) and offers it in a dialog
 * (result screen).
 * <p>
 * The request is one line, "installed=" and the installed packages of the maker joined with ';'.
 * The answer is lines of key=value: package, title, desc and icon (the icon's address). An answer
 * without a package recommends nothing.
 */
public class RecommendUtil {

	/** The game fetched last, with its icon; null when none. */
	static volatile Recommend _recommend;

	static class Recommend {
		String packageName;
		String title;
		String desc;
		Bitmap icon;
	}

	/** Asks the server from a new thread and keeps what it recommends, or none. */
	public static void fetch(Activity activity) {
		final String url = Constants.getRecommendUrl();
		final String request = "installed=" + MoreActivity.getInstalledMelveRioList(activity) + "\n";
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					_recommend = request(url, request);
				} catch (Exception e) {
					// HttpHelper rethrows IOExceptions unchecked.
					Logger.error("recommend: " + e);
					_recommend = null;
				}
			}
		}).start();
	}

	/** Shows the fetched game in a dialog unless none was fetched or it is installed. */
	public static void show(final Activity activity) {
		final Recommend recommend = _recommend;
		if (recommend == null || isInstalled(activity, recommend.packageName)) {
			return;
		}
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.r_dlg);
		((ImageView) dialog.findViewById(R.id.r_dlg_icon)).setImageBitmap(recommend.icon);
		((TextView) dialog.findViewById(R.id.r_dlg_title)).setText(recommend.title);
		((TextView) dialog.findViewById(R.id.r_dlg_desc)).setText(recommend.desc);
		dialog.findViewById(R.id.r_dlg_download).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				activity.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + recommend.packageName)));
			}
		});
		dialog.findViewById(R.id.r_dlg_cancel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	private static Recommend request(String url, String request) throws Exception {
		String answer = HttpHelper.getInstance().post(url, request);
		if (answer == null) {
			return null;
		}
		Recommend recommend = new Recommend();
		String iconUrl = null;
		String[] lines = answer.split("\n");
		for (int i = 0; i < lines.length; i++) {
			int eq = lines[i].indexOf('=');
			if (eq < 0) {
				continue;
			}
			String key = lines[i].substring(0, eq).trim();
			String value = lines[i].substring(eq + 1).trim();
			if (key.equals("package")) {
				recommend.packageName = value;
			} else if (key.equals("title")) {
				recommend.title = value;
			} else if (key.equals("desc")) {
				recommend.desc = value;
			} else if (key.equals("icon")) {
				iconUrl = value;
			}
		}
		if (recommend.packageName == null || recommend.packageName.length() == 0) {
			return null;
		}
		if (iconUrl != null) {
			InputStream in = HttpHelper.getInstance().getStream(iconUrl);
			if (in != null) {
				try {
					recommend.icon = BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			}
		}
		return recommend;
	}

	private static boolean isInstalled(Activity activity, String packageName) {
		try {
			activity.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
