/*
 * Calls restartPackage for every checked process, then empties the adapter and reloads the list,
 * so no check marks carry over to the fresh rows.
 */
package com.tools.batteryuse;

import android.view.View;

public class Button1ClickListener implements View.OnClickListener {

	BatteryUseActivity activity;

	public Button1ClickListener(BatteryUseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		for (Object o : activity.adapter.items) {
			ProcessItem item = (ProcessItem) o;
			if (item.checked) {
				activity.activityManager.restartPackage(item.packageName);
			}
		}
		activity.adapter.reset();
		activity.refreshProcessList();
	}
}
