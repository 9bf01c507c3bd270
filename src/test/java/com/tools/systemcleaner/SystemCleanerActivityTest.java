/*
 * Builds a small external storage tree and one package with 4096 bytes of cache, then lets the
 * cleaner activity scan them into its seven buckets. The test unticks two buckets and cleans. The
 * assertions fix which file lands in which bucket by index. They also check that cleaning deletes
 * only the files of ticked buckets, while the unticked buckets keep their counts.
 */
package com.tools.systemcleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.PackageStats;
import android.view.View;
import android.widget.ListView;

import com.brarilor.R;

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
import java.io.FileWriter;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SystemCleanerActivityTest {

	@Rule
	public TemporaryFolder storage = new TemporaryFolder();

	@Test
	public void sortsStorageIntoBucketsAndCleansOnlyTickedOnes() throws Exception {
		File root = storage.getRoot();
		// Points external storage at the temporary folder, so the scan sees only the files made
		// below.
		ShadowEnvironment.setExternalStorageDirectory(root.toPath());
		File log = write(root, "Download/app.log", "log");
		File keep = write(root, "Download/notes.txt", "keep");
		File empty = write(root, "empty.txt", "");
		File emptyDir = new File(root, "Music/none");
		emptyDir.mkdirs();
		// Only 1234 is expected in bucket 2; LOST.DIR/readme is expected in no bucket and survives
		// the cleaning.
		File lost = write(root, "LOST.DIR/1234", "lost");
		File lostNamed = write(root, "LOST.DIR/readme", "lost");
		File thumb = write(root, "DCIM/.thumbnails/1.jpg", "thumb");
		PackageInfo info = new PackageInfo();
		info.packageName = "com.example.cache";
		PackageStats stats = new PackageStats(info.packageName);
		stats.cacheSize = 4096;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addPackage(info, stats);

		SystemCleanerActivity activity = Robolectric.setupActivity(SystemCleanerActivity.class);
		// Waits at most 300 × 10 ms, about 3 s, idling the main looper each turn, until the
		// progress bar is GONE, which the test takes as the end of the scan.
		for (int i = 0; i < 300 && activity.progressBar.getVisibility() != View.GONE; i++) {
			Thread.sleep(10);
			ShadowLooper.idleMainLooper();
		}
		CleanItem[] items = activity.items;
		assertEquals(4096, items[0].size);
		assertEquals(Arrays.asList(1, 1, 1, 0, 1, 1, 1), Arrays.asList(items[0].count, items[1].count,
				items[2].count, items[3].count, items[4].count, items[5].count, items[6].count));
		assertEquals(Collections.singletonList(thumb), items[1].files);
		assertEquals(Collections.singletonList(lost), items[2].files);
		assertEquals(Collections.singletonList(log), items[4].files);
		assertEquals(Collections.singletonList(emptyDir), items[5].files);
		assertEquals(Collections.singletonList(empty), items[6].files);

		ListView list = (ListView) activity.findViewById(R.id.listView1);
		// Rows start ticked: after these two clicks, buckets 0 and 4 keep their files and counts,
		// while every other non-empty bucket is emptied.
		list.performItemClick(null, 0, 0);
		list.performItemClick(null, 4, 4);
		activity.findViewById(R.id.button1).performClick();
		ShadowLooper.idleMainLooper();

		assertTrue(log.exists() && keep.exists() && lostNamed.exists());
		assertFalse(empty.exists() || emptyDir.exists() || lost.exists() || thumb.exists());
		assertEquals(Arrays.asList(1, 0, 1), Arrays.asList(items[0].count, items[2].count, items[4].count));
	}

	/**
	 * Creates missing parent folders and writes the text; an empty text leaves a zero-length file,
	 * which the empty-file bucket expects.
	 */
	static File write(File root, String path, String text) throws Exception {
		File file = new File(root, path);
		file.getParentFile().mkdirs();
		FileWriter writer = new FileWriter(file);
		writer.write(text);
		writer.close();
		return file;
	}
}
