package com.tools.backup;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * Shows the restore list on the main thread when the scanning thread posts 1; other message codes
 * are ignored.
 */
public class RestoreHandler extends Handler {

    AppRestoreActivity activity;

    public RestoreHandler(AppRestoreActivity activity) {
	super(Looper.getMainLooper());
	this.activity = activity;
    }

    /**
     * 1: the scan is done, the list shows again.
     */
    @Override
    public void handleMessage(Message msg) {
	if (msg.what == 1) {
	    // Notifying before showing the list makes it appear with the scanned items already in
	    // place.
	    activity.restoreAdapter.notifyDataSetChanged();
	    activity.progressBar.setVisibility(View.GONE);
	    activity.listView.setVisibility(View.VISIBLE);
	}
    }
}
