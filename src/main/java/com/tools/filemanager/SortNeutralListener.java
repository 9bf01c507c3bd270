/*
 * Closes the sort dialog by its neutral button; the stored order and the listing stay as they are.
 */
package com.tools.filemanager;

import android.content.DialogInterface;

public class SortNeutralListener implements DialogInterface.OnClickListener {

	FileManagerActivity activity;

	public SortNeutralListener(FileManagerActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
