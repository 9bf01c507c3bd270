package com.tools.backup;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.io.IOException;

/**
 * Represents one backup archive in the restore list. It holds the archive's path, the package info
 * read from it, its label and icon, whether the package is installed, and the checked flag.
 */
public class RestoreItem {

    String path;
    PackageInfo packageInfo;
    String label;
    Drawable icon;
    boolean installed;
    boolean checked;

    public RestoreItem(AppRestoreActivity activity, String path) throws IOException {
	this.path = path;
	packageInfo = activity.packageManager.getPackageArchiveInfo(path, 0);
	// Null means the archive could not be parsed, and the exception lets the caller skip that
	// file.
	if (packageInfo == null)
	    throw new IOException("Not a readable APK: " + path);
	// The label and icon are loaded from the archive itself.
	packageInfo.applicationInfo.sourceDir = path;
	packageInfo.applicationInfo.publicSourceDir = path;
	label = packageInfo.applicationInfo.loadLabel(activity.packageManager).toString();
	icon = packageInfo.applicationInfo.loadIcon(activity.packageManager);
	try {
	    // Only the package name is checked, so any installed version, older or newer, counts as
	    // installed.
	    activity.packageManager.getPackageInfo(packageInfo.packageName, 0);
	    installed = true;
	} catch (PackageManager.NameNotFoundException e) {
	    installed = false;
	}
    }
}
