/*
 * Splits a folder's children into folders and files, sorts both with one comparator and posts the
 * joined list as what 0 to FileHandler, which replaces the grid's data. The progress dialog is
 * closed from this thread after posting.
 */
package com.tools.filemanager;

import android.app.ProgressDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Lists a directory off the UI thread: folders first, each group in the order of the "sort"
 * preference (0 name, 1 newest first, 2 largest first).
 */
public class FileLoaderThread extends Thread {

	FileManagerActivity activity;
	File dir;
	ProgressDialog progressDialog;

	public FileLoaderThread(FileManagerActivity activity, File dir,
			ProgressDialog progressDialog) {
		this.activity = activity;
		this.dir = dir;
		this.progressDialog = progressDialog;
	}

	@Override
	public void run() {
		List folders = new ArrayList();
		List files = new ArrayList();
		File[] children = dir.listFiles();
		// listFiles returns null for a folder that can't be read, which gives an empty listing.
		if (children != null) {
			for (int i = 0; i < children.length; i++) {
				if (children[i].isDirectory()) {
					folders.add(children[i]);
				} else {
					files.add(children[i]);
				}
			}
		}
		Comparator comparator = getComparator(activity.prefs.getInt("sort", 0));
		Collections.sort(folders, comparator);
		Collections.sort(files, comparator);
		// Files are appended after the folders, and that combined list is what gets posted.
		folders.addAll(files);
		activity.handler.sendMessage(activity.handler.obtainMessage(0, folders));
		progressDialog.dismiss();
	}

	/**
	 * The comparator captures sort once, and any value other than 1 or 2 falls back to name order;
	 * with 2, a 5 MB file comes before a 3 KB one.
	 */
	static Comparator getComparator(final int sort) {
		return new Comparator() {
			public int compare(Object o1, Object o2) {
				File f1 = (File) o1;
				File f2 = (File) o2;
				if (sort == 1) {
					return Long.compare(f2.lastModified(), f1.lastModified());
				} else if (sort == 2) {
					return Long.compare(f2.length(), f1.length());
				}
				// Name order ignores case, so "b.txt" comes after "A.txt".
				return f1.getName().compareToIgnoreCase(f2.getName());
			}
		};
	}
}
