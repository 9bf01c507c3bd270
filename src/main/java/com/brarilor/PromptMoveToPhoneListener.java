/*
 * Sends the user to the system app details page for this package through a package: URI. isPrompt
 * is left as it was, so the prompt still returns on the next launch.
 */
package com.brarilor;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class PromptMoveToPhoneListener implements DialogInterface.OnClickListener {

	MainActivity activity;

	public PromptMoveToPhoneListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
				Uri.parse("package:" + activity.getPackageName())));
	}
}
