/*
 * Robolectric test for CacheCleanerActivity, which lists apps that have cache, shows their count
 * and total size on its clean button, opens an app's settings on a row click, and frees storage on
 * the button. Package stats come from the shadow package manager; scanning runs behind a dialog
 * that the test waits on. The free-storage request is read from the activity's freeStorageArgs,
 * and the test answers it through the observer found there, as the system would.
 */
package com.tools.cachecleaner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.IPackageDataObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.provider.Settings;
import android.widget.Button;
import android.widget.ListView;

import com.brarilor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CacheCleanerActivityTest {

	@Test
	public void listsAppCachesWithTheirTotalAndCleansThem() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// 1572864 bytes is 1.5 × 1024 × 1024; adding 2048 still shows as 1.5 MB. The package with
		// no cache must not be listed.
		addPackage(app, "com.example.big", 1572864);
		addPackage(app, "com.example.nocache", 0);
		addPackage(app, "com.example.small", 2048);

		CacheCleanerActivity activity = Robolectric.setupActivity(CacheCleanerActivity.class);
		// The scan dialog stays up until the background work finishes; poll up to 300 times with
		// 10 ms pauses.
		for (int i = 0; i < 300 && ShadowDialog.getLatestDialog().isShowing(); i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		ListView list = (ListView) activity.findViewById(R.id.list);
		Button clean = (Button) activity.findViewById(R.id.button1);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Clean all: 2 apps, 1.5 MB", clean.getText().toString());

		// The first row is com.example.big; its click opens that package's details screen.
		list.performItemClick(null, 0, 0);
		Intent details = shadowOf(activity).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
		assertEquals("package:com.example.big", details.getDataString());

		clean.performClick();
		ShadowLooper.idleMainLooper();
		// The first recorded argument is the requested size, Long.MAX_VALUE; the second is the
		// observer the result goes to.
		assertEquals(Long.MAX_VALUE, activity.freeStorageArgs[0]);
		// The system answers the request through the observer it was handed.
		((IPackageDataObserver) activity.freeStorageArgs[1]).onRemoveCompleted(null, true);
		ShadowLooper.idleMainLooper();
		// After a successful answer the list is empty and the button shows the zero total.
		assertEquals(0, list.getAdapter().getCount());
		assertEquals("Clean all: 0 apps, 0 KB", clean.getText().toString());
	}

	static void addPackage(Application app, String name, long cacheSize) {
		PackageInfo info = new PackageInfo();
		info.packageName = name;
		PackageStats stats = new PackageStats(name);
		stats.cacheSize = cacheSize;
		// Attaching PackageStats with the package supplies the cacheSize the activity reads.
		shadowOf(app.getPackageManager()).addPackage(info, stats);
	}
}
