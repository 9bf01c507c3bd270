/*
 * Does the start-up work for the current page on a worker thread and reports back by message.
 */
package com.brarilor;

/**
 * Sets up the page shown at start off the UI thread (the pages post their view work back), then
 * tells the handler which page it was.
 */
public class BackgroundCheckTask extends Thread {

	MainActivity activity;

	public BackgroundCheckTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		int page = activity.viewPager.getCurrentItem();
		if (page == 0) {
			activity.statusTab.initialize();
		} else if (page == 2) {
			activity.toolsTab.initialize();
		}
		// The message's what is the page index, even for page 1, which has no setup here.
		activity.handler.sendEmptyMessage(page);
	}
}
