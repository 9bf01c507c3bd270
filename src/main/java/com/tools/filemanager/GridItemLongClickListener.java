/*
 * One instance is both the long-press listener and the menu's click listener, and it keeps the
 * pressed file in a field between the two calls.
 */
package com.tools.filemanager;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

import com.brarilor.R;

import java.io.File;

/**
 * Offers rename, delete, cut and details for the pressed entry.
 */
public class GridItemLongClickListener implements OnItemLongClickListener,
		DialogInterface.OnClickListener {

	FileManagerActivity activity;
	/**
	 * Set on each long press and read when a menu entry is picked, so the menu always acts on the
	 * last file pressed.
	 */
	File file;

	public GridItemLongClickListener(FileManagerActivity activity) {
		this.activity = activity;
	}

	public boolean onItemLongClick(AdapterView parent, View view, int position,
			long id) {
		file = (File) activity.files.get(position);
		new AlertDialog.Builder(activity)
				.setTitle(file.getName())
				.setItems(
						new String[] { activity.getString(R.string.rename),
								activity.getString(R.string.delete),
								activity.getString(R.string.cut),
								activity.getString(R.string.file_details_attr) },
						this).show();
		// Returning true consumes the long press, so no ordinary tap fires as well.
		return true;
	}

	public void onClick(DialogInterface dialog, int which) {
		// which is the index into the menu array, so the cases must follow its order: 0 rename, 1
		// delete, 2 cut, 3 details.
		switch (which) {
		case 0:
			activity.showRenameDialog(file);
			break;
		case 1:
			activity.showDeleteConfirm(file);
			break;
		case 2:
			activity.cutFile(file);
			break;
		case 3:
			activity.showFileDetails(file);
			break;
		}
	}
}
