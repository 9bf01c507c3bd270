/*
 * Confirms removal of one ignored package by passing packageName to IgnoreActivity.removeIgnored.
 * It then calls loadApps, so the list is rebuilt.
 */
package com.brarilor;

import android.content.DialogInterface;

public class RemoveIgnoredListener implements DialogInterface.OnClickListener {
	IgnoreActivity ignoreActivity;
	String packageName;

	public RemoveIgnoredListener(IgnoreActivity activity, String packageName) {
		this.ignoreActivity = activity;
		this.packageName = packageName;
	}

	public void onClick(DialogInterface dialog, int which) {
		IgnoreActivity.removeIgnored(ignoreActivity, packageName);
		ignoreActivity.loadApps();
	}
}
