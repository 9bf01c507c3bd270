/*
 * Renames the file to the text in the activity's rename field, keeping it in the same parent
 * folder, then lists the shown folder again.
 */
package com.tools.filemanager;

import android.content.DialogInterface;

import java.io.File;

public class RenameOkListener implements DialogInterface.OnClickListener {

	FileManagerActivity activity;
	File file;

	public RenameOkListener(FileManagerActivity activity, File file) {
		this.activity = activity;
		this.file = file;
	}

	public void onClick(DialogInterface dialog, int which) {
		String name = activity.renameEditText.getText().toString();
		file.renameTo(new File(file.getParentFile(), name));
		// Listing the path shown again makes the new name appear.
		activity.navigateTo(activity.pathTextView.getText().toString());
	}
}
