package com.mopub.ad;

import android.view.View;

import interstitial.Interstitial;
import interstitial.InterstitialLoadListener;

import ads.LoadFailure;

class InterstitialLoadCallback extends   InterstitialLoadListener {
	final InterstitialLoadTask task;
	InterstitialLoadCallback(InterstitialLoadTask task){
		this.task=task ; 
	}
	 @Override
     public void onAdLoaded(Interstitial aInterstitialAd ) {
         // Keep the loaded ad until it is shown.
		AdFromGoogle. interstitialAd = aInterstitialAd;
         // The view is null when the preload comes from getAdForHome.
         if (task.view!=null) 
      	 	task.view .setVisibility(View.VISIBLE);
		// Dismissal then triggers the next load. The display methods in AdControl replace this
		// callback when they run.
		AdFromGoogle. interstitialAd.setCallback(new DismissReloadCallback(
		       this) );
       }

     @Override
     public void onAdFailedToLoad(LoadFailure loadAdError) {
         // Handle the error
    	 AdFromGoogle. interstitialAd  = null;
         AdControl.printlnAdMessage("loadAdError:"+loadAdError.getDetails());
     }
}
