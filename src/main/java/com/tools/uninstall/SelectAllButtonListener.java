/*
 * Marks every app in activity.userApps checked, never unchecking any, and redraws the list once
 * after the loop.
 */
package com.tools.uninstall;

import android.view.View;

public class SelectAllButtonListener implements View.OnClickListener {

	UninstallActivity activity;

	public SelectAllButtonListener(UninstallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		for (Object o : activity.userApps) {
			((AppItem) o).checked = true;
		}
		activity.adapter.notifyDataSetChanged();
	}
}
