/*
 * Robolectric tests for ChooseDirectory, a folder picker dialog whose onDirectoryChosen the tests
 * override to store the reported path in chosen. The list shows only the folders of the current
 * directory, loaded off the main thread, so names and idleUntil sleep and idle the main looper
 * until the list or the empty view shows the expected state. Clicking a row enters that folder,
 * clicking the path text goes up a level, and the new-folder dialog creates a folder inside the
 * one shown. A start folder that does not exist shows an alert, and confirming it closes the
 * chooser as well.
 */
package com.tools.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brarilor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ChooseDirectoryTest {

	/**
	 * Written by the anonymous subclasses when the chooser reports a path.
	 */
	String chosen;

	@Test
	public void entersGoesUpMakesAFolderAndReportsThePath() throws Exception {
		// The shadow external storage folder; note.txt is there to show that files are not listed.
		File root = Environment.getExternalStorageDirectory();
		new File(root, "Alpha").mkdirs();
		new File(root, "Music").mkdirs();
		new File(root, "note.txt").createNewFile();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ChooseDirectory chooser = new ChooseDirectory(activity, root, R.string.new_folder) {
			public void onDirectoryChosen(String directoryPath) {
				chosen = directoryPath;
			}
		};
		final ListView list = (ListView) chooser.findViewById(R.id.list);
		TextView path = (TextView) chooser.findViewById(R.id.path);
		final View empty = chooser.findViewById(R.id.empty);
		assertEquals(Arrays.asList("Alpha", "Music"), names(list, 2));

		// The path text changes right away on entering Alpha; Alpha has no subfolders, so the
		// empty view shows once loading ends.
		list.performItemClick(null, 0, 0);
		assertEquals(new File(root, "Alpha").getPath(), path.getText().toString());
		idleUntil(() -> empty.getVisibility() == View.VISIBLE);
		// Clicking the path goes up one level, back to root with both folders.
		path.performClick();
		assertEquals(Arrays.asList("Alpha", "Music"), names(list, 2));
		list.performItemClick(null, 1, 1);
		assertEquals(new File(root, "Music").getPath(), path.getText().toString());
		idleUntil(() -> empty.getVisibility() == View.VISIBLE);

		// Opens the dialog with a name field; its own new_folder button makes the folder inside
		// Music and the list reloads with it.
		chooser.findViewById(R.id.new_folder).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.new_folder_name)).setText("Made");
		dialog.findViewById(R.id.new_folder).performClick();
		assertEquals(Arrays.asList("Made"), names(list, 1));
		assertTrue(new File(root, "Music/Made").isDirectory());

		// Confirm reports the folder shown, Music, not the folder just made in it.
		chooser.findViewById(R.id.confirm).performClick();
		assertEquals(new File(root, "Music").getPath(), chosen);
	}

	@Test
	public void aMissingStartFolderClosesTheChooserWithItsAlert() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ChooseDirectory chooser = new ChooseDirectory(activity, new File("/no/such/dir"), R.string.new_folder) {
			public void onDirectoryChosen(String directoryPath) {
				chosen = directoryPath;
			}
		};
		// Even with a missing start folder the chooser is showing, with the alert on top of it.
		assertTrue(chooser.isShowing());
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idles so the dismissals posted by the button run before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(alert.isShowing());
		assertFalse(chooser.isShowing());
	}

	static void idleUntil(BooleanSupplier done) throws Exception {
		// Up to 500 rounds of 10 ms, five seconds; a timeout does not fail here, the assertions
		// that follow do.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Waits for the loader to show count folders and returns their names. */
	static List<String> names(final ListView list, final int count) throws Exception {
		// The adapter is null until the first load has set it.
		idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is itself a TextView holding the folder name.
			names.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
		}
		return names;
	}
}
