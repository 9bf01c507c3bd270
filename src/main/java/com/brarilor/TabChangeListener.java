/*
 * Handles tab changes in one of two modes, chosen by which constructor was used. Only that mode's
 * activity field is non-null, and a non-null bootActivity selects the BootActivity path.
 */
package com.brarilor;

import android.view.View;
import android.widget.TabHost;

/**
 * For MyActivity: shows the bar of the chosen tab (linear1..3). For BootActivity: loads the system
 * list the first time its tab is chosen.
 */
public class TabChangeListener implements TabHost.OnTabChangeListener {

	MyActivity myActivity;
	BootActivity bootActivity;
	TabHost tabHost;

	public TabChangeListener(MyActivity activity) {
		this.myActivity = activity;
		// tabHost is read once here, so activity.tabHost must already be built when this listener
		// is created.
		this.tabHost = activity.tabHost;
	}

	public TabChangeListener(BootActivity activity, TabHost tabHost) {
		this.bootActivity = activity;
		this.tabHost = tabHost;
	}

	@Override
	public void onTabChanged(String tabId) {
		int index = tabHost.getCurrentTab();
		if (bootActivity != null) {
			// The null check makes the load run only once; after it systemList is expected to be
			// set, so later visits to tab 1 do nothing.
			if (index == 1 && bootActivity.systemList == null) {
				bootActivity.loadSystemApps();
			}
			return;
		}
		// Exactly one of the three static layouts is left visible; an index above 2 hides all
		// three.
		MyActivity.layout1.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
		MyActivity.layout2.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
		MyActivity.layout3.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
	}
}
