/*
 * Checks that the system-info list shows device rows built from Build values. It also checks that
 * the activity formats memory sizes and gives a fixed text when a CPU frequency file cannot be
 * read.
 */
package com.tools.systeminfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brarilor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SystemInfoActivityTest {

	@Test
	public void listsDeviceRowsWithRealValues() {
		SystemInfoActivity activity = Robolectric.setupActivity(SystemInfoActivity.class);
		ListAdapter adapter = ((ListView) activity.findViewById(R.id.listView1)).getAdapter();

		assertEquals(activity.getString(R.string.systeminfo_device), value(adapter, 0, 0));
		assertEquals(Build.MANUFACTURER + " " + Build.MODEL, value(adapter, 0, 1));
		assertTrue(value(adapter, 1, 1).startsWith(Build.VERSION.RELEASE));
		assertTrue(value(adapter, 5, 1).matches("[0-9.]+ (MB|GB)"));
	}

	@Test
	public void formatsSizesAndFrequencies() {
		SystemInfoActivity activity = Robolectric.setupActivity(SystemInfoActivity.class);
		// The expected texts read the argument as kilobytes: 524288 / 1024 = 512 MB, and 3145728 /
		// 1024 / 1024 = 3 GB.
		assertEquals("512 MB", activity.formatSize(524288));
		assertEquals("3 GB", activity.formatSize(3145728));
		assertEquals("Unkown", activity.readCpuFrequency("/no/such/cpufreq"));
	}

	/**
	 * Renders a row with no view to reuse and no parent; child 0 is the label and child 1 the
	 * value.
	 */
	static String value(ListAdapter adapter, int row, int column) {
		LinearLayout layout = (LinearLayout) adapter.getView(row, null, null);
		return ((TextView) layout.getChildAt(column)).getText().toString();
	}
}
