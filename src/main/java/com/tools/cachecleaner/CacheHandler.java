/*
 * Runs cache-cleaner events on the main looper so they can touch views. CLEAN invokes the
 * reflected freeStorage method. CLEANED empties the list once the data observer reports. STATS
 * adds one package's stats as they arrive. LOADED closes the progress dialog and totals the sizes.
 * The last two use showTotal to redraw and relabel the clean button.
 */
package com.tools.cachecleaner;

import android.app.ProgressDialog;
import android.content.pm.PackageStats;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.brarilor.R;

public class CacheHandler extends Handler {

	static final int CLEAN = 0;
	static final int CLEANED = 1;
	static final int STATS = 2;
	static final int LOADED = 3;

	CacheCleanerActivity activity;

	public CacheHandler(CacheCleanerActivity activity) {
		// Binding to the main looper lets worker threads and binder callbacks post here while the
		// work runs on the UI thread.
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case CLEAN:
			try {
				// Asking for more free space than the device holds makes the system drop every cache.
				activity.freeStorageArgs[0] = Long.valueOf(Long.MAX_VALUE);
				// Any exception from the reflective call is only printed, and the list is left as
				// it was.
				activity.freeStorageMethod.invoke(activity.packageManager, activity.freeStorageArgs);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case CLEANED:
			activity.packages.clear();
			activity.cacheSize = 0L;
			activity.cacheItemCount = 0;
			showTotal();
			Toast.makeText(activity, R.string.cachecleaner_cleaned, Toast.LENGTH_SHORT).show();
			break;
		case STATS:
			activity.packages.add(msg.obj);
			activity.adapter.notifyDataSetChanged();
			break;
		case LOADED:
			((ProgressDialog) msg.obj).dismiss();
			activity.cacheSize = 0L;
			// For example, caches of 2048 and 1024 bytes give a cacheSize of 3072 and a
			// cacheItemCount of 2.
			for (Object stats : activity.packages) {
				activity.cacheSize += ((PackageStats) stats).cacheSize;
			}
			activity.cacheItemCount = activity.packages.size();
			showTotal();
			break;
		}
	}

	void showTotal() {
		activity.adapter.notifyDataSetChanged();
		activity.cleanButton.setText(activity.getString(R.string.cachecleaner_clean, activity.cacheItemCount, CacheCleanerActivity.formatSize(activity.cacheSize)));
	}
}
