/*
 * One row of the cleaner. It holds icon and label resources, the count, size and files a scan
 * found, and a checked flag saved under the label's resource entry name.
 */
package com.tools.systemcleaner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CleanItem {

	int icon;
	int label;
	String key;
	int count = 0;
	long size = 0;
	List<File> files = new ArrayList<File>();
	boolean checked;

	public CleanItem(SystemCleanerActivity activity, int icon, int label) {
		this.icon = icon;
		this.label = label;
		key = activity.getResources().getResourceEntryName(label);
		// A row starts checked unless the user unchecked it before.
		checked = activity.prefs.getBoolean(key, true);
	}
}
