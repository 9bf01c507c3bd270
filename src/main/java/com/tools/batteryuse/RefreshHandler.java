/*
 * On message 10 from the loader, points the adapter at the activity's newest process list and
 * redraws; a null list leaves the current rows on screen.
 */
package com.tools.batteryuse;

import android.os.Handler;
import android.os.Message;

public class RefreshHandler extends Handler {

	BatteryUseActivity activity;

	public RefreshHandler(BatteryUseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 10 && activity.items != null) {
			activity.adapter.items = activity.items;
			activity.adapter.notifyDataSetChanged();
		}
	}
}
