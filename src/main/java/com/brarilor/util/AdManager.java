package com.brarilor.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.brarilor.tools.AdBannerHelper;
import com.tools.tools.AppUtils;

/**
 * Gives other code one static entry point for the shared banner and for reading and switching
 * device settings. Each method passes its arguments straight to AdBannerHelper or AppUtils and
 * returns that result unchanged.
 */
public class AdManager {

	/**
	 * Clears the shared banner so that the next getAdView call builds a new one.
	 */
	public static void init() {
		AdBannerHelper.init();
	}

	/**
	 * Returns the same view object to every caller until init runs. A view can have only one
	 * parent at a time.
	 */
	public static View getAdView(Activity activity) {
		return AdBannerHelper.getAdView(activity);
	}

	public static int getBluetoothState(Context context) {
		return AppUtils.getBluetoothState(context);
	}

	public static void setBluetoothEnabled(Context context, boolean enabled) {
		AppUtils.setBluetoothEnabled(context, enabled);
	}

	public static int getWifiState(Context context) {
		return AppUtils.getWifiState(context);
	}

	public static void setWifiEnabled(Context context, boolean enabled) {
		AppUtils.setWifiEnabled(context, enabled);
	}

	/**
	 * The names differ from AppUtils here (isGpsOn, and isAutoSyncOn below), but these are plain
	 * forwarding calls like the rest.
	 */
	public static boolean isGpsEnabled(Context context) {
		return AppUtils.isGpsOn(context);
	}

	public static void toggleGps(Context context) {
		AppUtils.toggleGps(context);
	}

	public static boolean isAutoSyncEnabled(Context context) {
		return AppUtils.isAutoSyncOn(context);
	}

	public static void toggleAutoSync(Context context) {
		AppUtils.toggleAutoSync(context);
	}

	public static boolean isAutoSyncAvailable(Context context) {
		return AppUtils.isAutoSyncAvailable(context);
	}

	public static boolean isAirplaneModeOn(Context context) {
		return AppUtils.isAirplaneModeOn(context);
	}

	public static void setAirplaneMode(Context context, boolean on) {
		AppUtils.setAirplaneMode(context, on);
	}
}
