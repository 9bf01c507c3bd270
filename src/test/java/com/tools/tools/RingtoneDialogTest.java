/*
 * Checks that the ringer dialog needs Do Not Disturb access. Without it, canShow returns false and
 * opens the notification-policy access settings. With it, the dialog can be built, and choosing
 * its second item sets the ringer to vibrate.
 */
package com.tools.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.media.AudioManager;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RingtoneDialogTest {

	@Test
	public void withoutDoNotDisturbAccessItAsksForItElseTheChosenModeIsSet() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		NotificationManager notificationManager = activity.getSystemService(NotificationManager.class);
		shadowOf(notificationManager).setNotificationPolicyAccessGranted(false);
		assertFalse(RingtoneDialog.canShow(activity));
		assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS,
				shadowOf(activity).getNextStartedActivity().getAction());

		shadowOf(notificationManager).setNotificationPolicyAccessGranted(true);
		assertTrue(RingtoneDialog.canShow(activity));
		// Building the dialog is enough to show it; the test then picks it up as the latest alert
		// dialog.
		new RingtoneDialog(activity);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals(AudioManager.RINGER_MODE_VIBRATE, activity.getSystemService(AudioManager.class).getRingerMode());
	}
}
