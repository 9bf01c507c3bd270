/*
 * Holds one running process as the battery list shows it: its package, its CPU usage read once
 * when the item is built, a label, an icon and a checked flag that the row's check box writes.
 */
package com.tools.batteryuse;

import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

public class ProcessItem {

	RunningAppProcessInfo info;
	String packageName;
	String label;
	Drawable icon;
	int cpuUsage;
	boolean checked;

	public ProcessItem(BatteryUseActivity activity, RunningAppProcessInfo info, String packageName) {
		this.info = info;
		this.packageName = packageName;
		cpuUsage = activity.getProcessCpuUsage(info.pid);
		try {
			ApplicationInfo appInfo = activity.packageManager.getApplicationInfo(packageName, 0);
			label = appInfo.loadLabel(activity.packageManager).toString();
			icon = appInfo.loadIcon(activity.packageManager);
		} catch (PackageManager.NameNotFoundException e) {
			label = info.processName;
			icon = activity.packageManager.getDefaultActivityIcon();
		}
	}
}
