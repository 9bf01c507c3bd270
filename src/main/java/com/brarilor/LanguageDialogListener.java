/*
 * Dialog button listener whose only effect is to close the dialog it was clicked in.
 */
package com.brarilor;

import android.content.DialogInterface;

public class LanguageDialogListener implements DialogInterface.OnClickListener {
	MyActivity myActivity;

	public LanguageDialogListener(MyActivity activity) {
		this.myActivity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
