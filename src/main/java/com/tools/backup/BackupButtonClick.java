package com.tools.backup;

import android.view.View;

import java.io.File;
import java.util.Iterator;

/**
 * Backs up the checked apps. It first posts 1 so the list gives way to the progress view. A worker
 * thread then copies each checked item's package file into the backup folder, rescans that folder,
 * and posts 2 to show the list again.
 */
public class BackupButtonClick implements View.OnClickListener {

    AppBackupActivity activity;

    public BackupButtonClick(AppBackupActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onClick(View view) {
	activity.handler.sendEmptyMessage(1);
	new Thread() {
	    @Override
	    public void run() {
		File backupDir = new File("/sdcard/AndroidAssistant_appbackup");
		backupDir.mkdirs();
		Iterator iterator = activity.backupItems.iterator();
		while (iterator.hasNext()) {
		    BackupItem item = (BackupItem) iterator.next();
		    // Each copy has its own try, so a failed copy is logged and the remaining copies still
		    // go ahead.
		    if (item.checked)
			try {
			    // The target file name is the item key plus ".apk"; for example, com.example at
			    // version 12 becomes com.example12.apk.
			    AppBackupActivity.copyFile(new File(item.packageInfo.applicationInfo.sourceDir),
				    new File(backupDir, item.getKey() + ".apk"));
			} catch (Exception e) {
			    e.printStackTrace();
			}
		}
		// Rescanning before posting 2 lets the redrawn rows show the new backup state.
		activity.scanBackupFolder();
		activity.handler.sendEmptyMessage(2);
	    }
	}.start();
    }
}
