/*
 * Gives the same colour lookup as ThemeUtils.getThemeColor, and a theme setup that, unlike
 * ThemeUtils.applyTheme, leaves the application context alone.
 */
package com.tools.tools;

import android.app.Activity;
import android.content.Context;

import com.brarilor.R;

public class Utils {

	public static int getAttributeColor(Context context, int attr) {
		return AppUtils.getAttrColor(context, attr);
	}

	public static void setupActivity(Activity activity) {
		activity.setTheme(R.style.AppTheme);
	}
}
