/*
 * Orders ApplicationInfo objects by their loaded labels, ignoring case, using the activity's
 * package manager. Each comparison loads both labels again.
 */
package com.brarilor;

import android.content.pm.ApplicationInfo;

import java.util.Comparator;

public class NameComparator implements Comparator {
	IgnoreActivity ignoreActivity;

	public NameComparator(IgnoreActivity activity) {
		this.ignoreActivity = activity;
	}

	public int compare(Object a, Object b) {
		return ((ApplicationInfo) a).loadLabel(ignoreActivity.packageManager)
				.toString().compareToIgnoreCase(
						((ApplicationInfo) b).loadLabel(
								ignoreActivity.packageManager).toString());
	}
}
