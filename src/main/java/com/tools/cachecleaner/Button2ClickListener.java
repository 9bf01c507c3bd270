/*
 * Reload button: passes the click on to the activity's showProgressAndLoad.
 */
package com.tools.cachecleaner;

import android.view.View;

public class Button2ClickListener implements View.OnClickListener {

	CacheCleanerActivity activity;

	public Button2ClickListener(CacheCleanerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showProgressAndLoad();
	}
}
