/*
 * Delivers results from background loaders to the ignore screen on the main thread. Each message
 * carries a List in obj, which replaces the matching list in IgnoreActivity before the list view
 * is refreshed or a choice dialog is shown.
 */
package com.brarilor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

public class IgnoreHandler extends Handler {
	static final int LOADED = 0;
	static final int USER_APPS = 1;
	static final int SYSTEM_APPS = 2;

	IgnoreActivity ignoreActivity;

	public IgnoreHandler(IgnoreActivity activity) {
		super(Looper.getMainLooper());
		this.ignoreActivity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case LOADED:
			// Clear then addAll keeps the list instance the activity already holds, and the
			// adapter's count follows it after notifyDataSetChanged.
			ignoreActivity.appList.clear();
			ignoreActivity.appList.addAll((List) msg.obj);
			ignoreActivity.adapter.notifyDataSetChanged();
			break;
		case USER_APPS:
			ignoreActivity.userApps.clear();
			ignoreActivity.userApps.addAll((List) msg.obj);
			ignoreActivity.showChoiceDialog(ignoreActivity.userApps,
					R.string.ignore_adduser);
			break;
		case SYSTEM_APPS:
			ignoreActivity.systemApps.clear();
			ignoreActivity.systemApps.addAll((List) msg.obj);
			ignoreActivity.showChoiceDialog(ignoreActivity.systemApps,
					R.string.ignore_addsystem);
			break;
		}
	}
}
