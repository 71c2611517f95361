package com.melverio.activity;

import android.app.Activity;
import android.content.Intent;

import com.melverio.Ad;

public class MoreHelper {

	/** The ad MoreActivity shows under the page; none when null. */
	public static Ad AD;

	public static void showMoreGames(Activity activity, Ad ad) {
		AD = ad;
		activity.startActivity(new Intent(activity, MoreActivity.class));
	}
}
