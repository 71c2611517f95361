package com.melverio.game.forestmen.global;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stored settings: the sound switch, the opened stages and each stage's best score.
 */
public class Preference {

	private static final String NAME = "forestmen";
	private static final String KEY_SOUND = "sound";
	private static final String KEY_OPEN = "open_";
	private static final String KEY_BEST = "best_";

	private static SharedPreferences get(Context context) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
	}

	public static boolean isSoundEffortEnable(Context context) {
		return get(context).getBoolean(KEY_SOUND, true);
	}

	public static void setMusic(Context context, boolean enable) {
		get(context).edit().putBoolean(KEY_SOUND, enable).commit();
	}

	/**
	 * Stage 1 is never locked; stage n stays locked until setLock opens it.
	 */
	public static boolean isLock(Context context, int level) {
		if (level <= 1)
			return false;
		return !get(context).getBoolean(KEY_OPEN + level, false);
	}

	/**
	 * Opens the stage.
	 */
	public static void setLock(Context context, int level) {
		get(context).edit().putBoolean(KEY_OPEN + level, true).commit();
	}

	public static long getBest(Context context, int level) {
		return get(context).getLong(KEY_BEST + level, 0);
	}

	/**
	 * Keeps the higher of the stored and the new score.
	 */
	public static void setBest(Context context, long score, int level) {
		if (score > getBest(context, level))
			get(context).edit().putLong(KEY_BEST + level, score).commit();
	}
}
