/*
 * Robolectric tests for FileManagerActivity: browsing, opening files, renaming, deleting,
 * creating, cut and paste, sorting, searching, and the MimeTypes helpers. setUp builds a tree in
 * the shadow external storage with folders Alpha and Music (holding song.mp3) and files a.txt (1
 * B), b.jpg (3000 B) and c.mp3 (100 B), given modification times 2000, 1000 and 3000 seconds after
 * a fixed base, then shows the root. Listings put folders first and then files by name. Loads run
 * off the main thread behind a ProgressDialog, so settle idles the looper until no such dialog is
 * showing. longPress opens an item's menu dialog and picks an entry, and type fills the newest
 * alert dialog and presses its positive button, so each action is a longPress or button click
 * followed by type.
 */
package com.tools.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.brarilor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileManagerActivityTest {

	File root;
	FileManagerActivity activity;
	GridView grid;

	@Before
	public void setUp() throws Exception {
		root = Environment.getExternalStorageDirectory();
		new File(root, "Alpha").mkdirs();
		new File(root, "Music").mkdirs();
		write("Music/song.mp3", 10, 0);
		write("a.txt", 1, 2000);
		write("b.jpg", 3000, 1000);
		write("c.mp3", 100, 3000);
		activity = Robolectric.setupActivity(FileManagerActivity.class);
		grid = (GridView) activity.findViewById(R.id.gridView1);
		// Settles after the activity's own first load, then shows the storage root and settles
		// again.
		settle();
		activity.navigateTo(root.getPath());
		settle();
	}

	@Test
	public void browsesFoldersFirstOpensFilesAndGoesBack() throws Exception {
		assertEquals(Arrays.asList("Alpha", "Music", "a.txt", "b.jpg", "c.mp3"), names());
		// Position 1 is Music, which holds only song.mp3.
		grid.performItemClick(null, 1, 1);
		settle();
		assertEquals(Arrays.asList("song.mp3"), names());
		grid.performItemClick(null, 0, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The type comes from the .mp3 extension.
		assertEquals("audio/mpeg", intent.getType());
		// Back with a null event goes up to the parent folder, the root.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		settle();
		assertEquals(root.getPath(), path());

		// A dangling link: listed as gone.txt at position 5, after c.mp3, but not readable.
		Files.createSymbolicLink(new File(root, "gone.txt").toPath(), new File(root, "nowhere").toPath());
		activity.navigateTo(root.getPath());
		settle();
		grid.performItemClick(null, 5, 5);
		assertEquals(activity.getString(R.string.file_is_cannot_read),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Unreadable, so only the alert shows and nothing is started.
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void aFileGoesOutAsAReadableContentUriAndAMissingViewerIsToldOf() throws Exception {
		// Position 2 is a.txt, one byte long, so read returns 1.
		grid.performItemClick(null, 2, 2);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("content", intent.getData().getScheme());
		// The read grant lets the viewer open the content URI it receives.
		assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		assertEquals("text/plain", activity.getContentResolver().getType(intent.getData()));
		InputStream in = activity.getContentResolver().openInputStream(intent.getData());
		assertEquals(1, in.read(new byte[8]));
		in.close();

		// With checkActivities on, starting an intent no activity resolves throws, and the screen
		// answers with a toast.
		shadowOf(activity.getApplication()).checkActivities(true);
		grid.performItemClick(null, 2, 2);
		assertEquals(activity.getString(R.string.file_no_app), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void renamesDeletesAndCreates() throws Exception {
		// Menu entry 0 on a.txt renames it; the list is sorted again, so renamed.txt comes last.
		longPress(2, 0);
		type(R.id.rename_edittext, "renamed.txt");
		assertEquals(Arrays.asList("Alpha", "Music", "b.jpg", "c.mp3", "renamed.txt"), names());
		longPress(1, 1);
		// Entry 1 on Music deletes it with its contents; the confirm dialog has no field, so only
		// the button is pressed.
		type(0, null);
		assertFalse(new File(root, "Music").exists());
		activity.findViewById(R.id.file_createfile_button).performClick();
		type(R.id.create_filename, "new.txt");
		activity.findViewById(R.id.file_createfolder_button).performClick();
		type(R.id.create_filename, "Beta");
		assertEquals(Arrays.asList("Alpha", "Beta", "b.jpg", "c.mp3", "new.txt", "renamed.txt"), names());
		assertTrue(new File(root, "Beta").isDirectory());
		// Position 1 is now Beta; menu entry 3 shows details, and the empty folder contains 0
		// items.
		longPress(1, 3);
		assertEquals("Contains: 0 items", ((TextView) ShadowAlertDialog.getLatestAlertDialog()
				.findViewById(R.id.file_size)).getText().toString());
	}

	@Test
	public void cutsAndPastesIntoTheShownFolder() throws Exception {
		// Position 3 is b.jpg, and menu entry 2 cuts it; then Alpha is entered and the paste runs
		// there.
		longPress(3, 2);
		grid.performItemClick(null, 0, 0);
		settle();
		activity.findViewById(R.id.file_paste_button).performClick();
		File moved = new File(root, "Alpha/b.jpg");
		// The move runs on another thread, so the file system is polled for up to two seconds.
		for (int i = 0; i < 200 && !moved.exists(); i++) {
			Thread.sleep(10);
		}
		settle();
		// Lists the shown folder again so the moved file appears.
		activity.navigateTo(path());
		settle();
		assertEquals(Arrays.asList("b.jpg"), names());
		assertFalse(new File(root, "b.jpg").exists());
		// The cut is used up, so paste is disabled.
		assertFalse(activity.findViewById(R.id.file_paste_button).isEnabled());
	}

	@Test
	public void sortsByTheChosenOrderAndSearches() throws Exception {
		activity.findViewById(R.id.file_sort_button).performClick();
		// Entry 1 sorts newest first: c.mp3 (3000 s), a.txt (2000 s), b.jpg (1000 s); folders keep
		// positions 0 and 1, so only the files are compared.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		settle();
		assertEquals(Arrays.asList("c.mp3", "a.txt", "b.jpg"), names().subList(2, 5));
		activity.findViewById(R.id.file_sort_button).performClick();
		// Entry 2 sorts largest first: b.jpg 3000 B, c.mp3 100 B, a.txt 1 B.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		settle();
		assertEquals(Arrays.asList("b.jpg", "c.mp3", "a.txt"), names().subList(2, 5));

		activity.findViewById(R.id.file_secher_button).performClick();
		// The search ignores case and looks into subfolders; results show under a search_results
		// path, and their order is not checked, hence the sets.
		type(R.id.file_search_text, "MP3");
		assertEquals(root.getPath() + "/search_results", path());
		assertEquals(new HashSet<String>(Arrays.asList("c.mp3", "song.mp3")), new HashSet<String>(names()));
	}

	@Test
	public void mapsNamesToTypesAndFormatsSizes() {
		assertEquals("image/jpeg", MimeTypes.types[MimeTypes.getTypeIndex("Photo.JPG")]);
		assertEquals("*/*", MimeTypes.types[MimeTypes.getTypeIndex("README")]);
		assertEquals("*/*", MimeTypes.types[MimeTypes.getTypeIndex("archive.mp3.bak")]);
		// Below 1024 bytes sizes are plain bytes; above, two decimals: 1536 / 1024 gives 1.50 KB.
		assertEquals("1023 B", MimeTypes.formatSize(1023));
		assertEquals("1.50 KB", MimeTypes.formatSize(1536));
		assertEquals("5.00 MB", MimeTypes.formatSize(5L * 1024 * 1024));
	}

	void write(String name, int size, long seconds) throws Exception {
		File file = new File(root, name);
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[size]);
		out.close();
		// A fixed base in milliseconds plus the offset, so the files differ in age for the date
		// sort.
		file.setLastModified(1600000000000L + seconds * 1000);
	}

	void longPress(int position, int item) {
		// Calls the listener directly with a null view; position and id are the same number.
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, position, position);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	/** Types into the newest dialog's field (if any) and presses its positive button. */
	void type(int id, String text) throws Exception {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (text != null) {
			((EditText) dialog.findViewById(id)).setText(text);
		}
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Settles so the reload triggered by the dialog has finished.
		settle();
	}

	/** Waits until every load has shown its list and closed its progress dialog. */
	void settle() throws Exception {
		// Idles first so a load just posted has shown its dialog before loading() looks.
		shadowOf(Looper.getMainLooper()).idle();
		// Up to 500 rounds of 10 ms, five seconds.
		for (int i = 0; i < 500 && loading(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static boolean loading() {
		// getShownDialogs also returns dialogs already closed, so only showing ones count.
		return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing());
	}

	String path() {
		return ((TextView) activity.findViewById(R.id.file_textview01)).getText().toString();
	}

	List<String> names() {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// Builds a fresh cell for each position and reads its file_name text.
			TextView name = (TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.file_name);
			names.add(name.getText().toString());
		}
		return names;
	}
}
