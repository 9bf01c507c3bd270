/*
 * Turns off the external-storage prompt by storing isPrompt as false through MyActivity's shared
 * editor and committing at once.
 */
package com.brarilor;

import android.content.DialogInterface;

public class MoveToSdDialogListener implements DialogInterface.OnClickListener {
	MyActivity myActivity;

	public MoveToSdDialogListener(MyActivity activity) {
		this.myActivity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		MyActivity.prefsEditor.putBoolean("isPrompt", false).commit();
	}
}
