/*
 * Lists a folder on its own thread so a large folder does not hold up the UI. Only subdirectories
 * are kept, and when listFiles returns null, as for an unreadable folder, the list posted is
 * empty.
 */
package com.tools.filemanager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Hands the sorted subfolder names of dir to the chooser's handler (what 1).
 */
public class DirectoryLoader extends Thread {

	ChooseDirectory chooser;
	File dir;

	public DirectoryLoader(ChooseDirectory chooser, File dir) {
		this.chooser = chooser;
		this.dir = dir;
	}

	@Override
	public void run() {
		List names = new ArrayList();
		File[] children = dir.listFiles();
		if (children != null) {
			for (int i = 0; i < children.length; i++) {
				if (children[i].isDirectory()) {
					names.add(children[i].getName());
				}
			}
		}
		// Case-insensitive order puts "apps" before "Music".
		Collections.sort(names, String.CASE_INSENSITIVE_ORDER);
		chooser.handler.sendMessage(chooser.handler.obtainMessage(1, names));
	}
}
