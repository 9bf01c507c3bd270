/*
 * Confirm button of the delete dialog: removes the file captured when the dialog was built through
 * deleteRecursively, then lists the directory shown in pathTextView again.
 */
package com.tools.filemanager;

import android.content.DialogInterface;

import java.io.File;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {

	FileManagerActivity activity;
	File file;

	public DeleteConfirmListener(FileManagerActivity activity, File file) {
		this.activity = activity;
		this.file = file;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.deleteRecursively(file);
		activity.navigateTo(activity.pathTextView.getText().toString());
	}
}
