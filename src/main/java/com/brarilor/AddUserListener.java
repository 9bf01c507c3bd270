/*
 * Click handler that asks the ignore screen to add all user apps.
 */
package com.brarilor;

import android.view.View;

public class AddUserListener implements View.OnClickListener {
	IgnoreActivity ignoreActivity;

	public AddUserListener(IgnoreActivity activity) {
		this.ignoreActivity = activity;
	}

	public void onClick(View v) {
		ignoreActivity.addAllUserApps();
	}
}
