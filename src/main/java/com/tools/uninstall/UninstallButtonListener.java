/*
 * Starts one system uninstall request per checked app, in list order; the checked flags stay set
 * and the list is not reloaded here.
 */
package com.tools.uninstall;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class UninstallButtonListener implements View.OnClickListener {

	UninstallActivity activity;

	public UninstallButtonListener(UninstallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		for (Object o : activity.userApps) {
			AppItem item = (AppItem) o;
			if (item.checked) {
				activity.startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + item.packageName)));
			}
		}
	}
}
