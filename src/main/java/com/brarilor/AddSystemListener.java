/*
 * Click handler that asks the ignore screen to add all system apps.
 */
package com.brarilor;

import android.view.View;

public class AddSystemListener implements View.OnClickListener {
	IgnoreActivity ignoreActivity;

	public AddSystemListener(IgnoreActivity activity) {
		this.ignoreActivity = activity;
	}

	public void onClick(View v) {
		ignoreActivity.addAllSystemApps();
	}
}
