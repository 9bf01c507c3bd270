package com.tools.filemanager;

import android.content.DialogInterface;

/**
 * Backing out keeps the stored order and leaves the listing as it is.
 */
public class SortCancelListener implements DialogInterface.OnCancelListener {

	FileManagerActivity activity;

	public SortCancelListener(FileManagerActivity activity) {
		this.activity = activity;
	}

	public void onCancel(DialogInterface dialog) {
	}
}
