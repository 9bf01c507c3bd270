/*
 * Receives interstitial load results. A loaded ad becomes the shared AdFromGoogle.interstitialAd,
 * the task's view is revealed, and a DismissReloadCallback is attached so that dismissing the ad
 * requests the next one with the same activity and view. A failure clears the shared ad.
 */
package com.mopub.ad;

import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.google.android.gms.ads.LoadAdError;

class InterstitialLoadCallback extends   InterstitialAdLoadCallback {
	final InterstitialLoadTask task;
	InterstitialLoadCallback(InterstitialLoadTask task){
		this.task=task ; 
	}
	 @Override
     public void onAdLoaded(InterstitialAd aInterstitialAd ) {
         // Keep the loaded ad until it is shown.
		AdFromGoogle. interstitialAd = aInterstitialAd;
         if (task.view!=null) 
      	 	task.view .setVisibility(View.VISIBLE);
		AdFromGoogle. interstitialAd.setFullScreenContentCallback(new DismissReloadCallback(
		       this) );
       }

     @Override
     public void onAdFailedToLoad(LoadAdError loadAdError) {
         // Handle the error
    	 AdFromGoogle. interstitialAd  = null;
         AdControl.printlnAdMessage("loadAdError:"+loadAdError.getMessage());
     }
}
