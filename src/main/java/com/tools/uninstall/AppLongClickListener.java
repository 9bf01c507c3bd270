/*
 * A long press opens the system's app details screen for the pressed package, which is found by
 * its position in activity.userApps.
 */
package com.tools.uninstall;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;

public class AppLongClickListener implements AdapterView.OnItemLongClickListener {

	UninstallActivity activity;

	public AppLongClickListener(UninstallActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
		AppItem item = (AppItem) activity.userApps.get(position);
		activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
				Uri.parse("package:" + item.packageName)));
		// Returning true consumes the long press, so the list does not also deliver an item click
		// that would toggle the row's checked flag.
		return true;
	}
}
