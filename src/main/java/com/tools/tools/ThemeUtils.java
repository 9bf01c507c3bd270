/*
 * Applies R.style.AppTheme to a context and to its application context, and reads theme colours
 * through AppUtils.getAttrColor.
 */
package com.tools.tools;

import android.content.Context;

import com.brarilor.R;

public class ThemeUtils {

	/**
	 * Also themes the application context, since callers read colours from it.
	 */
	public static void applyTheme(Context context) {
		context.setTheme(R.style.AppTheme);
		context.getApplicationContext().setTheme(R.style.AppTheme);
	}

	public static int getThemeColor(Context context, int attr) {
		return AppUtils.getAttrColor(context, attr);
	}
}
