/*
 * A click on the refresh button only calls the activity's showLoading; the listener keeps no
 * state.
 */
package com.tools.uninstall;

import android.view.View;

public class RefreshButtonListener implements View.OnClickListener {

	UninstallActivity activity;

	public RefreshButtonListener(UninstallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showLoading();
	}
}
