/*
 * Runs on the main looper, so the scan thread and the package callbacks can update the list
 * through it. SCANNED hides the progress bar and redraws the rows with the scanned numbers.
 * STORAGE_FREED zeroes row 0 and the total if that row was checked, redraws, and shows the cleaned
 * message.
 */
package com.tools.systemcleaner;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.brarilor.R;

public class CleanerHandler extends Handler {

	static final int SCANNED = 1;
	static final int STORAGE_FREED = 50;

	SystemCleanerActivity activity;

	public CleanerHandler(SystemCleanerActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case SCANNED:
			activity.progressBar.setVisibility(View.GONE);
			activity.adapter.notifyDataSetChanged();
			break;
		case STORAGE_FREED:
			// Row 0's numbers are kept when it wasn't cleaned.
			if (activity.items[0].checked) {
				activity.items[0].count = 0;
				activity.items[0].size = 0;
				activity.totalSize = 0;
			}
			activity.adapter.notifyDataSetChanged();
			Toast.makeText(activity, R.string.systemcleaner_cleaned, Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
