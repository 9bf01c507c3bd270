/*
 * Making the object shows the dialog at once, with the current ringer mode already picked. Picking
 * a row sets that mode and closes the dialog. canShow checks beforehand for the access that
 * setting the mode needs.
 */
package com.tools.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.provider.Settings;

import com.brarilor.R;

/**
 * Picks the ringer mode: normal, vibrate or silent.
 */
public class RingtoneDialog {

	/**
	 * This is the row order of the dialog: row i of names sets MODES[i].
	 */
	static final int[] MODES = { AudioManager.RINGER_MODE_NORMAL, AudioManager.RINGER_MODE_VIBRATE,
			AudioManager.RINGER_MODE_SILENT };


	public RingtoneDialog(Activity activity) {
		final AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// Stays 0, the normal row, if the current mode matches none of the three.
		int checked = 0;
		for (int i = 0; i < MODES.length; i++) {
			if (MODES[i] == audioManager.getRingerMode()) {
				checked = i;
			}
		}
		String[] names = { activity.getString(R.string.ringer_normal), activity.getString(R.string.ringer_vibrate),
				activity.getString(R.string.ringer_silent) };
		new AlertDialog.Builder(activity).setTitle(R.string.txt_volumeMode)
				.setSingleChoiceItems(names, checked, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// which is the row index, turned into a ringer mode through MODES.
						audioManager.setRingerMode(MODES[which]);
						dialog.dismiss();
					}
				}).show();
	}

	/**
	 * The system refuses ringer mode changes without do-not-disturb access: then that access screen
	 * opens and the dialog is not shown.
	 */
	public static boolean canShow(Activity activity) {
		// isNotificationPolicyAccessGranted is the do-not-disturb access check.
		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		if (manager.isNotificationPolicyAccessGranted()) {
			return true;
		}
		activity.startActivity(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS));
		return false;
	}
}
