package com.melverio.game.forestmen.global;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class CustomizeFontMgr {

	private Typeface _typeface;

	/**
	 * Loads the typeface from the asset file.
	 */
	public void init(Context context, String asset) {
		_typeface = Typeface.createFromAsset(context.getAssets(), asset);
	}

	/**
	 * Gives the typeface to every TextView (buttons too) under the activity's content view.
	 */
	public void setFont(Activity activity) {
		setFont(activity.findViewById(android.R.id.content));
	}

	private void setFont(View view) {
		if (view instanceof TextView) {
			((TextView) view).setTypeface(_typeface);
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				setFont(group.getChildAt(i));
		}
	}
}
