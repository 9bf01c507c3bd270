/*
 * Checks BootActivity's two tabs of apps with boot receivers, user and system. It also checks that
 * ticking a row's box saves the package in the bootItem preferences and that unticking removes it.
 * The helpers register boot receivers in Robolectric's package manager and read rows by child
 * position. They rely on each row being a LinearLayout whose child 1 is the name and child 2 the
 * checkbox.
 */
package com.brarilor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BootActivityTest {

	/** An app whose receiver runs at boot. */
	static void bootApp(String packageName, String label, boolean system) {
		Context context = RuntimeEnvironment.getApplication();
		ApplicationInfo app = new ApplicationInfo();
		app.packageName = packageName;
		app.processName = packageName;
		app.nonLocalizedLabel = label;
		// The system flag decides which tab lists the app.
		app.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
		ResolveInfo receiver = new ResolveInfo();
		receiver.activityInfo = new ActivityInfo();
		receiver.activityInfo.packageName = packageName;
		receiver.activityInfo.processName = packageName;
		receiver.activityInfo.name = packageName + ".Receiver";
		receiver.activityInfo.applicationInfo = app;
		shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_BOOT_COMPLETED), receiver);
	}

	static ListAdapter loaded(ListView list) throws InterruptedException {
		// The adapter is set some time after setup. This sleeps 20 ms and runs pending main-looper
		// tasks up to 100 times, about 2 s, then returns whatever is set, which may be null.
		for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		return list.getAdapter();
	}

	static List names(ListAdapter adapter) {
		List names = new ArrayList();
		for (int i = 0; i < adapter.getCount(); i++) {
			names.add(((TextView) ((LinearLayout) adapter.getView(i, null, null)).getChildAt(1)).getText().toString());
		}
		return names;
	}

	/**
	 * Builds a new row from the adapter on each call, so it never hands back a view that was
	 * clicked earlier.
	 */
	static LinearLayout row(ListAdapter adapter, String name) {
		return (LinearLayout) adapter.getView(names(adapter).indexOf(name), null, null);
	}

	@Test
	public void listsUserAndSystemBootAppsAndKeepsTheCheckedOnes() throws Exception {
		bootApp("com.example.zip", "Zip", false);
		bootApp("com.example.alarm", "Alarm", false);
		bootApp("com.android.phonebook", "Phonebook", true);
		BootActivity activity = Robolectric.setupActivity(BootActivity.class);

		ListAdapter users = loaded(activity.userList);
		// this app's own boot receiver is a user one too
		assertEquals(Arrays.asList("Alarm", activity.getString(R.string.app_name), "Zip"), names(users));
		// The system list is not built until its tab is opened.
		assertNull(activity.systemList);

		activity.getTabHost().setCurrentTab(1);
		assertEquals(Arrays.asList("Phonebook"), names(loaded(activity.systemList)));

		((CheckBox) row(users, "Alarm").getChildAt(2)).performClick();
		assertTrue(activity.getSharedPreferences("bootItem", 0).contains("com.example.alarm"));
		// A row built after the click still shows the box ticked, so the ticked state survives a
		// redraw.
		CheckBox again = (CheckBox) row(users, "Alarm").getChildAt(2);
		assertTrue(again.isChecked());
		again.performClick();
		assertFalse(activity.getSharedPreferences("bootItem", 0).contains("com.example.alarm"));
	}
}
