/*
 * Loads Google Mobile Ads banners into a layout and interstitials into the shared static
 * interstitialAd. iniLoadingAd builds an AdView of fixed or adaptive size, and its listener puts
 * the view into the layout once an ad arrives. requestNewInterstitial posts an
 * InterstitialLoadTask to the UI thread, and that task's callback stores the loaded ad.
 */
package com.mopub.ad;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.google.android.gms.ads.AdView;
import com.tools.tools.AppUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

public   abstract class AdFromGoogle extends Ad{
	
		/**
		 * Runs only when AppUtils.shouldLoadAds allows it. afixadSize picks the standard banner
		 * size and its unit; otherwise an anchored adaptive size is sized to the screen width.
		 */
		public static void iniLoadingAd(final Activity activity ,final LinearLayout aLinearLayout,final  boolean afixadSize) {
			  if(AppUtils.shouldLoadAds(activity)) {
	    AdControl.printlnAdMessage("Admob Image loading");
		
			final AdView adView = new AdView(activity);
		AdSize aSize;
		if(afixadSize) {
			adView.setAdUnitId("YOUR_FIXED_BANNER_AD_UNIT_ID");
			aSize =AdSize.BANNER;
			}
		else {
			System.out.println(isFirstLoad);
			adView.setAdUnitId("YOUR_ADAPTIVE_BANNER_AD_UNIT_ID");
			aSize	 =getAdaptiveBannerSize(activity) ;
			
			}
		 
		    adView.setAdSize(aSize);
		   adView
			.setAdListener(new AdListener() {
				public void onAdLoaded() {
					AdControl.printlnAdMessage("G-iniLoadingAd: onAdLoaded");
					 
					// Clearing the layout first leaves one ad view in it. Only the fixed-size path
					// forces the layout visible.
					aLinearLayout.removeAllViews();
				 
					AdControl.printlnAdMessage("runOnUiThread:"+afixadSize+"    "+( aLinearLayout.getVisibility() != View.GONE));
					if(afixadSize )
					aLinearLayout.setVisibility(View.VISIBLE);
					aLinearLayout.addView(adView);}

 					public void onAdFailedToLoad(int errorCode) { AdControl.printlnAdMessage("G-iniLoadingAd: onAdFailedToLoad "+errorCode );if (isFirstLoad) isFirstLoad = false;}

					public void onAdOpened() {adView.setVisibility(View.GONE);}																																					;
					});
 			   
			if(isFirstLoad)  
				   activity.runOnUiThread(new Runnable(){
	        	     public void run(){
					       	 
				    AdRequest adRequest = new AdRequest.Builder().build();
				
				 adView.loadAd(adRequest);
				
				 
				} 
		        	  }); 
		        else  
			   activity.runOnUiThread(new Runnable(){
	        	     public void run(){
					      
					       	 
	        	    		 
	        	    		 AdRequest adRequest = new AdRequest.Builder().build();
				
	        	    		 adView.loadAd(adRequest);
				
				 
				} 
		        	  }); 
	
		      
	}}
	
		
		
	public static void preparationInterstitialForO(Activity activity ,View viewStartProgressBar) {
				
				requestNewInterstitial(   activity , viewStartProgressBar) ;
				
				
			
		}
    static InterstitialAd   interstitialAd;
	 public static void requestNewInterstitial(Activity activity ,View view) {
		 // Counts requests and drops every third. Calls 1 and 2 load; call 3 pushes the count to
		 // 3, resets it to 0 and returns; call 4 loads again.
		 if(++getADCount>2 ){
			 getADCount=0;
			 
			 System.out.println("get Interstitial fail");
			 return;
		 }
		 
		
		   AdRequest adRequest = new AdRequest.Builder().build();
		   InterstitialLoadTask ilTask=new InterstitialLoadTask(activity,adRequest,view);
		  
		   
	        activity.runOnUiThread(ilTask);
	
		
	}
	 
	private static AdSize getAdaptiveBannerSize(Activity activity) {
		  // Determine the screen width (dp) to use for the ad width.
		  Display display = activity.getWindowManager().getDefaultDisplay();
		  DisplayMetrics outMetrics = new DisplayMetrics();
		  display.getMetrics(outMetrics);

		  int widthPixels = outMetrics.widthPixels;
		  float density = outMetrics.density;

		  // Ad width in dp is pixels divided by density. For example, 1080 px at density 2.75
		  // gives 392.7, which truncates to 392 dp.
		  int adWidth = (int) (widthPixels / density);
		  // Get adaptive ad size and return for setting on the ad view.
		  return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
		   
	}
	static boolean isFirstLoad = true;
	public static int getADCount =0;
	 
	


}
