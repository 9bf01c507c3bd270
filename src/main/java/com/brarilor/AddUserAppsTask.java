/*
 * Does the same as the system apps task, but for user apps, sorted with sizeComparator and sent as
 * USER_APPS. The list is sent before the dialog is dismissed.
 */
package com.brarilor;

import android.app.ProgressDialog;

import java.util.Collections;
import java.util.List;

public class AddUserAppsTask extends Thread {
	IgnoreActivity ignoreActivity;
	ProgressDialog pd;

	public AddUserAppsTask(IgnoreActivity activity, ProgressDialog pd) {
		this.ignoreActivity = activity;
		this.pd = pd;
	}

	@Override
	public void run() {
		List list = AddSystemAppsTask.listApps(ignoreActivity, false);
		Collections.sort(list, ignoreActivity.sizeComparator);
		ignoreActivity.handler.obtainMessage(IgnoreHandler.USER_APPS, list)
				.sendToTarget();
		pd.dismiss();
	}
}
