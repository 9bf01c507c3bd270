/*
 * Closes the dialog whose button was clicked.
 */
package com.brarilor;

import android.content.DialogInterface;

public class HelpCloseListener implements DialogInterface.OnClickListener {

	MainActivity activity;

	public HelpCloseListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
