/*
 * Loads the user apps on its own thread, then messages activity.handler only once loading has
 * ended.
 */
package com.tools.uninstall;

public class LoadAppsTask extends Thread {

	UninstallActivity activity;

	public LoadAppsTask(UninstallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadUserApps();
		activity.handler.sendEmptyMessage(0);
	}
}
