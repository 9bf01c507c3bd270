package com.tools.backup;

/**
 * Fills the backup screen off the main thread. It loads the installed apps, then scans the backup
 * folder, then posts 2 so the list appears with both ready.
 */
public class BackupThread extends Thread {

    AppBackupActivity activity;

    public BackupThread(AppBackupActivity activity) {
	this.activity = activity;
    }

    @Override
    public void run() {
	activity.loadInstalledApps();
	activity.scanBackupFolder();
	activity.handler.sendEmptyMessage(2);
    }
}
