/*
 * Builds the ignored-apps list on a background thread. Each stored package name is resolved to its
 * ApplicationInfo, the list is sorted by label, and the result is posted to the activity's handler
 * as LOADED before the progress dialog is dismissed.
 */
package com.brarilor;

import android.app.ProgressDialog;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class IgnoreLoadTask extends Thread {
	IgnoreActivity ignoreActivity;
	ProgressDialog pd;

	public IgnoreLoadTask(IgnoreActivity activity, ProgressDialog pd) {
		this.ignoreActivity = activity;
		this.pd = pd;
	}

	@Override
	public void run() {
		List list = new ArrayList();
		for (Iterator it = IgnoreActivity.getIgnoredPackages(ignoreActivity)
				.iterator(); it.hasNext();) {
			String packageName = (String) it.next();
			ApplicationInfo info;
			try {
				info = ignoreActivity.packageManager.getApplicationInfo(
						packageName, 0);
			} catch (PackageManager.NameNotFoundException e) {
				// uninstalled since it was ignored: still listed, so it can be removed
				info = new ApplicationInfo();
				info.packageName = packageName;
			}
			list.add(info);
		}
		// Sorting on this thread keeps the label lookups done by the comparator off the main
		// thread.
		Collections.sort(list, ignoreActivity.nameComparator);
		ignoreActivity.handler.obtainMessage(IgnoreHandler.LOADED, list)
				.sendToTarget();
		pd.dismiss();
	}
}
