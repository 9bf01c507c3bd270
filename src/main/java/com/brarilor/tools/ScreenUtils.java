/*
 * Returns the screen width reported by ScreenMetrics, for callers in this package.
 */
package com.brarilor.tools;

import android.content.Context;

import com.tools.tools.ScreenMetrics;

public class ScreenUtils {

	public static int getScreenWidth(Context context) {
		return ScreenMetrics.getWidth(context);
	}
}
