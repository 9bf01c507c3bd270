/*
 * Ends a row's package, drops the row from the process list and refreshes the list.
 */
package com.brarilor;

import android.view.View;

public class EndProcessListener implements View.OnClickListener {
	ProcessActivity processActivity;
	ProcessItem item;

	public EndProcessListener(ProcessActivity activity, ProcessItem item) {
		this.processActivity = activity;
		this.item = item;
	}

	public void onClick(View v) {
		processActivity.activityManager.restartPackage(item.packageName);
		// The row is removed whether or not the package really ended.
		processActivity.processList.remove(item);
		processActivity.adapter.notifyDataSetChanged();
	}
}
