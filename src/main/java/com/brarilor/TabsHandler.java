/*
 * Runs MainActivity work from messages: 1 reloads the process tab and 2 requests the tools tab's
 * native ad. Any other code is ignored.
 */
package com.brarilor;

import android.os.Handler;
import android.os.Message;

public class TabsHandler extends Handler {

	MainActivity activity;

	public TabsHandler(MainActivity activity) {
		// No looper is passed, so this handler belongs to the thread that constructs it.
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.processTab.refresh(true);
		} else if (msg.what == 2) {
			activity.toolsTab.loadNativeAd();
		}
	}
}
