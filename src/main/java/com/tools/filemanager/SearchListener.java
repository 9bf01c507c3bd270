/*
 * Searches the folder tree below path for names that contain the typed text, ignoring case. It
 * then shows the results path and hands the list to the activity's handler as message 0.
 */
package com.tools.filemanager;

import android.content.DialogInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists every entry under path whose name holds the typed text, as the folder
 * "path/search_results".
 */
public class SearchListener implements DialogInterface.OnClickListener {

	FileManagerActivity activity;
	String path;

	public SearchListener(FileManagerActivity activity, String path) {
		this.activity = activity;
		this.path = path;
	}

	public void onClick(DialogInterface dialog, int which) {
		// An empty query matches every entry, because each name contains the empty string.
		String text = activity.searchEditText.getText().toString()
				.toLowerCase(Locale.getDefault());
		List results = new ArrayList();
		search(new File(path), text, results);
		activity.pathTextView.setText(path + "/search_results");
		activity.handler.sendMessage(activity.handler.obtainMessage(0, results));
	}

	void search(File dir, String text, List results) {
		File[] children = dir.listFiles();
		// listFiles gives null for a folder it can't read, which ends that branch.
		if (children == null) {
			return;
		}
		for (int i = 0; i < children.length; i++) {
			if (children[i].getName().toLowerCase(Locale.getDefault())
					.contains(text)) {
				results.add(children[i]);
			}
			// Folders are searched into whether or not their own name matches.
			if (children[i].isDirectory()) {
				search(children[i], text, results);
			}
		}
	}
}
