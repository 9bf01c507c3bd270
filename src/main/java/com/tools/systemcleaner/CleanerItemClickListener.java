/*
 * Tapping a row flips its checked flag, saves it under the item's key so it is kept for the next
 * visit, and redraws the list.
 */
package com.tools.systemcleaner;

import android.view.View;
import android.widget.AdapterView;

public class CleanerItemClickListener implements AdapterView.OnItemClickListener {

	SystemCleanerActivity activity;

	public CleanerItemClickListener(SystemCleanerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CleanItem item = activity.items[position];
		item.checked = !item.checked;
		activity.prefs.edit().putBoolean(item.key, item.checked).commit();
		activity.adapter.notifyDataSetChanged();
	}
}
