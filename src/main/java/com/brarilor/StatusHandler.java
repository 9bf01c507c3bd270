/*
 * Drives the status screen on the main thread. Message 0 builds the layout and its views, and
 * UPDATE refreshes the CPU and memory figures. Every message that gets past the finishing check
 * schedules the next UPDATE, so one message starts a loop that runs until the activity is
 * finishing.
 */
package com.brarilor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class StatusHandler extends Handler {
	static final int UPDATE = 1;

	StatusActivity statusActivity;

	public StatusHandler(StatusActivity activity) {
		super(Looper.getMainLooper());
		this.statusActivity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Returning here, before the reschedule, is what ends the loop.
		if (statusActivity.isFinishing()) {
			return;
		}
		switch (msg.what) {
		case 0:
			statusActivity.setContentView(R.layout.status_main);
			statusActivity.setupCpuView();
			statusActivity.setupMemoryView();
			statusActivity.setupBatteryView();
			statusActivity.setupInternalStorageView();
			statusActivity.setupExternalStorageView();
			break;
		case UPDATE:
			statusActivity.updateCpuStats();
			statusActivity.updateMemoryStats();
			break;
		}
		// The delay is refreshInterval seconds in milliseconds, so an interval of 2 gives 2000.
		// Unknown what codes also reach this line and keep the loop going.
		sendEmptyMessageDelayed(UPDATE, MyActivity.refreshInterval * 1000L);
	}
}
