/*
 * Checks that the screen-saving activity writes the system brightness settings from its controls.
 * Once the write-settings app-op is denied, it must leave the stored value alone and open the
 * settings page for that permission instead. Both checks run on one activity, so the denial has to
 * come after the allowed writes.
 */
package com.tools.powersaving;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.os.Process;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SaveBatteryScreenActivityTest {

	@Test
	public void writesTheChosenBrightnessAndAsksForThePermissionWithoutIt() throws Exception {
		// setupActivity runs create, start and resume, so the controls' listeners are attached
		// before any click.
		SaveBatteryScreenActivity activity = Robolectric.setupActivity(SaveBatteryScreenActivity.class);
		activity.autoBox.performClick();
		assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC,
				Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE));
		activity.autoBox.performClick();
		// Calls the bar's listener directly with fromUser true, as a drag would; the same 40 must
		// then be read back from SCREEN_BRIGHTNESS.
		shadowOf(activity.brightnessBar).getOnSeekBarChangeListener().onProgressChanged(activity.brightnessBar, 40, true);
		assertEquals(40, Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));

		shadowOf(RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class)).setMode(
				AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ERRORED);
		shadowOf(activity.brightnessBar).getOnSeekBarChangeListener().onProgressChanged(activity.brightnessBar, 90, true);
		assertEquals(40, Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
		assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
	}
}
