/*
 * Browses the file system in a grid, starting at /sdcard. The path TextView holds the current
 * directory: navigateTo writes it and starts FileLoaderThread behind a cancelable wait dialog,
 * while back, paste, search and refresh read the directory back from it. Toolbar icons route
 * through onClick, and each dialog hands its result to a listener object built with this activity,
 * keeping its views in fields such as dialogView so they stay reachable after the method returns.
 * A one-entry clipboard of path, name and action is filled by cutFile and consumed by paste, which
 * runs cp or mv as a child process.
 */
package com.tools.filemanager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brarilor.R;
import com.brarilor.tools.AdBannerHelper;
import com.brarilor.tools.ScreenUtils;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FileManagerActivity extends Activity implements View.OnClickListener {

	private GridView gridView;
	EditText searchEditText;
	/**
	 * Static, so it holds the Resources of the most recently created instance.
	 */
	public static Resources resources;
	EditText newNameEditText;
	EditText renameEditText;
	private View dialogView;
	/**
	 * Clipboard: an empty path means nothing to paste; the action is "cut" or "copy" and selects
	 * mv or cp.
	 */
	private String clipboardPath = "";
	private String clipboardName = "";
	private String clipboardAction = "";

	SharedPreferences prefs;

	LayoutInflater inflater;
	TextView pathTextView;
	ImageView homeButton;
	private ImageView sortButton;
	ImageView backButton;
	ImageView pasteButton;
	ImageView createFileButton;
	ImageView searchButton;
	ImageView createFolderButton;

	List files = new ArrayList();

	Handler handler = new FileHandler(this);

	DecimalFormat sizeFormat = new DecimalFormat("0.00");

	FileGridAdapter adapter;
	ProgressDialog progressDialog;
	/**
	 * Home directory, and the point where the back key stops climbing and closes the screen.
	 */
	private String rootPath = "/sdcard";

	/**
	 * Reloads the directory shown in the path text view.
	 */
	private void refreshCurrentPath() {
		navigateTo(pathTextView.getText().toString());
		gridView.invalidate();
	}

	/**
	 * Unreadable files only get a warning. Directories open in place. Other files go, as a content
	 * URI that it may read, to whichever app handles the MIME type looked up from the file name.
	 */
	public final void openFile(File file) {

		if (!file.canRead()) {
			new AlertDialog.Builder(this)
					.setTitle(R.string.warn)
					.setMessage(R.string.file_is_cannot_read)
					.setPositiveButton(R.string.ok,
							new CannotReadOkListener(this)).show();
		} else {
			if (file.isDirectory()) {
				navigateTo(file.getPath());
			} else {
				Intent intent = new Intent("android.intent.action.VIEW");
				intent.setDataAndType(FileProvider.getUri(file),
						MimeTypes.types[MimeTypes.getTypeIndex(file.getName())]);
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					// No installed app handles this MIME type.
					Toast.makeText(this, R.string.file_no_app, Toast.LENGTH_SHORT).show();
				}
			}
		}

	}

	/**
	 * Updates the path text before the background load starts and does not check that dir exists;
	 * the dialog is cancelable, and dismissing it does not stop the thread.
	 */
	public final void navigateTo(String dir) {
		ProgressDialog progressDialog = ProgressDialog.show(this, "",
				getString(R.string.wait), true, true);
		File file = new File(dir);
		pathTextView.setText(dir);
		new FileLoaderThread(this, file, progressDialog).start();
	}

	/**
	 * Prefills the current name; the File itself goes to RenameOkListener.
	 */
	public final void showRenameDialog(File f) {
		dialogView = LayoutInflater.from(this).inflate(
				R.layout.filemanager_dialog_rename, null);
		renameEditText = (EditText) dialogView
				.findViewById(R.id.rename_edittext);
		renameEditText.setText(f.getName());
		Builder builder = new Builder(this)
				.setTitle(R.string.rename).setView(dialogView);
		builder.setPositiveButton(R.string.sure, new RenameOkListener(this, f));
		builder.setNegativeButton(R.string.cancel,
				new RenameCancelListener(this));
		builder.show();
	}

	/**
	 * Deletes children before their directory because File.delete fails on a non-empty directory;
	 * a directory that can't be listed (listFiles null) is treated as empty, and every delete
	 * result is ignored, so failures leave entries behind silently.
	 */
	public final void deleteRecursively(File f) {
		if (f.isDirectory()) {
			File[] files = f.listFiles();
			int size = files == null ? 0 : files.length;
			if (size > 0) {
				for (int i = 0; i < size; i++) {
					deleteRecursively(files[i]);
				}
			}
			f.delete();
		} else {
			f.delete();
		}
	}

	/**
	 * Only asks; the deletion itself is up to DeleteConfirmListener, which is handed f.
	 */
	public final void showDeleteConfirm(File f) {
		new Builder(this)
				.setTitle(
						getResources().getString(R.string.delete)
								+ " " + f.getName())
				.setMessage(R.string.confirm_del_file)
				.setPositiveButton(R.string.sure, new DeleteConfirmListener(this, f))
				.setNegativeButton(R.string.cancel, new DeleteCancelListener(this)).show();
	}

	/**
	 * Records the source and enables paste; nothing moves until paste runs mv into whatever
	 * directory is shown then.
	 */
	public final void cutFile(File f) {
		clipboardPath = f.getPath();
		clipboardName = f.getName();
		clipboardAction = "cut";
		pasteButton.setEnabled(true);
	}

	public final void showFileDetails(File f) {
		dialogView = LayoutInflater.from(this).inflate(
				R.layout.filemanager_dialog_details, null);
		TextView attrFileName = (TextView) dialogView
				.findViewById(R.id.attr_file_name);
		TextView fileType = (TextView) dialogView.findViewById(R.id.file_type);
		TextView fileLocation = (TextView) dialogView
				.findViewById(R.id.file_location);
		TextView fileSize = (TextView) dialogView.findViewById(R.id.file_size);
		TextView fileModTime = (TextView) dialogView
				.findViewById(R.id.file_mod_time);

		attrFileName.setText(String.format(getString(R.string.file_details_name), f.getName()));
		fileType.setText(String.format(getString(R.string.file_details_type), f.isDirectory() ? getResources().getString(R.string.file_details_folder)
				: getResources().getString(R.string.file_details_file)));
		fileLocation.setText(String.format(getString(R.string.file_details_location), f.getParentFile().getPath()));
		// Directories show their number of entries instead of a byte size; one that can't be listed
		// shows 0.
		if (f.isDirectory()) {
			File[] children = f.listFiles();
			fileSize.setText(String.format(getResources().getString(R.string.child_items_info), children == null ? 0 : children.length));
		} else {
			fileSize.setText(String.format(getString(R.string.file_details_size), MimeTypes.formatSize(f.length())));
		}
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(f.lastModified());
		fileModTime.setText(String.format(getString(R.string.file_details_mod_time), MimeTypes.formatDate(cal.getTime())));
		new Builder(this).setTitle(R.string.file_details_attr)
				.setView(dialogView)
				.setPositiveButton(R.string.sure, new DetailsOkListener(this)).show();
	}

	public void onClick(View view) {
		if (view == homeButton) {
			navigateTo(rootPath);
		} else if (view == pasteButton) {
			if (!clipboardPath.equals("")) {
				String dir = pathTextView.getText().toString();
				// The destination keeps the source name in the directory now shown, e.g. cutting
				// /sdcard/a.txt and pasting while in /sdcard/Music targets /sdcard/Music/a.txt.
				String destPath = dir + "/" + clipboardName;
				try {
					// Arguments passed separately so paths with spaces stay intact
					if (clipboardAction.equals("copy")) {
						// exec starts cp or mv and returns without waiting for it to finish, so
						// the reloads below may run before the change is on disk.
						Runtime.getRuntime().exec(
								new String[] { "cp", clipboardPath, destPath });
					} else if (clipboardAction.equals("cut")) {
						Runtime.getRuntime().exec(
								new String[] { "mv", clipboardPath, destPath });
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				// The clipboard is cleared even when exec threw, so a failed paste can't be
				// repeated.
				clipboardPath = "";
				clipboardName = "";
				clipboardAction = "";
				refreshCurrentPath();
				refreshCurrentPath();
				pasteButton.setEnabled(false);
			}
		} else if (view == createFileButton) {
			dialogView = LayoutInflater.from(this).inflate(
					R.layout.filemanager_dialog_newfile, null);
			((TextView) dialogView.findViewById(R.id.create_title))
					.setText(R.string.input_file_name);
			newNameEditText = (EditText) dialogView
					.findViewById(R.id.create_filename);
			newNameEditText.setText(R.string.create_new_file);
			Builder builder = new Builder(this)
					.setTitle(R.string.create_new_file).setView(dialogView);
			builder.setPositiveButton(R.string.sure, new CreateFileListener(this));
			builder.setNegativeButton(R.string.cancel,
					new CreateFileCancelListener(this));
			builder.show();
		} else if (view == createFolderButton) {
			dialogView = LayoutInflater.from(this).inflate(
					R.layout.filemanager_dialog_newfile, null);
			((TextView) dialogView.findViewById(R.id.create_title))
					.setText(R.string.input_folder_name);
			newNameEditText = (EditText) dialogView
					.findViewById(R.id.create_filename);
			newNameEditText.setText(R.string.create_new_foler);
			new Builder(this)
					.setTitle(R.string.create_new_foler)
					.setView(dialogView)
					.setPositiveButton(R.string.sure,
							new CreateFolderListener(this))
					.setNegativeButton(R.string.cancel,
							new CreateFolderCancelListener(this)).show();
		} else if (view == searchButton) {
			dialogView = LayoutInflater.from(this).inflate(
					R.layout.filemanager_search, null);
			searchEditText = (EditText) dialogView
					.findViewById(R.id.file_search_text);
			String path = pathTextView.getText().toString();
			// Search starts from the directory a results view came from:
			// "/sdcard/Music/search_results" becomes "/sdcard/Music".
			if (path.endsWith("/search_results")) {
				path = path
						.substring(0, path.lastIndexOf("/"));
			}
			((TextView) dialogView.findViewById(R.id.file_search_path))
					.setText(path);
			new Builder(this)
					.setTitle(R.string.search)
					.setView(dialogView)
					.setPositiveButton(R.string.search,
							new SearchListener(this, path))
					.setNegativeButton(R.string.cancel,
							new SearchCancelListener(this)).show();
		} else if (view == backButton) {
			String currentPath = pathTextView.getText().toString();
			// At the root the button just reloads it; elsewhere it drops the last segment, so
			// "/sdcard/Music" goes to "/sdcard".
			if (currentPath.equals(rootPath)) {
				navigateTo(currentPath);
			} else {
				navigateTo(currentPath.substring(0,
						currentPath.lastIndexOf("/")));
			}
		} else if (view == sortButton) {
			// The preselected option is the stored "sort" index, 0 by default; indexes 0, 1 and 2
			// match the name, time and size labels in that order.
			new Builder(this)
					.setTitle(R.string.pleaseselect)
					.setSingleChoiceItems(
							new String[] {
									getString(R.string.installer_name),
									getString(R.string.installer_time),
									getString(R.string.installer_size) },
							prefs.getInt("sort", 0),
							new SortChoiceListener(this))
					.setNeutralButton(R.string.close,
							new SortNeutralListener(this))
					.setOnCancelListener(new SortCancelListener(this)).show();
		}
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.filemanager_main);
		resources = getResources();
		pathTextView = (TextView) findViewById(R.id.file_textview01);
		// getPreferences(MODE_PRIVATE) keeps the sort choice private to this activity.
		prefs = getPreferences(MODE_PRIVATE);
		inflater = LayoutInflater.from(this);
		adapter = new FileGridAdapter(this, this);
		gridView = (GridView) findViewById(R.id.gridView1);
		// One column per 160 pixels of screen width, so a 720-pixel-wide screen gets 4 columns.
		gridView.setNumColumns(ScreenUtils.getScreenWidth(this) / 160);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new GridItemClickListener(this));
		gridView.setOnItemLongClickListener(new GridItemLongClickListener(this));
		// navigateTo needs only pathTextView, which is set above; the button fields are looked up
		// afterwards.
		navigateTo(rootPath);
		homeButton = (ImageView) findViewById(R.id.file_home_button);
		sortButton = (ImageView) findViewById(R.id.file_sort_button);
		backButton = (ImageView) findViewById(R.id.file_back_button);
		pasteButton = (ImageView) findViewById(R.id.file_paste_button);
		createFileButton = (ImageView) findViewById(R.id.file_createfile_button);
		createFolderButton = (ImageView) findViewById(R.id.file_createfolder_button);
		searchButton = (ImageView) findViewById(R.id.file_secher_button);
		homeButton.setOnClickListener(this);
		sortButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		pasteButton.setOnClickListener(this);
		createFileButton.setOnClickListener(this);
		createFolderButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		// Paste stays disabled until cutFile fills the clipboard.
		pasteButton.setEnabled(false);
		adContainer = (LinearLayout) findViewById(R.id.adLinearLayout);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back consumes the key: at the root it closes the activity, otherwise it loads the
		// parent, falling back to the root when the parent string is empty, as with "/data", which
		// cuts to "".
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (pathTextView.getText().toString().equals(rootPath)) {
				finish();
			} else {
				String parentFile = pathTextView.getText().toString()
						.substring(0, pathTextView.getText().toString().lastIndexOf("/"));
				navigateTo(parentFile.length() == 0 ? rootPath : parentFile);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	LinearLayout adContainer;

	@Override
	public void onPause() {
		try {
			adContainer.removeView(AdBannerHelper.getAdView(this));
		} catch (Exception e) {

		}
		super.onPause();
	}

	@Override
	public void onResume() {
		// Any exception from attaching or detaching the banner is ignored, such as addView
		// rejecting a view that already has a parent.
		try {
			adContainer.addView(AdBannerHelper.getAdView(this));
		} catch (Exception e) {

		}
		super.onResume();
	}
}
