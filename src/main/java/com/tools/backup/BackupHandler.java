package com.tools.backup;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * Switches the backup screen between its list and its progress view on the main thread, in
 * response to messages posted by the loading and backup threads.
 */
public class BackupHandler extends Handler {

    AppBackupActivity activity;

    public BackupHandler(AppBackupActivity activity) {
	// Bound to the main looper so that worker threads can post to it.
	super(Looper.getMainLooper());
	this.activity = activity;
    }

    /**
     * 1: work started, the list hides behind the progress view; 2: done, the list shows again.
     */
    @Override
    public void handleMessage(Message msg) {
	switch (msg.what) {
	case 1:
	    activity.listView.setVisibility(View.GONE);
	    activity.progressBar.setVisibility(View.VISIBLE);
	    break;
	case 2:
	    // Notifying first makes the list redraw with the latest items and backup keys before it
	    // reappears. Other message codes are ignored.
	    activity.backupAdapter.notifyDataSetChanged();
	    activity.progressBar.setVisibility(View.GONE);
	    activity.listView.setVisibility(View.VISIBLE);
	    break;
	}
    }
}
