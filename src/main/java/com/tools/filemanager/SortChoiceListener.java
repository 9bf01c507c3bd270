/*
 * Stores the chosen sort option's index under "sort", closes the dialog and lists the shown folder
 * again so the new order takes effect.
 */
package com.tools.filemanager;

import android.content.DialogInterface;

public class SortChoiceListener implements DialogInterface.OnClickListener {

	FileManagerActivity activity;

	public SortChoiceListener(FileManagerActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.prefs.edit().putInt("sort", which).commit();
		dialog.dismiss();
		activity.navigateTo(activity.pathTextView.getText().toString());
	}
}
