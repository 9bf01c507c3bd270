/*
 * Maps pager positions 0, 1 and 2 to MainActivity's status, process and tools tabs. Scroll
 * callbacks are ignored.
 */
package com.brarilor;

import android.support.v4.view.ViewPager;

/**
 * A page is set up the first time it is shown; the process page reloads each time.
 */
public class TabPageChangeListener implements ViewPager.OnPageChangeListener {

	MainActivity activity;

	public TabPageChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		switch (position) {
		case 0:
			activity.statusTab.initialize();
			break;
		case 1:
			// Passing true on every selection is what makes this page reload each time it is
			// visited.
			activity.processTab.refresh(true);
			break;
		case 2:
			activity.toolsTab.initialize();
			// The tools page also requests a native ad on every selection. Positions beyond 2 do
			// nothing.
			activity.toolsTab.loadNativeAd();
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
