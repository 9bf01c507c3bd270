/*
 * Checks that the settings list stores the chosen start page and refresh interval as numbers.
 * choose opens a row's dialog and picks an item.
 */
package com.brarilor;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	@Test
	public void choosingPagesAndIntervalsStoresThemAsNumbers() {
		SettingsActivity activity = Robolectric.setupActivity(SettingsActivity.class);

		// Row 0, item 1 stores defaultTab 1; row 1, item 2 is expected to set
		// MyActivity.refreshInterval to 60.
		choose(activity, 0, 1);
		choose(activity, 1, 2);
		assertEquals(1, activity.getSharedPreferences("com.brarilor", 0).getInt("defaultTab", 0));
		assertEquals(60, MyActivity.refreshInterval);
	}

	/**
	 * Opens the row's choice dialog, clicks the item, dismisses the dialog by hand and idles so
	 * that the choice's posted work runs.
	 */
	static void choose(SettingsActivity activity, int row, int item) {
		activity.getListView().performItemClick(null, row, row);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getListView().performItemClick(null, item, item);
		// the list posts its dismiss to the dialog's window, which never runs here
		dialog.dismiss();
		ShadowLooper.idleMainLooper();
	}
}
