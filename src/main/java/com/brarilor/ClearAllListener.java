package com.brarilor;

import android.view.View;

public class ClearAllListener implements View.OnClickListener {
	IgnoreActivity ignoreActivity;

	public ClearAllListener(IgnoreActivity activity) {
		this.ignoreActivity = activity;
	}

	public void onClick(View v) {
		ignoreActivity.getSharedPreferences("ignore", 0).edit().clear()
				.commit();
		ignoreActivity.loadApps();
	}
}
