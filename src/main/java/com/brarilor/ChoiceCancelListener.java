/*
 * Reloads the ignore screen's app list when the choice dialog is cancelled.
 */
package com.brarilor;

import android.content.DialogInterface;

public class ChoiceCancelListener implements DialogInterface.OnCancelListener {
	IgnoreActivity ignoreActivity;

	public ChoiceCancelListener(IgnoreActivity activity) {
		this.ignoreActivity = activity;
	}

	public void onCancel(DialogInterface dialog) {
		ignoreActivity.loadApps();
	}
}
