/*
 * Shows a single-choice dialog of screen-off timeouts with the one now in system settings
 * preselected, and writes the picked one back to Settings.System before closing.
 */
package com.tools.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.provider.Settings;

import com.brarilor.R;

/**
 * Picks the screen-off timeout (Settings.System).
 */
public class ScreenTimeoutDialog {

	/**
	 * Milliseconds; index i must match item i of R.array.screen_timeouts, because the picked index
	 * selects the value here.
	 */
	static final int[] TIMEOUTS = { 15000, 30000, 60000, 120000, 300000, 600000 };

	public ScreenTimeoutDialog(final Activity activity) {
		int current = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, -1);
		// Stays -1, so nothing is preselected, when the current value is not in TIMEOUTS; this
		// includes the -1 default returned for a missing setting. A current 60000 gives 2.
		int checked = -1;
		for (int i = 0; i < TIMEOUTS.length; i++) {
			if (TIMEOUTS[i] == current) {
				checked = i;
			}
		}
		new AlertDialog.Builder(activity).setTitle(R.string.txt_outTime)
				.setSingleChoiceItems(R.array.screen_timeouts, checked, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Writing system settings needs the app to hold permission to modify them.
						Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT,
								TIMEOUTS[which]);
						dialog.dismiss();
					}
				}).show();
	}
}
