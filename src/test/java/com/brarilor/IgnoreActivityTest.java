/*
 * Checks that the ignore-list screen can add a user app through its picker dialog, remove it with
 * a confirmed tap, and clear every entry at once. After each action the test checks both the
 * stored list and the on-screen adapter. It borrows the sleep-and-idle settle loop from
 * ProcessActivityTest so that posted work has run before anything is asserted.
 */
package com.brarilor;

import static com.brarilor.ProcessActivityTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IgnoreActivityTest {

	@Test
	public void addsAUserAppRemovesItAndClearsAll() throws Exception {
		PackageInfo info = new PackageInfo();
		info.packageName = "com.example.notes";
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = "com.example.notes";
		IgnoreActivity activity = Robolectric.setupActivity(IgnoreActivity.class);
		// The package is installed only after setup, and the add dialog below still finds it among
		// activity.userApps.
		shadowOf(activity.getPackageManager()).installPackage(info);
		// The panel is the content view's first child; the ignored list is its child 0 and the
		// button row its child 2, so changing that layout order breaks these casts.
		ViewGroup panel = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content))
				.getChildAt(0);
		ListView list = (ListView) panel.getChildAt(0);
		ViewGroup buttons = (ViewGroup) panel.getChildAt(2);
		settle();

		// Button 2 opens a list of user apps. The clicked row must be the app's position in
		// activity.userApps, and the neutral button confirms the pick.
		buttons.getChildAt(2).performClick();
		settle();
		AlertDialog choice = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		int index = activity.userApps.indexOf(find(activity.userApps, "com.example.notes"));
		shadowOf(choice).clickOnItem(index);
		choice.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		settle();
		assertEquals("[com.example.notes]", IgnoreActivity.getIgnoredPackages(activity).toString());
		assertEquals(1, list.getAdapter().getCount());

		// Tapping an ignored row asks for confirmation, and the positive button removes the entry
		// from storage and from the list.
		list.performItemClick(null, 0, 0);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE)
				.performClick();
		settle();
		assertTrue(IgnoreActivity.getIgnoredPackages(activity).isEmpty());
		assertEquals(0, list.getAdapter().getCount());

		// Two entries are added directly so that button 0, which clears everything, has more than
		// one entry to remove.
		IgnoreActivity.addIgnored(activity, "A", "com.example.a");
		IgnoreActivity.addIgnored(activity, "B", "com.example.b");
		buttons.getChildAt(0).performClick();
		settle();
		assertTrue(IgnoreActivity.getIgnoredPackages(activity).isEmpty());
	}

	/**
	 * Linear search matching ApplicationInfo.packageName exactly; returns null when no entry
	 * matches.
	 */
	static Object find(List apps, String packageName) {
		for (Object app : apps) {
			if (((ApplicationInfo) app).packageName.equals(packageName)) {
				return app;
			}
		}
		return null;
	}
}
