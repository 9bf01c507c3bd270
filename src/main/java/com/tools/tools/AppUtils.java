package com.tools.tools;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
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

	/**
	 * 0 off, 1 turning on, 2 on, 3 turning off (the adapter's state less 10); -1 without Bluetooth.
	 */
	public static int getBluetoothState(Context context) {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		return adapter == null ? -1 : adapter.getState() % 10;
	}

	public static void setBluetoothEnabled(Context context, boolean enabled) {
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		if (adapter == null) {
			return;
		}
		if (enabled) {
			adapter.enable();
		} else {
			adapter.disable();
		}
	}

	public static int getWifiState(Context context) {
		return ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getWifiState();
	}

	public static void setWifiEnabled(Context context, boolean enabled) {
		((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(enabled);
	}

	public static boolean isGpsOn(Context context) {
		return ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
				.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	/**
	 * Apps may not switch GPS themselves: the location settings screen opens instead.
	 */
	public static void toggleGps(Context context) {
		openSettings(context, Settings.ACTION_LOCATION_SOURCE_SETTINGS);
	}

	public static boolean isAutoSyncOn(Context context) {
		return ContentResolver.getMasterSyncAutomatically();
	}

	public static void toggleAutoSync(Context context) {
		ContentResolver.setMasterSyncAutomatically(!ContentResolver.getMasterSyncAutomatically());
	}

	/**
	 * Auto-sync has something to do only where some sync adapter is installed.
	 */
	public static boolean isAutoSyncAvailable(Context context) {
		return ContentResolver.getSyncAdapterTypes().length > 0;
	}

	public static boolean isAirplaneModeOn(Context context) {
		return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
	}

	/**
	 * Apps may not switch airplane mode themselves: its settings screen opens instead.
	 */
	public static void setAirplaneMode(Context context, boolean on) {
		openSettings(context, Settings.ACTION_AIRPLANE_MODE_SETTINGS);
	}

	public static boolean isAutoRotateOn(Context context) {
		return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
	}

	public static void setAutoRotate(Context context, boolean on) {
		Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, on ? 1 : 0);
	}

	public static boolean isHapticFeedbackOn(Context context) {
		return Settings.System.getInt(context.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED, 0) == 1;
	}

	public static void setHapticFeedback(Context context, boolean on) {
		Settings.System.putInt(context.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED, on ? 1 : 0);
	}

	static void openSettings(Context context, String action) {
		Intent intent = new Intent(action);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
