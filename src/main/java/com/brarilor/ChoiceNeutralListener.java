/*
 * Reloads the ignore screen's app list when the dialog's neutral button is pressed.
 */
package com.brarilor;

import android.content.DialogInterface;

public class ChoiceNeutralListener implements DialogInterface.OnClickListener {
	IgnoreActivity ignoreActivity;

	public ChoiceNeutralListener(IgnoreActivity activity) {
		this.ignoreActivity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		ignoreActivity.loadApps();
	}
}
