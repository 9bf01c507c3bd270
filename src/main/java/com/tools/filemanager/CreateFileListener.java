/*
 * Creates an empty file with the typed name in the directory shown in pathTextView, then lists
 * that directory again so the new file appears.
 */
package com.tools.filemanager;

import android.content.DialogInterface;

import java.io.File;
import java.io.IOException;

public class CreateFileListener implements DialogInterface.OnClickListener {

	FileManagerActivity activity;

	public CreateFileListener(FileManagerActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		String dir = activity.pathTextView.getText().toString();
		try {
			// A name that already exists leaves that file as it is, and an IOException is only
			// printed; the directory is listed again either way.
			new File(dir, activity.newNameEditText.getText().toString())
					.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		activity.navigateTo(dir);
	}
}
