package com.melverio.game.basic;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapRes {

	/**
	 * Decodes the drawable resource id into a bitmap.
	 */
	public static Bitmap load(Resources res, int id) {
		return BitmapFactory.decodeResource(res, id);
	}
}
