/*
 * Rescans the backup folder for APK files on a background thread, then posts message 1 to the
 * activity's handler so the list is redrawn on the UI thread.
 */
package com.tools.backup;

import java.io.File;

public class RestoreScanThread extends Thread {

    AppRestoreActivity activity;

    public RestoreScanThread(AppRestoreActivity activity) {
	this.activity = activity;
    }

    @Override
    public void run() {
	// loadApkFiles appends, and the scan runs on every resume.
	activity.restoreItems.clear();
	activity.loadApkFiles(new File("/sdcard/AndroidAssistant_appbackup"));
	activity.handler.sendEmptyMessage(1);
    }
}
