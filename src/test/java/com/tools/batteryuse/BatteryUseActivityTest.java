/*
 * Robolectric tests for BatteryUseActivity, its process list and its sort order. The config swaps
 * in EndingActivityManager, a shadow of ActivityManager whose killBackgroundProcesses only records
 * the package name in a static list. The test clears that list first, since static state carries
 * over between tests in the same class. process builds RunningAppProcessInfo entries with pids
 * counted down from Integer.MAX_VALUE, and waitForRows polls until background loading has filled
 * the adapter.
 */
package com.tools.batteryuse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.brarilor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BatteryUseActivityTest.EndingActivityManager.class)
public class BatteryUseActivityTest {

	@Implements(ActivityManager.class)
	public static class EndingActivityManager extends ShadowActivityManager {
		/**
		 * Static and shared by every shadow instance, so the test can read it without reaching the
		 * shadow.
		 */
		static List<String> ended = new ArrayList<String>();

		@Implementation
		protected void killBackgroundProcesses(String packageName) {
			ended.add(packageName);
		}
	}

	@Test
	public void listsProcessesAndEndsOnlyTheTickedOnes() throws Exception {
		EndingActivityManager.ended.clear();
		// "activity" is the name under which Context looks up the ActivityManager.
		ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService("activity");
		// The first process has one package; the second, org.sample.two:remote, carries two,
		// org.shared and org.sample.two.
		shadowOf(am).setProcesses(Arrays.asList(process(1, "org.sample.one", "org.sample.one"),
				process(2, "org.sample.two:remote", "org.shared", "org.sample.two")));
		BatteryUseActivity activity = Robolectric.setupActivity(BatteryUseActivity.class);
		waitForRows(activity, 2);
		// a shared process is listed under the package that prefixes its name
		assertEquals("org.sample.two", ((ProcessItem) activity.adapter.getItem(1)).packageName);

		// The row is built through the adapter; its child at index 2 is the check box, and only
		// row 0 is ticked.
		LinearLayout row = (LinearLayout) activity.adapter.getView(0, null, activity.listView);
		((CheckBox) row.getChildAt(2)).performClick();
		activity.findViewById(R.id.button1).performClick();
		// The list is loaded again after ending, so wait for it before reading the record.
		waitForRows(activity, 2);

		assertEquals(List.of("org.sample.one"), EndingActivityManager.ended);
	}

	@Test
	public void highestUseComesFirst() {
		BatteryUseActivity activity = Robolectric.setupActivity(BatteryUseActivity.class);
		// cpuUsage is set directly, so the order depends only on the comparator: 250 must sort
		// ahead of 5.
		ProcessItem low = new ProcessItem(activity, process(1, "a", "a"), "a");
		ProcessItem high = new ProcessItem(activity, process(2, "b", "b"), "b");
		low.cpuUsage = 5;
		high.cpuUsage = 250;
		List items = new ArrayList(Arrays.asList(low, high));
		Collections.sort(items, activity.comparator);
		assertEquals(Arrays.asList(high, low), items);
	}

	// pids with no /proc entry, so the host's own processes don't set the use
	static RunningAppProcessInfo process(int pid, String name, String... packages) {
		// pid 1 becomes 2147483646 and pid 2 becomes 2147483645.
		return new RunningAppProcessInfo(name, Integer.MAX_VALUE - pid, packages);
	}

	static void waitForRows(BatteryUseActivity activity, int rows) throws InterruptedException {
		// Up to 200 rounds of 10 ms; one more idle afterwards runs anything posted after the count
		// was reached.
		for (int i = 0; i < 200 && activity.adapter.getCount() != rows; i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		ShadowLooper.idleMainLooper();
	}
}
