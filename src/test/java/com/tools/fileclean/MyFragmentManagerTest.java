/*
 * Robolectric tests for MyFragmentManager, which lists files of one kind under external storage
 * and deletes the ticked ones. Before each test the shadow external storage points at a temporary
 * folder holding a.jpg (300 B), DCIM/b.PNG (100 B), Movies/c.mp4 (200 B), notes.txt (50 B) and an
 * 11 MB big.bin. The FRAGMENT_INDEX extra picks the list, seen here as 0 for images, 1 for videos
 * and 2 for big files, and a "path" extra limits where it looks. Without the storage permission
 * the screen first asks for it and loads only once its result comes back.
 */
package com.tools.fileclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.brarilor.R;
import com.tools.tools.ActivityResultHandler;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentManagerTest {
	@Rule
	public TemporaryFolder storage = new TemporaryFolder();
	File jpg, png, mp4, big;

	@Before
	public void files() throws Exception {
		ShadowEnvironment.setExternalStorageDirectory(storage.getRoot().toPath());
		jpg = file("a.jpg", 300);
		png = file("DCIM/b.PNG", 100);
		mp4 = file("Movies/c.mp4", 200);
		file("notes.txt", 50);
		big = file("big.bin", 0);
		// setLength makes the file 11 × 1024 × 1024 bytes long without writing them, so the
		// big-files list has one large file.
		new RandomAccessFile(big, "rw").setLength(11 * 1024 * 1024);
	}

	File file(String name, int size) throws Exception {
		File file = new File(storage.getRoot(), name);
		// Creates DCIM and Movies for the nested names.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[size]);
		out.close();
		return file;
	}

	@Test
	public void deletesTheCheckedImageUnderExternalStorage() {
		grant();
		MyFragmentManager activity = start(new Intent().putExtra("FRAGMENT_INDEX", 0));
		ListView list = (ListView) activity.findViewById(R.id.fileList);
		// The image match ignores case, so b.PNG is listed; c.mp4 and notes.txt are not.
		assertEquals("a.jpg b.PNG", names(list.getAdapter()));

		// Position 1 is b.PNG; its check box is ticked before Delete.
		list.getAdapter().getView(1, null, list).findViewById(R.id.fileCheck).performClick();
		activity.findViewById(R.id.fileDelete).performClick();
		assertFalse(png.exists());
		assertTrue(jpg.exists());
		assertEquals("a.jpg", names(list.getAdapter()));
		// The freed text shows the size of what was deleted, b.PNG's 100 bytes.
		assertEquals("Freed: 100 B", ((TextView) activity.findViewById(R.id.fileFreed)).getText().toString());
	}

	@Test
	public void matchesVideosAndBigFilesUnderThePath() {
		grant();
		String path = storage.getRoot().getPath();
		assertEquals("c.mp4", names(list(start(new Intent().putExtra("FRAGMENT_INDEX", 1).putExtra("path", path)))));
		assertEquals("big.bin", names(list(start(new Intent().putExtra("FRAGMENT_INDEX", 2).putExtra("path", path)))));
		// DCIM holds only the 100-byte b.PNG, so no file there counts as big.
		assertEquals("", names(list(start(new Intent().putExtra("FRAGMENT_INDEX", 2).putExtra("path", path + "/DCIM")))));
	}

	@Test
	public void asksForStorageAndLoadsOnceGranted() {
		// No permission yet, so the screen starts the app details settings for a result and lists
		// nothing.
		MyFragmentManager activity = start(new Intent().putExtra("FRAGMENT_INDEX", 1));
		Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, asked.getAction());
		assertEquals(0, list(activity).getCount());

		grant();
		// The result comes back with the storage request code, and with the permission now granted
		// the list loads.
		activity.onActivityResult(ActivityResultHandler.REQUEST_STORAGE, 0, null);
		ShadowLooper.idleMainLooper();
		assertEquals("c.mp4", names(list(activity)));
	}

	static void grant() {
		shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	static MyFragmentManager start(Intent intent) {
		MyFragmentManager activity = Robolectric.buildActivity(MyFragmentManager.class, intent).setup().get();
		// Idles so the list work posted during setup has run before the caller looks at it.
		ShadowLooper.idleMainLooper();
		return activity;
	}

	static ListAdapter list(MyFragmentManager activity) {
		return ((ListView) activity.findViewById(R.id.fileList)).getAdapter();
	}

	static String names(ListAdapter adapter) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Adapter items are File objects; names are joined with single spaces.
			names.append(i == 0 ? "" : " ").append(((File) adapter.getItem(i)).getName());
		}
		return names.toString();
	}
}
