/*
 * Cancel button of the rename dialog: closes it and leaves the file's name as it was.
 */
package com.tools.filemanager;

import android.content.DialogInterface;

public class RenameCancelListener implements DialogInterface.OnClickListener {

	FileManagerActivity activity;

	public RenameCancelListener(FileManagerActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
