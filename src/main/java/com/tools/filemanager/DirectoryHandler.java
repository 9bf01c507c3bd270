/*
 * Rebuilds the directory chooser's three parallel lists on the main thread: items for the adapter,
 * folders for the names and paths for what a tap opens. Entry i of each list belongs to the same
 * folder, which ItemClickListener relies on.
 */
package com.tools.filemanager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.SimpleAdapter;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * what 0 clears the list while a directory loads; what 1 shows the folder names in msg.obj.
 */
public class DirectoryHandler extends Handler {

	ChooseDirectory chooser;

	public DirectoryHandler(ChooseDirectory chooser) {
		super(Looper.getMainLooper());
		this.chooser = chooser;
	}

	@Override
	public void handleMessage(Message msg) {
		chooser.items.clear();
		chooser.folders.clear();
		chooser.paths.clear();
		if (msg.what == 1) {
			List names = (List) msg.obj;
			for (int i = 0; i < names.size(); i++) {
				String name = (String) names.get(i);
				Map item = new HashMap();
				item.put("name", name);
				chooser.items.add(item);
				chooser.folders.add(name);
				// The path is joined to chooser.directory when the message is handled, so
				// directory must still be the folder the loader listed.
				chooser.paths.add(new File(chooser.directory, name).getPath());
			}
			// emptyView changes only on what 1; while what 0 is shown it keeps its last state.
			chooser.emptyView.setVisibility(names.isEmpty() ? View.VISIBLE
					: View.GONE);
		}
		// The adapter is made on the first message and bound to the same items list, so later
		// messages only need a redraw.
		if (chooser.adapter == null) {
			chooser.adapter = new SimpleAdapter(chooser.ownerActivity,
					chooser.items, android.R.layout.simple_list_item_1,
					new String[] { "name" }, new int[] { android.R.id.text1 });
			chooser.listView.setAdapter(chooser.adapter);
		} else {
			chooser.adapter.notifyDataSetChanged();
		}
	}
}
