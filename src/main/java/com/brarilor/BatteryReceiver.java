/*
 * Updates the status screen's battery ring and labels from a battery broadcast.
 */
package com.brarilor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

public class BatteryReceiver extends BroadcastReceiver {
	StatusActivity statusActivity;

	public BatteryReceiver(StatusActivity activity) {
		this.statusActivity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
		int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		// Scales the level to a percentage, truncated: level 45 of scale 50 gives 90.
		int percent = level * 100 / scale;
		// Two segments: a full circle, and an arc of percent * 360 / 100 degrees, so 90% gives
		// 324.
		statusActivity.batteryRing.setSegments(new int[][] { { 0, 360 },
				{ 0, percent * 360 / 100 } });
		statusActivity.batteryLevelText.setText(statusActivity
				.getString(R.string.status_battery_level) + " " + percent + "%");
		// Temperature arrives in tenths of a degree, so 315 shows as 31.5. Voltage is shown in
		// millivolts as it arrives.
		statusActivity.batteryTempText.setText(statusActivity
				.getString(R.string.status_battery_tem)
				+ " "
				+ intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0
				+ "°C");
		statusActivity.batteryVoltText.setText(statusActivity
				.getString(R.string.status_battery_vol)
				+ " "
				+ intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) + "mV");
	}
}
