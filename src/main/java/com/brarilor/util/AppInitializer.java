package com.brarilor.util;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The process killer's lists, filled from the installed packages: user apps are killable, this
 * app and the persistent system packages are protected. Launchers and widget providers get their
 * own kind in specialImportanceMap; launchers are also specialPackages, which are never killed.
 */
public class AppInitializer {
	public static final String KIND_LAUNCHER = "launcher";
	public static final String KIND_WIDGET = "widget";

	public static Map specialImportanceMap = new HashMap();
	public static List specialPackages = new ArrayList();
	public static List killablePackages = new ArrayList();
	public static List protectedPackages = new ArrayList();

	/**
	 * Builds all four lists in local variables and assigns the public fields only at the end, so
	 * no field is ever left pointing at a half-filled list.
	 */
	public static void init(PackageManager pm) {
		Map special = new HashMap();
		List launchers = new ArrayList();
		List killable = new ArrayList();
		List protect = new ArrayList();
		// This app is always protected, and is added before the scan so it comes first in the
		// list.
		protect.add("com.brarilor");

		for (Iterator it = pm.getInstalledApplications(0).iterator(); it
				.hasNext();) {
			ApplicationInfo info = (ApplicationInfo) it.next();
			// Any package without the system flag is killable. A system package is protected only
			// if it is persistent; other system packages land in neither list.
			if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
				killable.add(info.packageName);
			} else if ((info.flags & ApplicationInfo.FLAG_PERSISTENT) != 0) {
				protect.add(info.packageName);
			}
		}

		// Every package with a receiver for widget updates is marked as a widget provider. A
		// package with several such receivers just writes the same entry again.
		for (Iterator it = pm.queryBroadcastReceivers(
				new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE), 0)
				.iterator(); it.hasNext();) {
			special.put(((ResolveInfo) it.next()).activityInfo.packageName,
					KIND_WIDGET);
		}

		Intent home = new Intent(Intent.ACTION_MAIN);
		home.addCategory(Intent.CATEGORY_HOME);
		// Runs after the widget pass, so a package that is both a launcher and a widget provider
		// ends up marked as a launcher in the map.
		for (Iterator it = pm.queryIntentActivities(home, 0).iterator(); it
				.hasNext();) {
			String pkg = ((ResolveInfo) it.next()).activityInfo.packageName;
			special.put(pkg, KIND_LAUNCHER);
			launchers.add(pkg);
		}

		// The old lists are replaced rather than cleared, so code holding an earlier reference
		// keeps the old contents.
		specialImportanceMap = special;
		specialPackages = launchers;
		killablePackages = killable;
		protectedPackages = protect;
	}
}
