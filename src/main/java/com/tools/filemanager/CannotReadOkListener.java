/*
 * OK button of the unreadable-file alert: it only closes the dialog and leaves the current listing
 * as it is.
 */
package com.tools.filemanager;

import android.content.DialogInterface;

public class CannotReadOkListener implements DialogInterface.OnClickListener {

	FileManagerActivity activity;

	public CannotReadOkListener(FileManagerActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
