/*
 * Closes the alert; if the chooser has no directory yet, the chooser is closed too, since there is
 * nothing to browse.
 */
package com.tools.filemanager;

import android.content.DialogInterface;

public class AlertOkListener implements DialogInterface.OnClickListener {

	ChooseDirectory chooser;

	public AlertOkListener(ChooseDirectory chooser) {
		this.chooser = chooser;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (chooser.directory == null) {
			chooser.dismiss();
		}
	}
}
