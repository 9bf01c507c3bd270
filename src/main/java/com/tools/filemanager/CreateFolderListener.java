/*
 * Makes a folder with the typed name in the directory shown in pathTextView, then lists it again;
 * if mkdir fails, for example because the name exists, the listing looks the same.
 */
package com.tools.filemanager;

import android.content.DialogInterface;

import java.io.File;

public class CreateFolderListener implements DialogInterface.OnClickListener {

	FileManagerActivity activity;

	public CreateFolderListener(FileManagerActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		String dir = activity.pathTextView.getText().toString();
		new File(dir, activity.newNameEditText.getText().toString()).mkdir();
		activity.navigateTo(dir);
	}
}
