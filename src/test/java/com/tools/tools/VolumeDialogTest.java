/*
 * Checks that building a volume dialog dismisses the dialog passed in. It also checks that moving
 * one of its sliders sets that slider's stream volume, here the music stream at 4.
 */
package com.tools.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.media.AudioManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class VolumeDialogTest {

	@Test
	public void aSliderSetsItsStreamsVolumeAndThePendingDialogGivesWay() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		Dialog pending = new Dialog(activity);
		pending.show();

		new VolumeDialog(pending, activity);
		assertFalse(pending.isShowing());

		LinearLayout sliders = (LinearLayout) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		// The dialog's view is expected to be a LinearLayout whose child at index 3 is the media
		// slider.
		SeekBar media = (SeekBar) sliders.getChildAt(3);
		// Calls the slider's listener directly with fromUser true, as a drag would.
		shadowOf(media).getOnSeekBarChangeListener().onProgressChanged(media, 4, true);
		AudioManager audioManager = activity.getSystemService(AudioManager.class);
		assertEquals(4, audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
	}
}
