/*
 * A tap in the directory chooser opens the folder at the same index in chooser.paths, which
 * DirectoryHandler keeps in step with the shown items.
 */
package com.tools.filemanager;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import java.io.File;

public class ItemClickListener implements OnItemClickListener {

	ChooseDirectory chooser;

	public ItemClickListener(ChooseDirectory chooser) {
		this.chooser = chooser;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		chooser.changeDirectory(new File((String) chooser.paths.get(position)));
	}
}
