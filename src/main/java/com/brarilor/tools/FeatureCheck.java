/*
 * Decides from the device's menu-key report whether a screen may drop its title bar.
 */
package com.brarilor.tools;

import android.app.Activity;
import android.view.ViewConfiguration;

public class FeatureCheck {

	/**
	 * The title bar holds the menu; a device with a menu key opens it without the bar, so the
	 * title can go and the pages get its room.
	 */
	public static boolean shouldHideTitle(Activity activity) {
		// True on devices that report a permanent menu key; the activity supplies the context that
		// ViewConfiguration needs.
		return ViewConfiguration.get(activity).hasPermanentMenuKey();
	}
}
