/*
 * One listener serves both buttons and tells them apart by view id; any id other than new_folder
 * only closes the dialog.
 */
package com.tools.filemanager;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.brarilor.R;

import java.io.File;

/**
 * The new-folder dialog's two buttons: new_folder makes the folder in the shown directory and
 * relists it, cancel only closes.
 */
public class NewFolderListener implements View.OnClickListener {

	ChooseDirectory chooser;
	EditText editText;
	Dialog dialog;

	public NewFolderListener(ChooseDirectory chooser, EditText editText,
			Dialog dialog) {
		this.chooser = chooser;
		this.editText = editText;
		this.dialog = dialog;
	}

	public void onClick(View view) {
		if (view.getId() == R.id.new_folder) {
			// The folder is made under chooser.directory, then that same directory is loaded again
			// so the new entry shows; if mkdir fails, the folder is listed unchanged.
			new File(chooser.directory, editText.getText().toString()).mkdir();
			chooser.changeDirectory(chooser.directory);
		}
		// The dialog closes for both buttons.
		dialog.dismiss();
	}
}
