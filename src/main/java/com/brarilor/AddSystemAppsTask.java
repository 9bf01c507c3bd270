/*
 * Lists the installed apps that are not yet ignored, here the system ones, and sorts them by name
 * on this worker thread. It then sends the list to the activity's handler and dismisses the
 * progress dialog. listApps is shared with AddUserAppsTask.
 */
package com.brarilor;

import android.app.ProgressDialog;
import android.content.pm.ApplicationInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class AddSystemAppsTask extends Thread {
	IgnoreActivity ignoreActivity;
	ProgressDialog pd;

	public AddSystemAppsTask(IgnoreActivity activity, ProgressDialog pd) {
		this.ignoreActivity = activity;
		this.pd = pd;
	}

	@Override
	public void run() {
		List list = listApps(ignoreActivity, true);
		Collections.sort(list, ignoreActivity.nameComparator);
		ignoreActivity.handler.obtainMessage(IgnoreHandler.SYSTEM_APPS, list)
				.sendToTarget();
		pd.dismiss();
	}

	/**
	 * The installed system or user apps that are not ignored yet.
	 */
	static List listApps(IgnoreActivity activity, boolean system) {
		// The ignore list is read once, before the scan.
		List ignored = IgnoreActivity.getIgnoredPackages(activity);
		List list = new ArrayList();
		for (Iterator it = activity.packageManager.getInstalledApplications(0)
				.iterator(); it.hasNext();) {
			ApplicationInfo info = (ApplicationInfo) it.next();
			// system chooses the side: true keeps only system apps, false keeps only user apps.
			if (IgnoreActivity.isSystemApp(info) == system
					&& !ignored.contains(info.packageName)) {
				list.add(info);
			}
		}
		return list;
	}
}
