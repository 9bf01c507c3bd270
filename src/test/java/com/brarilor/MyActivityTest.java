/*
 * Checks that MyActivity opens on the tab stored as defaultTab, lists three tabs starting with
 * Status, and switches the current tab activity when a tab is clicked. The RealTabs shadows let
 * the real TabHost run and start each tab's activity.
 */
package com.brarilor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabs.RealTabHost.class, RealTabs.RealTabSpec.class,
		RealTabs.RealTabActivity.class, RealTabs.RealLocalActivityManager.class })
public class MyActivityTest {

	@Test
	public void opensOnTheStoredDefaultTabAndSwitchesTabs() {
		// The data directory gets fixed StatFs figures (100 blocks, 50 free, 50 available) so that
		// storage readings have something to report.
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 50, 50);
		// defaultTab 1 selects the process tab at startup.
		RuntimeEnvironment.getApplication().getSharedPreferences("com.brarilor", 0)
				.edit().putInt("defaultTab", 1).commit();
		MyActivity my = Robolectric.setupActivity(MyActivity.class);
		TabHost tabHost = my.getTabHost();

		assertEquals(3, tabHost.getTabWidget().getTabCount());
		assertEquals("Status", ((TextView) tabHost.getTabWidget().getChildTabViewAt(0)
				.findViewById(android.R.id.title)).getText().toString());
		assertTrue(my.getLocalActivityManager().getCurrentActivity() instanceof ProcessActivity);
		// The static layout2 is expected to be visible only while the process tab is shown and
		// GONE on the status tab.
		assertEquals(View.VISIBLE, MyActivity.layout2.getVisibility());

		tabHost.getTabWidget().getChildTabViewAt(0).performClick();
		assertTrue(my.getLocalActivityManager().getCurrentActivity() instanceof StatusActivity);
		assertEquals(View.GONE, MyActivity.layout2.getVisibility());
	}
}
