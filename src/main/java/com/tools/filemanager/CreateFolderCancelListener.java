/*
 * Cancel button of the new-folder dialog: closes it and leaves the directory and the listing as
 * they were.
 */
package com.tools.filemanager;

import android.content.DialogInterface;

public class CreateFolderCancelListener implements DialogInterface.OnClickListener {

	FileManagerActivity activity;

	public CreateFolderCancelListener(FileManagerActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
