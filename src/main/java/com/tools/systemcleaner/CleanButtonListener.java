/*
 * Cleans every checked row of the activity's items. Rows 1 to 6 delete their collected files and
 * zero their numbers, 7 and 8 clear browser history and clipboard, and 9 to 12 clear one search
 * history each. Row 0 frees storage; if it is unchecked, STORAGE_FREED is sent at once so the list
 * is still refreshed.
 */
package com.tools.systemcleaner;

import android.view.View;

import java.io.File;

public class CleanButtonListener implements View.OnClickListener {

	/**
	 * These are content provider authorities: entry i belongs to row 9 + i.
	 */
	static final String[] SEARCH_AUTHORITIES = {
			"com.android.vending.SuggestionsProvider",
			"com.google.android.gm.SuggestionsProvider",
			"com.google.earth.SearchSuggestionsProvider",
			"com.google.android.maps.SearchHistoryProvider" };

	SystemCleanerActivity activity;

	public CleanButtonListener(SystemCleanerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CleanItem[] items = activity.items;
		for (int i = 1; i <= 6; i++) {
			if (items[i].checked) {
				for (File file : items[i].files) {
					file.delete();
				}
				// The list and totals are reset even if some delete failed, so the row shows 0
				// until the next scan.
				items[i].files.clear();
				items[i].count = 0;
				items[i].size = 0;
			}
		}
		if (items[7].checked) {
			activity.clearBrowserHistory();
		}
		if (items[8].checked) {
			activity.clearClipboard();
		}
		for (int i = 0; i < SEARCH_AUTHORITIES.length; i++) {
			// Rows go up to 12, so items needs at least 13 entries.
			if (items[9 + i].checked) {
				activity.clearSearchHistory(SEARCH_AUTHORITIES[i]);
			}
		}
		if (items[0].checked) {
			activity.freeStorage();
		} else {
			activity.handler.sendEmptyMessage(CleanerHandler.STORAGE_FREED);
		}
	}
}
