/* Stand-in for the ad SDK (not rebuilt here): a load answers at once with a plain placeholder ad. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

/** Shown and dismissed at once: there is no full-screen ad to look at. */
public class InterstitialAd {

	FullScreenContentCallback callback;

	/**
	 * Loads synchronously and never fails, where the SDK calls back later.
	 */
	public static void load(Context context, String unitId, AdRequest request,
			InterstitialAdLoadCallback listener) {
		listener.onAdLoaded(new InterstitialAd());
	}

	public void setFullScreenContentCallback(FullScreenContentCallback callback) {
		this.callback = callback;
	}

	public void show(Activity activity) {
		if (callback != null) {
			callback.onAdShowedFullScreenContent();
			callback.onAdDismissedFullScreenContent();
		}
	}
}
