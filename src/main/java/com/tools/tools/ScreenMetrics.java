package com.tools.tools;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenMetrics {

	/**
	 * Width in pixels.
	 */
	public static int getWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenWidthDp(Context context) {
		return context.getResources().getConfiguration().screenWidthDp;
	}

	/**
	 * The shorter side of the screen, in dp.
	 */
	public static int getShortSide(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return (int) (Math.min(metrics.widthPixels, metrics.heightPixels) / metrics.density);
	}

	/**
	 * The longer side of the screen, in dp.
	 */
	public static int getLongSide(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return (int) (Math.max(metrics.widthPixels, metrics.heightPixels) / metrics.density);
	}
}
