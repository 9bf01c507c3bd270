/*
 * Holds what one row of the uninstall list shows for a package; label and icon are loaded through
 * the activity's packageManager when the item is built, and checked starts false and marks the app
 * for uninstalling.
 */
package com.tools.uninstall;

import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;

public class AppItem {

	String packageName;
	String label;
	String version;
	Drawable icon;
	boolean checked;

	public AppItem(UninstallActivity activity, PackageInfo packageInfo) {
		packageName = packageInfo.packageName;
		label = packageInfo.applicationInfo.loadLabel(activity.packageManager).toString();
		icon = packageInfo.applicationInfo.loadIcon(activity.packageManager);
		version = packageInfo.versionName;
	}
}
