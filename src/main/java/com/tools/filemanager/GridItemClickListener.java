/*
 * A tap on a grid cell opens that file through the activity; position indexes activity.files
 * directly, so the grid must show that list in the same order.
 */
package com.tools.filemanager;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import java.io.File;

public class GridItemClickListener implements OnItemClickListener {

	FileManagerActivity activity;

	public GridItemClickListener(FileManagerActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		activity.openFile((File) activity.files.get(position));
	}
}
