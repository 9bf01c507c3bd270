/*
 * Runs the activity's package-size query off the UI thread, then posts LOADED with the progress
 * dialog attached, so the handler closes it and totals the sizes on the main thread.
 */
package com.tools.cachecleaner;

import android.app.ProgressDialog;

public class CacheLoaderThread extends Thread {

	CacheCleanerActivity activity;
	ProgressDialog progressDialog;

	public CacheLoaderThread(CacheCleanerActivity activity, ProgressDialog progressDialog) {
		this.activity = activity;
		this.progressDialog = progressDialog;
	}

	@Override
	public void run() {
		activity.queryPackageSizes();
		activity.handler.sendMessage(activity.handler.obtainMessage(CacheHandler.LOADED, progressDialog));
	}
}
