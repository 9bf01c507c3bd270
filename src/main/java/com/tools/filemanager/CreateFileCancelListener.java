/*
 * Cancel button of the new-file dialog: closes the dialog without making a file or reloading the
 * listing.
 */
package com.tools.filemanager;

import android.content.DialogInterface;

public class CreateFileCancelListener implements DialogInterface.OnClickListener {

	FileManagerActivity activity;

	public CreateFileCancelListener(FileManagerActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
