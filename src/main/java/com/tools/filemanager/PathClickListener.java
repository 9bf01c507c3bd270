/*
 * Moves the chooser up one folder on a tap; at the root getParentFile returns null and the tap is
 * ignored.
 */
package com.tools.filemanager;

import android.view.View;

import java.io.File;

/**
 * A tap on the path text goes up to the parent folder.
 */
public class PathClickListener implements View.OnClickListener {

	ChooseDirectory chooser;

	public PathClickListener(ChooseDirectory chooser) {
		this.chooser = chooser;
	}

	public void onClick(View view) {
		File parent = chooser.directory.getParentFile();
		if (parent != null) {
			chooser.changeDirectory(parent);
		}
	}
}
