/*
 * Reads the running processes off the UI thread, sorts them by CPU usage and stores a copy in
 * activity.items. It then posts message 10 so RefreshHandler shows them, and closes the progress
 * dialog.
 */
package com.tools.batteryuse;

import android.app.ProgressDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProcessLoaderThread extends Thread {

	BatteryUseActivity activity;
	ProgressDialog dialog;

	public ProcessLoaderThread(BatteryUseActivity activity, ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		List list = activity.queryRunningProcesses();
		// The sort reorders the shared list in place, before the copy is taken.
		Collections.sort(list, activity.comparator);
		// queryRunningProcesses refills one shared list, so the screen gets its own copy
		activity.items = new ArrayList(list);
		activity.handler.sendEmptyMessage(10);
		dialog.dismiss();
	}
}
