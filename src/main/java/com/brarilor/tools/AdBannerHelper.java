/*
 * Keeps one banner layout in a static field. It is created lazily on the application context and
 * filled by AdControl, so every screen gets the same view object until init clears it.
 */
package com.brarilor.tools;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.mopub.ad.AdControl;

/**
 * One banner container shared by every screen: each adds it in onResume and removes it in
 * onPause.
 */
public class AdBannerHelper {

	static LinearLayout adView;

	public static void initialize(Activity activity) {
		// The layout is built on the application context, so it is not tied to whichever activity
		// first asked for it.
		adView = new LinearLayout(activity.getApplicationContext());
		AdControl.getBannerAd(activity, adView);
	}

	/**
	 * Drops the banner, so that the next screen that asks makes a new one.
	 */
	public static void init() {
		adView = null;
	}

	public static View getAdView(Activity activity) {
		// After init, the next call here builds and fills a new banner.
		if (adView == null) {
			initialize(activity);
		}
		return adView;
	}
}
