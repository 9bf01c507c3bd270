/*
 * Opens the system application details screen for this app, where it can be moved between storage
 * locations. Uri.fromParts builds the package: URI, so the package name needs no escaping.
 */
package com.brarilor;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class MoveToPhoneDialogListener implements
		DialogInterface.OnClickListener {
	MyActivity myActivity;

	public MoveToPhoneDialogListener(MyActivity activity) {
		this.myActivity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		myActivity.startActivity(new Intent(
				Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts(
						"package", myActivity.getPackageName(), null)));
	}
}
