/*
 * Hosts two tabs that each run a whole activity from an Intent. The first tab shows
 * SettingsActivity and the second shows IgnoreActivity.
 */
package com.brarilor;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

public class SettingsTabActivity extends TabActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TabHost tabHost = getTabHost();

		// Tabs take their indices in the order they are added, so this one is index 0 and is the
		// tab shown when the screen opens.
		tabHost.addTab(tabHost.newTabSpec("")
				.setIndicator(getString(R.string.menu_settins))
				.setContent(new Intent(this, SettingsActivity.class)));

		tabHost.addTab(tabHost.newTabSpec("")
				.setIndicator(getString(R.string.ignore_title))
				.setContent(new Intent(this, IgnoreActivity.class)));
	}
}
