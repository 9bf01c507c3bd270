package com.tools.backup;

import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;

/**
 * Represents one installed package in the backup list. It holds the package info, a label and icon
 * loaded once, and the checked flag that the list toggles.
 */
public class BackupItem {

    AppBackupActivity activity;
    PackageInfo packageInfo;
    String label;
    Drawable icon;
    boolean checked;

    public BackupItem(AppBackupActivity activity, PackageInfo packageInfo) {
	this.activity = activity;
	this.packageInfo = packageInfo;
	// Loaded at construction through activity.packageManager, which must already be set.
	label = packageInfo.applicationInfo.loadLabel(activity.packageManager).toString();
	icon = packageInfo.applicationInfo.loadIcon(activity.packageManager);
    }

    /**
     * In the form of the keys that scanBackupFolder reads back from the backup folder.
     */
    public String getKey() {
	// Joins the package name and versionCode with no separator, so com.example at version 12 gives
	// com.example12 and each version has its own key.
	return packageInfo.applicationInfo.packageName + packageInfo.versionCode;
    }

    public boolean isBackedUp() {
	// Looks up the activity's current key set, so the result changes after a rescan.
	return activity.backupFileKeys.contains(getKey());
    }
}
