package com.mopub.ad;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * This is the default full-screen callback. Each dismissal requests a new interstitial with the
 * same activity and view, and every request passes through the getADCount limit in
 * requestNewInterstitial.
 */
class DismissReloadCallback    extends FullScreenContentCallback {
	final InterstitialLoadCallback callback;
	 
	DismissReloadCallback(InterstitialLoadCallback  callback) {
		 this.callback=callback;
	}
	  @Override
      public void onAdDismissedFullScreenContent() {
             // Called when fullscreen content is dismissed.
             Log.d("TAG", "The ad was dismissed.");
             AdFromGoogle.requestNewInterstitial(callback. task.activity,callback. task.view);

    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
             // Called when fullscreen content failed to show.
             Log.d("TAG", "The ad failed to show.");
    }

    @Override
    public void onAdShowedFullScreenContent() {
             // Called when fullscreen content is shown.
             // Make sure to set your reference to null so you don't
             // show it a second time.
    	AdFromGoogle. interstitialAd = null;
             Log.d("TAG", "The ad was shown.");
    }

}
