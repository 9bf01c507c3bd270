/*
 * Closes the search dialog without searching; nothing in the activity is changed.
 */
package com.tools.filemanager;

import android.content.DialogInterface;

public class SearchCancelListener implements DialogInterface.OnClickListener {

	FileManagerActivity activity;

	public SearchCancelListener(FileManagerActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
