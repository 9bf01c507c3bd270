/*
 * Runs the process tab inside MyActivity with three fake running processes, one of them on the
 * ignore list. It checks that the ignored process is hidden and that ending a row kills that
 * package and drops it from the adapter. settle here is also used by IgnoreActivityTest.
 */
package com.brarilor;

import static com.brarilor.StatusActivityTest.proc;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabs.RealTabHost.class, RealTabs.RealTabSpec.class,
		RealTabs.RealTabActivity.class, RealTabs.RealLocalActivityManager.class })
public class ProcessActivityTest {

	@Test
	public void listsRunningProcessesButIgnoredOnesAndEndsOne() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		// The second process's name carries a ":sync" suffix and it lists two packages, yet the
		// test expects its row to report com.example.b.
		shadowOf(am).setProcesses(Arrays.asList(proc("com.example.a", 400),
				proc("com.example.b:sync", 300, "com.example.shared", "com.example.b"),
				proc("com.example.ign", 400)));
		// Added before the activity starts so that the list is built without com.example.ign.
		IgnoreActivity.addIgnored(app, "Ignored", "com.example.ign");

		// tableIndex 1 opens MyActivity on the process tab.
		MyActivity my = Robolectric.buildActivity(MyActivity.class,
				new Intent().putExtra("tableIndex", 1)).setup().get();
		ProcessActivity process = (ProcessActivity) my.getLocalActivityManager()
				.getCurrentActivity();
		settle();
		ListAdapter adapter = process.listView.getAdapter();
		assertEquals(2, adapter.getCount());
		assertEquals("com.example.b", ((ProcessItem) adapter.getItem(1)).packageName);

		ViewGroup row = (ViewGroup) adapter.getView(1, null, process.listView);
		// Child 2 of a row is its end button: the package goes to killBackgroundProcesses, which
		// the shadow records, and the row leaves the adapter.
		row.getChildAt(2).performClick();
		assertEquals("com.example.b", shadowOf(am).getBackgroundPackage());
		assertEquals(1, adapter.getCount());
		assertEquals("com.example.a", ((ProcessItem) adapter.getItem(0)).packageName);
	}

	// Fifteen 30ms sleeps, each followed by a looper idle, give worker threads time to post their
	// results; the total wait is about half a second.
	static void settle() throws InterruptedException {
		for (int i = 0; i < 15; i++) {
			Thread.sleep(30);
			ShadowLooper.idleMainLooper();
		}
	}
}
