/*
 * Empties the whole "ignore" preferences file, then reloads the app list.
 */
package com.brarilor;

import android.content.Context;
import android.view.View;

public class ClearAllListener implements View.OnClickListener {
	IgnoreActivity ignoreActivity;

	public ClearAllListener(IgnoreActivity activity) {
		this.ignoreActivity = activity;
	}

	public void onClick(View v) {
		// commit finishes writing before the reload starts.
		ignoreActivity.getSharedPreferences("ignore", Context.MODE_PRIVATE).edit().clear()
				.commit();
		ignoreActivity.loadApps();
	}
}
