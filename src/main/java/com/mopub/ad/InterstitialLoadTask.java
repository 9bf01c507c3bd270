/*
 * Runnable that starts an interstitial load with its stored activity, request and view.
 * requestNewInterstitial posts it to the UI thread, and the InterstitialLoadCallback it creates
 * reads the view and activity back from it.
 */
package com.mopub.ad;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.google.android.gms.ads.AdRequest;

class InterstitialLoadTask implements Runnable {
	final Activity  activity;
	final AdRequest adRequest;  
	final View view;
	
	InterstitialLoadTask(  Activity  activity, AdRequest adRequest ,View view) {
		this.activity=activity;
		this.adRequest= adRequest; 
		this.view=view;
        	
	}
	
    @Override 
    public void run() { 
		
	   InterstitialAd.load(activity,  "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest,
		             new InterstitialLoadCallback(this));
	}
}
