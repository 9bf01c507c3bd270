package com.tools.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.TypedValue;

import com.brarilor.SimpleDemo;
import com.mopub.ad.AdControl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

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

	/**
	 * The shared storage first, then the root of each removable volume.
	 */
	public static File[] getStorageDirs(Context context) {
		List<File> dirs = new ArrayList<File>();
		dirs.add(Environment.getExternalStorageDirectory());
		File[] appDirs = context.getExternalFilesDirs(null);
		for (int i = 1; i < appDirs.length; i++) {
			if (appDirs[i] != null) {
				String path = appDirs[i].getPath();
				int end = path.indexOf("/Android/");
				dirs.add(end > 0 ? new File(path.substring(0, end)) : appDirs[i]);
			}
		}
		return dirs.toArray(new File[dirs.size()]);
	}

	public static Drawable getTintedDrawable(Resources resources, int id, int tint) {
		Drawable drawable = resources.getDrawable(id).mutate();
		drawable.setColorFilter(tint, PorterDuff.Mode.SRC_ATOP);
		return drawable;
	}

	public static float dpToPx(Context context, int dp) {
		return dp * context.getResources().getDisplayMetrics().density;
	}

	public static void showRemoveAds(Activity activity) {
		activity.startActivity(new Intent(activity, SimpleDemo.class));
	}
}
