/*
 * Handles a tap on an ignored app by taking the ApplicationInfo at that position and asking, in a
 * dialog showing the app's label, whether to remove it. OK hands the package name to
 * RemoveIgnoredListener, and Cancel does nothing.
 */
package com.brarilor;

import android.app.AlertDialog;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.widget.AdapterView;

public class IgnoreItemClickListener implements AdapterView.OnItemClickListener {
	IgnoreActivity ignoreActivity;

	public IgnoreItemClickListener(IgnoreActivity activity) {
		this.ignoreActivity = activity;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		ApplicationInfo info = (ApplicationInfo) ignoreActivity.appList
				.get(position);
		new AlertDialog.Builder(ignoreActivity)
				.setTitle(R.string.ignore_title)
				.setMessage(
						String.format(ignoreActivity
								.getString(R.string.ignore_remove), info
								.loadLabel(ignoreActivity.packageManager)))
				.setPositiveButton(R.string.ok,
						new RemoveIgnoredListener(ignoreActivity,
								info.packageName))
				.setNegativeButton(R.string.cancel, null).show();
	}
}
