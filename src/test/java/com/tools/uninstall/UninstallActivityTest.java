/*
 * Installs two user packages and one under /system/app, then waits for the uninstall activity to
 * load its list. Only the user packages may be listed and shown. Ticking one row and pressing the
 * button must start exactly one delete request, for that package.
 */
package com.tools.uninstall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;

import com.brarilor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UninstallActivityTest {

	@Test
	public void listsUserAppsAndUninstallsOnlyTheTickedOnes() throws Exception {
		install("org.sample.one", "/data/app/one.apk");
		install("org.sample.two", "/data/app/two.apk");
		install("org.sample.system", "/system/app/system.apk");
		UninstallActivity activity = Robolectric.setupActivity(UninstallActivity.class);
		// Polls at most 200 × 10 ms, about 2 s, idling the main looper until the progress bar is
		// GONE.
		for (int i = 0; i < 200 && activity.progressBar.getVisibility() != View.GONE; i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}

		List<String> listed = new ArrayList<String>();
		for (Object o : activity.userApps) {
			listed.add(((AppItem) o).packageName);
		}
		// Uses containsAll rather than equality, since other installed packages may be listed too.
		assertTrue(listed.containsAll(List.of("org.sample.one", "org.sample.two")));
		assertFalse(listed.contains("org.sample.system"));
		assertEquals(activity.userApps.size(), activity.listView.getAdapter().getCount());

		// The row position is the package's index in userApps, which holds while the adapter shows
		// userApps in that order.
		activity.listView.performItemClick(null, listed.indexOf("org.sample.two"), 0);
		activity.findViewById(R.id.button1).performClick();

		Intent delete = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DELETE, delete.getAction());
		assertEquals("package:org.sample.two", delete.getDataString());
		// No second intent: the unticked package gets no delete request.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	/**
	 * Only the package name and sourceDir are set, with flags left at 0, so the source path is the
	 * only thing that marks the system app.
	 */
	static void install(String packageName, String sourceDir) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.sourceDir = sourceDir;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}
}
