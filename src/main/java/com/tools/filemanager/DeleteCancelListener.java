/*
 * Cancel button of the delete confirmation: closes the dialog and deletes nothing.
 */
package com.tools.filemanager;

import android.content.DialogInterface;

public class DeleteCancelListener implements DialogInterface.OnClickListener {

	FileManagerActivity activity;

	public DeleteCancelListener(FileManagerActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
