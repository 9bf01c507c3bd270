/*
 * Closes the details dialog when its button is pressed; the stored activity is never read here.
 */
package com.tools.filemanager;

import android.content.DialogInterface;

public class DetailsOkListener implements DialogInterface.OnClickListener {

	FileManagerActivity activity;

	public DetailsOkListener(FileManagerActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
