/*
 * Clean button: passes the click on to the activity's freeStorage.
 */
package com.tools.cachecleaner;

import android.view.View;

public class Button1ClickListener implements View.OnClickListener {

	CacheCleanerActivity activity;

	public Button1ClickListener(CacheCleanerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.freeStorage();
	}
}
