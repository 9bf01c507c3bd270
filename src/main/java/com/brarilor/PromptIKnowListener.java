/*
 * Handles the dialog button that turns off a prompt: it stores isPrompt as false in the given
 * preferences and closes the dialog.
 */
package com.brarilor;

import android.content.DialogInterface;
import android.content.SharedPreferences;

public class PromptIKnowListener implements DialogInterface.OnClickListener {

	MainActivity activity;
	SharedPreferences sp;

	public PromptIKnowListener(MainActivity activity, SharedPreferences sp) {
		this.activity = activity;
		this.sp = sp;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// commit writes at once, so the flag is saved before the dialog goes away.
		sp.edit().putBoolean("isPrompt", false).commit();
		dialog.dismiss();
	}
}
