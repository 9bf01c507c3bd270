/*
 * Modal dialog for browsing folders and picking one; a subclass supplies onDirectoryChosen to
 * receive the result. The constructor inflates the chooser layout, wires the buttons, path header
 * and list to listeners, loads the starting folder, then shows itself. changeDirectory checks that
 * a folder is readable, records it in the directory field and the header, and lists it on a
 * background thread. An unreadable folder raises an error alert instead.
 */
package com.tools.filemanager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.brarilor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class ChooseDirectory extends Dialog implements View.OnClickListener {
	TextView pathView;
	TextView emptyView;
	ListView listView;
	Button confirmButton;
	Button cancelButton;
	Button newFolderButton;
	LayoutInflater inflater;
	/**
	 * Built with this dialog; changeDirectory sends it message 0 each time a readable folder is
	 * entered.
	 */
	Handler handler = new DirectoryHandler(this);
	List items = new ArrayList();
	List folders = new ArrayList();
	List paths = new ArrayList();
	SimpleAdapter adapter;
	/**
	 * Folder currently displayed, set only by changeDirectory after the readability check, so it
	 * stays null until a readable folder is first entered.
	 */
	File directory;
	LinearLayout container;
	Activity ownerActivity;

	public ChooseDirectory() {
		super(null);
	}

	/**
	 * Shows itself, so callers only construct a subclass. title is a string resource id, and path
	 * must be non-null because changeDirectory calls canRead on it.
	 */
	public ChooseDirectory(Activity activity, File path,
			int title) {
		super(activity);
		this.setContentView(R.layout.chooser);
		ownerActivity = activity;
		inflater = LayoutInflater.from(activity);

		pathView = (TextView) this.findViewById(R.id.path);
		emptyView = (TextView) this.findViewById(R.id.empty);
		listView = (ListView) this.findViewById(R.id.list);
		container = (LinearLayout) this.findViewById(R.id.chooser);
		newFolderButton = (Button) this.findViewById(R.id.new_folder);
		newFolderButton.setOnClickListener(this);
		cancelButton = (Button) this.findViewById(R.id.cancel);
		cancelButton.setOnClickListener(this);
		confirmButton = (Button) this.findViewById(R.id.confirm);
		confirmButton.setOnClickListener(this);

		pathView.setOnClickListener(new PathClickListener(this));
		listView.setOnItemClickListener(new ItemClickListener(this));
		// Runs only after the views are found, because changeDirectory writes to pathView.
		changeDirectory(path);
		this.setTitle(title);
		this.show();
	}

	/**
	 * Receives the header text, which matches the directory field because changeDirectory sets
	 * both together.
	 */
	public abstract void onDirectoryChosen(String directoryPath);

	public final void changeDirectory(File dir) {
		// On failure, directory and pathView keep their previous values.
		if (dir.canRead() == false) {
			(new AlertDialog.Builder(ownerActivity))
					.setTitle(R.string.directory_error).setMessage(
							R.string.directory_error_detail).setPositiveButton(
							android.R.string.ok, new AlertOkListener(this))
					.show();
		} else {
			// Sent before directory is replaced.
			handler.sendEmptyMessage(0);
			directory = dir;
			pathView.setText(directory.getPath());
			// Lists the directory contents off the UI thread
			DirectoryLoader directoryLoader = new DirectoryLoader(this,
					directory);
			directoryLoader.start();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.new_folder:
			Dialog dialog = new Dialog(ownerActivity);
			View newFolderContainer = inflater.inflate(
					R.layout.new_folder_dialog, null);
			EditText editText = (EditText) newFolderContainer
					.findViewById(R.id.new_folder_name);
			NewFolderListener directoryListener = new NewFolderListener(this,
					editText, dialog);
			Button okButton = (Button) newFolderContainer
					.findViewById(R.id.new_folder);
			okButton.setOnClickListener(directoryListener);
			Button cancelButton = (Button) newFolderContainer
					.findViewById(R.id.cancel);
			cancelButton.setOnClickListener(directoryListener);
			// Pre-fills the default name fully selected, so typing replaces it at once.
			editText.setText(R.string.new_folder);
			Editable text = editText.getText();
			Selection.setSelection(text, 0, text.length());
			dialog.setTitle(R.string.new_folder);
			dialog.setContentView(newFolderContainer);
			dialog.show();
			Window window = dialog.getWindow();
			// Keeps the soft keyboard visible so a name can be typed right away.
			window.setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			break;
		case R.id.cancel:
			this.dismiss();
			break;
		case R.id.confirm:
			// Passes the displayed path to the subclass before the dialog closes.
			this.onDirectoryChosen(pathView.getText().toString());
			this.dismiss();
			break;
		}
	}
}
