/*
 * Returns the screen width from ScreenMetrics, for callers in this package.
 */
package com.brarilor.util;

import android.content.Context;

import com.tools.tools.ScreenMetrics;

public class DisplayHelper {

	public static int getScreenWidth(Context context) {
		return ScreenMetrics.getWidth(context);
	}
}
