/*
 * Checks that the boot tip lists the package names passed in packageNameList, lets a tap uncheck
 * one, and on its button ends only the apps still checked and then finishes. Views are found by
 * child position inside the content view's first LinearLayout.
 */
package com.brarilor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SartupManagerBootTipTest {

	@Test
	public void endsTheAppsLeftChecked() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SartupManagerBootTip.class)
				.putExtra("packageNameList", new ArrayList(Arrays.asList("com.example.music", "com.example.maps")));
		SartupManagerBootTip tip = Robolectric.buildActivity(SartupManagerBootTip.class, intent).setup().get();
		// Within the layout, the list is child 1 and the button child 2.
		LinearLayout layout = (LinearLayout) ((ViewGroup) tip.findViewById(android.R.id.content)).getChildAt(0);
		ListView list = (ListView) layout.getChildAt(1);
		assertEquals("com.example.maps", list.getAdapter().getItem(1));

		// Tapping row 1 unchecks maps, leaving only music checked.
		list.performItemClick(null, 1, 1);
		((Button) layout.getChildAt(2)).performClick();
		// The shadow records the package passed to killBackgroundProcesses, and it is expected to
		// be music.
		assertEquals("com.example.music", shadowOf(tip.getSystemService(ActivityManager.class)).getBackgroundPackage());
		assertTrue(tip.isFinishing());
	}
}
