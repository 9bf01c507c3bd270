/*
 * Adds the app tapped in the choice dialog to the ignore list, with its label and package name.
 */
package com.brarilor;

import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;

public class ChoiceItemClickListener implements DialogInterface.OnClickListener {
	IgnoreActivity ignoreActivity;
	ChoiceListAdapter adapter;

	public ChoiceItemClickListener(IgnoreActivity activity,
			ChoiceListAdapter adapter) {
		this.ignoreActivity = activity;
		this.adapter = adapter;
	}

	public void onClick(DialogInterface dialog, int which) {
		// which is the adapter position, so the dialog must show this same adapter.
		ApplicationInfo info = (ApplicationInfo) adapter.getItem(which);
		IgnoreActivity.addIgnored(ignoreActivity,
				info.loadLabel(ignoreActivity.packageManager).toString(),
				info.packageName);
	}
}
