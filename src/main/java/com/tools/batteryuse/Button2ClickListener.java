/*
 * Refresh button: empties the process list at once, then asks the activity to load it again.
 */
package com.tools.batteryuse;

import android.view.View;

public class Button2ClickListener implements View.OnClickListener {

	BatteryUseActivity activity;

	public Button2ClickListener(BatteryUseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.adapter.reset();
		activity.refreshProcessList();
	}
}
