/*
 * Applies process-list results to ProcessActivity on the main thread, where its adapter can be
 * notified.
 */
package com.brarilor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

/**
 * Message 10 shows the processes in its list (a loader's copy), or redraws the rows when it has
 * none.
 */
public class ProcessHandler extends Handler {
	ProcessActivity processActivity;

	public ProcessHandler(ProcessActivity activity) {
		super(Looper.getMainLooper());
		this.processActivity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 10) {
			if (msg.obj != null) {
				// The reference is replaced, not copied, so the loader's list becomes the one the
				// adapter reads.
				processActivity.processList = (List) msg.obj;
			}
			processActivity.adapter.notifyDataSetChanged();
		}
	}
}
