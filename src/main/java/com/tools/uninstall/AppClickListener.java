/*
 * Toggles the checked flag of the tapped app in activity.userApps and redraws the list. The
 * adapter reads the same list, so the row's box shows the new state.
 */
package com.tools.uninstall;

import android.view.View;
import android.widget.AdapterView;

public class AppClickListener implements AdapterView.OnItemClickListener {

	UninstallActivity activity;

	public AppClickListener(UninstallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		AppItem item = (AppItem) activity.userApps.get(position);
		item.checked = !item.checked;
		activity.adapter.notifyDataSetChanged();
	}
}
