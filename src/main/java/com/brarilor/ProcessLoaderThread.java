/*
 * Loads the process list off the main thread, hands a copy to the activity's handler as message
 * 10, then dismisses the wait dialog.
 */
package com.brarilor;

import android.app.ProgressDialog;
import android.os.SystemClock;

import java.util.ArrayList;

public class ProcessLoaderThread extends Thread {
	ProcessActivity processActivity;
	ProgressDialog progressDialog;

	public ProcessLoaderThread(ProcessActivity activity,
			ProgressDialog progressDialog) {
		this.processActivity = activity;
		this.progressDialog = progressDialog;
	}

	@Override
	public void run() {
		// getCpuUsage measures against the milliseconds since boot
		processActivity.totalCpuTime = SystemClock.elapsedRealtime();
		// Copying means later changes to the list refreshProcessList returned do not reach the
		// adapter.
		ArrayList list = new ArrayList(processActivity.refreshProcessList());
		processActivity.handler.obtainMessage(10, list).sendToTarget();
		progressDialog.dismiss();
	}
}
