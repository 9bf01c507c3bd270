/*
 * Robolectric tests for the app backup and restore screens, using real APK files built by the aapt
 * tool. Before each test /sdcard is made a symbolic link to a temporary folder and deleted
 * afterwards, so the test needs permission to create that link and fails if /sdcard already
 * exists. install builds an APK and registers its PackageInfo with the shadow package manager; apk
 * alone only writes the file. waitForList waits for the progress bar to go, row builds each row
 * through the adapter and matches it by label, and tick clicks that row's position on the list.
 */
package com.tools.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brarilor.R;
import com.tools.filemanager.FileProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class BackupRestoreTest {

	/**
	 * TemporaryFolder removes its folders after each test; the link into it is deleted separately
	 * in removeLink.
	 */
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	// The screens name the backup folder under /sdcard: for the test, /sdcard is a link to a temporary folder.
	Path sdcard;
	/**
	 * The folder the screens use, reached through the link, so its files land in the temporary
	 * folder.
	 */
	File backupDir;

	@Before
	public void pointSdcardAtTemp() throws Exception {
		// createSymbolicLink throws if /sdcard already exists, for example a link left by an
		// interrupted run.
		sdcard = Files.createSymbolicLink(Paths.get("/sdcard"), temp.newFolder("sdcard").toPath());
		backupDir = new File("/sdcard/AndroidAssistant_appbackup");
	}

	@After
	public void removeLink() throws Exception {
		// If creating the link threw, sdcard stays null and nothing is deleted.
		if (sdcard != null)
			Files.delete(sdcard);
	}

	@Test
	public void backsUpTickedAppsAndMarksThem() throws Exception {
		install("org.sample.one", 3);
		install("org.sample.two", 5);
		install("org.sample.three", 7);
		AppBackupActivity activity = Robolectric.setupActivity(AppBackupActivity.class);
		ListView list = waitForList(activity);
		// "one" and "two" are ticked; "three" stays unticked and must not be backed up.
		tick(list, "one");
		tick(list, "two");

		activity.findViewById(R.id.button1).performClick();
		// Waits for the progress bar to be gone again after the backup.
		waitForList(activity);

		// Backup names are the package name followed by the version code: org.sample.one with 3
		// gives org.sample.one3.apk.
		assertTrue(new File(backupDir, "org.sample.one3.apk").isFile());
		assertTrue(new File(backupDir, "org.sample.two5.apk").isFile());
		// Only the two ticked apps are written; nothing for "three".
		assertEquals(2, backupDir.list().length);
		assertEquals("Version 3.0, Backed up", info(list, "one"));
		assertEquals("Version 7.0, Not backed up", info(list, "three"));
	}

	@Test
	public void restoreListsTheApksAndInstallsOnlyTheTickedOnes() throws Exception {
		backupDir.mkdirs();
		apk(backupDir, "org.sample.one", 3);
		apk(backupDir, "org.sample.two", 5);
		// Only org.sample.two is installed, so the two backed-up APKs show different install
		// states.
		install("org.sample.two", 5);
		AppRestoreActivity activity = Robolectric.setupActivity(AppRestoreActivity.class);
		ListView list = waitForList(activity);
		assertEquals(2, list.getCount());
		assertEquals("Version 3.0, Not installed", info(list, "one"));
		assertEquals("Version 5.0, Installed", info(list, "two"));

		tick(list, "two");
		activity.findViewById(R.id.button2).performClick();

		Intent intent = shadowOf(activity).getNextStartedActivity();
		// The install intent points at the FileProvider URI of the file as it lies in the folder,
		// org.sample.two.apk as named by apk().
		assertEquals(FileProvider.getUri(new File(backupDir, "org.sample.two.apk")), intent.getData());
		assertEquals("application/vnd.android.package-archive", intent.getType());
		// The queue is empty after that: the unticked org.sample.one is not offered for install.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void skipsFilesThatAreNoApk() throws Exception {
		// A separate folder, handed straight to loadApkFiles, so only its contents are scanned.
		File dir = temp.newFolder();
		apk(dir, "org.sample.one", 3);
		// Three entries that must be skipped: bytes that are no APK, a .txt file, and a directory
		// whose name ends in .apk.
		Files.write(new File(dir, "broken.apk").toPath(), new byte[] {1, 2, 3});
		Files.write(new File(dir, "notes.txt").toPath(), "text".getBytes());
		new File(dir, "folder.apk").mkdir();
		// Only created, not set up; loadApkFiles is then called directly on the chosen folder.
		AppRestoreActivity activity = Robolectric.buildActivity(AppRestoreActivity.class).create().get();

		activity.loadApkFiles(dir);

		assertEquals(1, activity.restoreItems.size());
		assertEquals("one", ((RestoreItem) activity.restoreItems.get(0)).label);
	}

	/**
	 * A real APK built by aapt, as the build makes R: the package's last name is its label.
	 */
	File apk(File dir, String packageName, int versionCode) throws Exception {
		// Each manifest gets a fresh folder, so repeated calls never overwrite one another's
		// manifest.
		File manifest = new File(temp.newFolder(), "AndroidManifest.xml");
		// The label is the text after the last dot: org.sample.one gives "one".
		String label = packageName.substring(packageName.lastIndexOf('.') + 1);
		Files.write(manifest.toPath(), ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\""
				+ " package=\"" + packageName + "\" android:versionCode=\"" + versionCode + "\""
				+ " android:versionName=\"" + versionCode + ".0\"><application android:label=\"" + label
				+ "\"/></manifest>").getBytes());
		File apk = new File(dir, packageName + ".apk");
		// Needs aapt on the PATH and the framework resources at that path; -f overwrites an
		// existing output, -M names the manifest, -I the framework to link against, -F the APK to
		// write, and inheritIO shows aapt's messages in the test log.
		Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(), "-I",
				"/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath()).inheritIO().start();
		// A nonzero exit code from aapt fails the test here rather than later with a missing file.
		assertEquals(0, aapt.waitFor());
		return apk;
	}

	void install(String packageName, int versionCode) throws Exception {
		String apk = apk(temp.newFolder(), packageName, versionCode).getPath();
		PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager().getPackageArchiveInfo(apk, 0);
		// Points sourceDir at the built file, so code reading the installed app's APK path finds a
		// real file to copy.
		info.applicationInfo.sourceDir = apk;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	static ListView waitForList(Activity activity) throws Exception {
		View progress = activity.findViewById(R.id.progressBar);
		// Up to 100 rounds of 50 ms, five seconds, idling the looper each time so results posted
		// from background work reach the views.
		for (int i = 0; i < 100; i++) {
			ShadowLooper.idleMainLooper();
			if (progress.getVisibility() == View.GONE)
				break;
			Thread.sleep(50);
		}
		assertEquals(View.GONE, progress.getVisibility());
		return (ListView) activity.findViewById(R.id.listView1);
	}

	static String info(ListView list, String label) {
		return ((TextView) row(list, label).findViewById(R.id.info)).getText().toString();
	}

	static void tick(ListView list, String label) {
		View row = row(list, label);
		// The tag holds the position row assigned, so the list's listener gets the row's real
		// position.
		list.performItemClick(row, (Integer) row.getTag(), 0);
	}

	static View row(ListView list, String label) {
		for (int i = 0; i < list.getCount(); i++) {
			// Builds a fresh row with no recycled view; the loop stops at the first matching name.
			View row = list.getAdapter().getView(i, null, list);
			row.setTag(i);
			if (((TextView) row.findViewById(R.id.name)).getText().toString().equals(label))
				return row;
		}
		throw new AssertionError("no row " + label);
	}
}
