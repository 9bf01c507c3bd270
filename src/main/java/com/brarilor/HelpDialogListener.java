/*
 * Closes the dialog whose button was clicked.
 */
package com.brarilor;

import android.content.DialogInterface;

public class HelpDialogListener implements DialogInterface.OnClickListener {
	MyActivity myActivity;

	public HelpDialogListener(MyActivity activity) {
		this.myActivity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
