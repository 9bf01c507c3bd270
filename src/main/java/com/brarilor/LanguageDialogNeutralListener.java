/*
 * Opens a mail composer through an ACTION_SENDTO intent with an empty mailto address and the
 * menu_transtate string as the subject.
 */
package com.brarilor;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Offers to help translate: a mail draft the user addresses.
 */
public class LanguageDialogNeutralListener implements
		DialogInterface.OnClickListener {
	MyActivity myActivity;

	public LanguageDialogNeutralListener(MyActivity activity) {
		this.myActivity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		// A bare mailto: URI with ACTION_SENDTO resolves to mail apps.
		Intent mailIntent = new Intent(Intent.ACTION_SENDTO, Uri
				.parse("mailto:"));
		mailIntent.putExtra(Intent.EXTRA_SUBJECT,
				myActivity.getString(R.string.menu_transtate));
		myActivity.startActivity(mailIntent);
	}
}
