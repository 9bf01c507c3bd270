/*
 * Comparator over ResolveInfo entries for the boot list, using the owning app's label.
 */
package com.brarilor;

import android.content.pm.ResolveInfo;

import java.util.Comparator;

/**
 * Orders boot receivers by their app's name.
 */
public class BootComparator implements Comparator {

	BootActivity activity;

	public BootComparator(BootActivity activity) {
		this.activity = activity;
	}

	@Override
	public int compare(Object first, Object second) {
		String firstName = ((ResolveInfo) first).activityInfo.applicationInfo.loadLabel(activity.packageManager).toString();
		String secondName = ((ResolveInfo) second).activityInfo.applicationInfo.loadLabel(activity.packageManager).toString();
		// Labels are loaded again on every comparison and compared ignoring case.
		return firstName.compareToIgnoreCase(secondName);
	}
}
