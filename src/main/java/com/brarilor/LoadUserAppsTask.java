/*
 * Builds one of the boot-receiver lists on a background thread. It keeps the ResolveInfo entries
 * whose isUserApp result equals userApps and sorts them with the activity's comparator. Then, on
 * the UI thread, it attaches a new BootListAdapter to userList or systemList and dismisses the
 * progress dialog.
 */
package com.brarilor;

import android.app.ProgressDialog;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class LoadUserAppsTask extends Thread {

	BootActivity activity;
	ProgressDialog pd;
	boolean userApps;

	public LoadUserAppsTask(BootActivity activity, ProgressDialog pd) {
		this(activity, pd, true);
	}

	LoadUserAppsTask(BootActivity activity, ProgressDialog pd, boolean userApps) {
		this.activity = activity;
		this.pd = pd;
		this.userApps = userApps;
	}

	@Override
	public void run() {
		final List items = new ArrayList();
		for (Iterator i = activity.receiversByPackage.values().iterator(); i.hasNext();) {
			ResolveInfo info = (ResolveInfo) i.next();
			if (BootActivity.isUserApp(info) == userApps) {
				items.add(info);
			}
		}
		Collections.sort(items, activity.comparator);
		// The adapter is set on the list view, and the dialog dismissed, from the UI thread rather
		// than this worker.
		activity.runOnUiThread(new Runnable() {
			public void run() {
				(userApps ? activity.userList : activity.systemList).setAdapter(new BootListAdapter(activity, items));
				pd.dismiss();
			}
		});
	}
}
