/*
 * Opens the system's app details settings screen for the tapped package. The stats come from the
 * adapter, so the position matches the row shown, and the package name is sent as a package-scheme
 * URI.
 */
package com.tools.cachecleaner;

import android.content.Intent;
import android.content.pm.PackageStats;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;

public class ItemClickListener implements AdapterView.OnItemClickListener {

	CacheCleanerActivity activity;

	public ItemClickListener(CacheCleanerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PackageStats stats = (PackageStats) activity.adapter.getItem(position);
		activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", stats.packageName, null)));
	}
}
