/*
 * Sets the stop flag that the scan thread checks between entries, and hides the progress bar at
 * once.
 */
package com.tools.systemcleaner;

import android.view.View;

public class StopButtonListener implements View.OnClickListener {

	SystemCleanerActivity activity;

	public StopButtonListener(SystemCleanerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.stopped = true;
		activity.progressBar.setVisibility(View.GONE);
	}
}
