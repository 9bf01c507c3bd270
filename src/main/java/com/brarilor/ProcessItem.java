/*
 * Snapshots one running process for the process list. It takes the label and icon of its package,
 * or the process name and the default activity icon when the package cannot be loaded. It also
 * takes CPU and memory readings from ProcessActivity and picks a text colour.
 */
package com.brarilor;

import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.brarilor.util.AppInitializer;

public class ProcessItem {
	RunningAppProcessInfo info;
	String packageName;
	CharSequence label;
	Drawable icon;
	int cpu;
	int memory;
	int color;

	public ProcessItem(ProcessActivity activity, RunningAppProcessInfo info,
			String packageName) {
		this.info = info;
		this.packageName = packageName;
		try {
			ApplicationInfo app = activity.packageManager.getApplicationInfo(
					packageName, 0);
			label = app.loadLabel(activity.packageManager);
			icon = app.loadIcon(activity.packageManager);
		} catch (Exception e) {
			label = info.processName;
			icon = activity.packageManager.getDefaultActivityIcon();
		}
		cpu = activity.getCpuUsage(info.pid);
		memory = ProcessActivity.readMemoryPages(info.pid);

		// the colours of the legend in ProcessActivity's header
		Object kind = AppInitializer.specialImportanceMap.get(packageName);
		// The first match wins. A foreground process is grey even if it is a launcher or widget,
		// and a service process is magenta only when it is neither of those.
		if (info.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
			color = Color.GRAY;
		} else if (AppInitializer.KIND_LAUNCHER.equals(kind)) {
			color = Color.WHITE;
		} else if (AppInitializer.KIND_WIDGET.equals(kind)) {
			color = Color.CYAN;
		} else if (info.importance == RunningAppProcessInfo.IMPORTANCE_SERVICE) {
			color = Color.MAGENTA;
		} else {
			color = Color.GREEN;
		}
	}
}
