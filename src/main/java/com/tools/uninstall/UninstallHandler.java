/*
 * On any message, whatever its what, refreshes the list and replaces the progress bar with it; the
 * handler is bound to the looper of the thread that creates it.
 */
package com.tools.uninstall;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public class UninstallHandler extends Handler {

	UninstallActivity activity;

	public UninstallHandler(UninstallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.adapter.notifyDataSetChanged();
		activity.progressBar.setVisibility(View.GONE);
		activity.listView.setVisibility(View.VISIBLE);
	}
}
