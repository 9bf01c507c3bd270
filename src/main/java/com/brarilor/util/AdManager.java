package com.brarilor.util;

import android.app.Activity;
import android.view.View;

import com.brarilor.tools.AdBannerHelper;

public class AdManager {

	public static void init() {
		AdBannerHelper.init();
	}

	public static View getAdView(Activity activity) {
		return AdBannerHelper.getAdView(activity);
	}
}
