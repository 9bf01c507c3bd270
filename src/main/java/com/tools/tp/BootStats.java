/*
 * Holds the last boot's two timings in one shared instance and, on each record, passes them on to
 * BootActivity.notifyAndRestart.
 */
package com.tools.tp;

import android.content.Context;

import com.brarilor.BootActivity;

/**
 * The last boot's times, in seconds: how long the apps' boot receivers took, and the uptime when
 * the app's own receiver ran.
 */
public class BootStats {

	public static BootStats instance = new BootStats();

	public int elapsed;
	public int uptime;

	public void recordBootTime(Context context, int elapsed, int uptime) {
		// The fields are stored before the notification call, so readers already see the new
		// values while it runs.
		this.elapsed = elapsed;
		this.uptime = uptime;
		BootActivity.notifyAndRestart(context, elapsed, uptime);
	}
}
