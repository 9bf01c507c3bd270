package com.tools.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;

import com.brarilor.SimpleDemo;
import com.mopub.ad.AdControl;

public class AppUtils {

	/**
	 * A colour attribute gives its colour; any other attribute gives the resource it names.
	 */
	public static int getThemeAttr(Context context, int attr) {
		TypedValue value = new TypedValue();
		context.getTheme().resolveAttribute(attr, value, true);
		if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
			return value.data;
		}
		return value.resourceId;
	}

	public static int getAttrColor(Context context, int attr) {
		return getThemeAttr(context, attr);
	}

	/**
	 * No ads while ad-free days remain or after a completed donation (adState 2).
	 */
	public static boolean shouldLoadAds(Activity activity) {
		if (AdControl.getAdfreeDays(activity) > 0) {
			return false;
		}
		return activity.getSharedPreferences("isNoAd", Context.MODE_PRIVATE).getInt("adState", 0) != 2;
	}

	public static void showRemoveAds(Activity activity) {
		activity.startActivity(new Intent(activity, SimpleDemo.class));
	}
}
