/*
 * A background thread. It first has the activity total the app caches into row 0, then walks the
 * top level of external storage, handing each entry to the activity's handling for its kind. Last
 * it sends SCANNED so the list is redrawn on the main thread.
 */
package com.tools.systemcleaner;

import android.os.Environment;

import java.io.File;

public class ScanTask extends Thread {

	SystemCleanerActivity activity;
	File root;
	File lostDir;
	File dcimDir;
	File thumbnailDir;

	public ScanTask(SystemCleanerActivity activity) {
		this.activity = activity;
		root = Environment.getExternalStorageDirectory();
		lostDir = new File(root, "LOST.DIR");
		dcimDir = new File(root, "DCIM");
		thumbnailDir = new File(dcimDir, ".thumbnails");
	}

	@Override
	public void run() {
		activity.computePackageSizes();
		// Row 0 takes whatever totals computePackageSizes left in the activity.
		activity.items[0].count = activity.packageCount;
		activity.items[0].size = activity.totalSize;
		scan(root);
		activity.handler.sendEmptyMessage(CleanerHandler.SCANNED);
	}

	/**
	 * LOST.DIR and DCIM/.thumbnails have scans of their own; scanDirectory would count their files
	 * a second time.
	 */
	void scan(File dir) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			// Checked once for each entry, so the stop button ends the walk at the next entry.
			if (activity.stopped) {
				return;
			}
			if (file.equals(lostDir)) {
				activity.scanLostDir(file);
			} else if (file.equals(thumbnailDir)) {
				activity.scanThumbnails(file);
			} else if (file.equals(dcimDir)) {
				// DCIM is walked like the root so that its .thumbnails folder is found.
				scan(file);
			} else if (file.isDirectory()) {
				activity.scanDirectory(file);
			} else {
				activity.classifyFile(file);
			}
		}
	}
}
