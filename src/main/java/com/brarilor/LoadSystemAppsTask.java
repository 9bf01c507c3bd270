/*
 * Runs the LoadUserAppsTask load with userApps set to false, so it fills the system-apps list.
 */
package com.brarilor;

import android.app.ProgressDialog;

public class LoadSystemAppsTask extends LoadUserAppsTask {

	public LoadSystemAppsTask(BootActivity activity, ProgressDialog pd) {
		super(activity, pd, false);
	}
}
