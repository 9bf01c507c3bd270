/*
 * Static helpers that decide when and where ads appear. getAdForHome starts the Mobile Ads SDK
 * once, fills a layout with a banner or native ad, and two seconds later preloads an interstitial.
 * The loaded interstitial is kept in the shared static AdFromGoogle.interstitialAd: load callbacks
 * set it and show callbacks clear it, while the menu and exit helpers show it when present and
 * otherwise request one. An ad-free end time is stored in the app's SharedPreferences under
 * "timemillis", and the ad-free day methods read and extend it.
 */
package com.mopub.ad;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.MobileAds;

import java.util.Timer;
import java.util.TimerTask;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.initialization.InitializationStatus;

public class AdControl {
	 public static long countAd=System.currentTimeMillis();
	 /**
	  * Synchronized on the class, so two callers cannot both see isMobileAdsInitialize unset and
	  * initialize twice. isAdapt true asks getBannerAd for an adaptive banner; false loads a
	  * native ad.
	  */
	 public static synchronized void getAdForHome(final Activity activity ,final LinearLayout linearLayout, boolean isAdapt ){
	 	 if(!isMobileAdsInitialize) {
			 MobileAds.initialize(activity, new OnInitializationCompleteListener() {
				 @Override
				 public void onInitializationComplete(InitializationStatus initializationStatus) {
				  }
			 });
			 // The flag is set right after initialize is called, not in the completion listener,
			 // so later calls skip initialization even while it is still running.
			 isMobileAdsInitialize =true;

		 }

	    if(isDisplayAds(activity)){
	    	  	  if(isAdapt)
	    		    getBannerAd(activity, linearLayout);
	    	  else 
	    		      {printlnAdMessage("native G");
	    		    	  new Nativeadvanced().getNativeadvanced(activity, linearLayout);
	    		    	  
	    		      }
	    	  
	    // Preloads an interstitial 2000 ms later on a Timer thread. The null check inside run
	    // skips the request if an ad has loaded by then. Each call creates a new Timer, which ends
	    // after its one run.
	    final Timer timer=new Timer();
	    timer.schedule(new TimerTask(){
			   public void run()
			   {
			   timer.cancel();

			   if(AdFromGoogle.interstitialAd == null )
				   loadInterstitialAdForO( activity,null);
			   }
			   }, 2000);
	      
	      
	      
	    }
	    
	    
	    
	 }
	 /**
	  * A request goes out only while no interstitial is held. A non-null view is made visible by
	  * InterstitialLoadCallback once the ad loads.
	  */
	 public static void loadInterstitialAdForO(final Activity activity ,final View  view ){
	   if( isDisplayAds(activity)&&AdFromGoogle.interstitialAd == null        ){

		   printlnAdMessage("Interstitial G");
		 AdFromGoogle.preparationInterstitialForO(activity, view);
	 }


	 }
	 /**
	  * With an ad in hand, this replaces the ad's full-screen callback with one that requests a
	  * new ad on dismissal, and it reveals the button now. Without an ad, it requests one and
	  * leaves the button for the load callback to reveal.
	  */
	 public static void displayInterstitialAdForMenu(final Activity  activity ,final View button,final View progressView){
		 
		 if(AdFromGoogle.interstitialAd !=null){
			 
			 AdFromGoogle. interstitialAd .setFullScreenContentCallback(new FullScreenContentCallback(){
				 @Override
				 public void onAdDismissedFullScreenContent() {
		                // Called when fullscreen content is dismissed.
		                Log.d("TAG", "The ad was dismissed.");
		                loadInterstitialAdForO( activity,button);
		               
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
		
			 });  
			 
			 
		 	button.setVisibility(View.VISIBLE);    
		 			
		 		 
		 }
		 else 
			 loadInterstitialAdForO( activity,button);
		 
		 // The listener is set in both cases. A click hides the progress view and the button, then
		 // shows the ad only if one is still held, so an early click just hides them.
		 button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				           activity.runOnUiThread(new Runnable(){
				        	       public void run(){
				        	    	   progressView.setVisibility(View.GONE);
				        	    	    button.setVisibility(View.GONE);
				        	         }
				           }); 
				           if(AdFromGoogle. interstitialAd != null )
	    	    		  AdFromGoogle. interstitialAd .show(activity);
				
				
			}
		});
	 }
	 public static void getBannerAd( Activity activity,LinearLayout linearLayout){
	 	 if(  isDisplayAds(activity)  ){ 

		   printlnAdMessage("banner G");

		   AdFromGoogle.iniLoadingAd( activity,linearLayout,false);
	 }

	       
	 }
	 public static void sendMessage(final Activity context,final String mString){
		 
	 }
	/**
	 * The stored end time is read once per process and the comparison is cached in the static
	 * isDisplayAds: -1 means unread, 1 means the end time has passed, 0 means it has not.
	 */
	public static boolean isDisplayAds(Context context){
		if(isDisplayAds==-1){
			SharedPreferences prefs= context.getSharedPreferences(context.getPackageName(),0);
			long totalMillis=prefs.getLong("timemillis",-1);
		 
		// first run: store an end time one day from now; the value read above stays -1
		if(totalMillis==-1){
			prefs.edit().putLong("timemillis",System.currentTimeMillis()+24*60*60*1000 ).commit();
			
		}
		// With the key absent, totalMillis is -1, so any current time is greater and the flag
		// becomes 1, even though a one-day end time was just stored.
		isDisplayAds=System.currentTimeMillis()>totalMillis?1:0;
		 
		System.out.println(isDisplayAds+"      "+ (totalMillis-System.currentTimeMillis())/( 24f*60f*60f*1000f)+"        "+totalMillis);
		}
		
	return true;
	}
	
	/**
	 * Returns the days left, rounded with rint, which rounds halves to even. For example, 36 hours
	 * left gives 1.5 and then 2, and 12 hours gives 0.5 and then 0. A missing key reads as -1,
	 * which is in the past, so the result is 0.
	 */
	public static int getAdfreeDays(Context context){
		SharedPreferences prefs= context.getSharedPreferences(context.getPackageName(),0);
		long totalMillis=prefs.getLong("timemillis",-1);
		long diffMillis= totalMillis -System.currentTimeMillis();
		if(diffMillis  <0 )return 0;
		int days=(int)Math.rint(diffMillis/(24f*60*60*1000));
		return days;
	}
	public static void setAdfreeDays(Context context,int days){
		SharedPreferences prefs= context.getSharedPreferences(context.getPackageName(),0);
		long totalMillis=prefs.getLong("timemillis",-1);
		 // An absent or expired end time restarts from now, so days are added to the remaining
		 // period only while it is still running. For example, with 3 days left, adding 7 gives an
		 // end 10 days from now.
		 if(totalMillis==-1||totalMillis<System.currentTimeMillis())
			 totalMillis=System.currentTimeMillis(); 
		 
        // The 24L keeps the product long; in int arithmetic, days times 86,400,000 would overflow
        // once days exceeds 24.
        totalMillis=  totalMillis+ days*24L*60*60*1000;
		 prefs.edit().putLong("timemillis",totalMillis ).commit();
		 // Setting the cache to 0 stops isDisplayAds from rereading preferences for the rest of
		 // the process.
		 isDisplayAds=0;
		
	}
	public static void printlnAdMessage(String aAdMessage) {
		System.out.println(aAdMessage);
	}
	/**
	 * When an interstitial is held, it is shown, the method returns false, and the activity
	 * finishes once the ad is dismissed. When none is held, the method returns true with nothing
	 * shown.
	 */
	public static boolean displayAdsForO(final Activity activity){
		
 		 if(AdFromGoogle.interstitialAd !=null){
 			 
 			AdFromGoogle. interstitialAd .setFullScreenContentCallback(new FullScreenContentCallback(){
 				 @Override
 				 public void onAdDismissedFullScreenContent() {
 		                // Called when fullscreen content is dismissed.
 		                Log.d("TAG", "The ad was dismissed.");
 		                 activity.finish();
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
 		
 			 });  
 			AdFromGoogle. interstitialAd .show(activity);
 			return false;
 			
 		 			
 		 		 
 		 }
 		return true;
 		
	}
	/**
	 * Returns false when the Facebook app is absent. With the stored flag true (the default), the
	 * result is true when the current millisecond count is odd. With the flag false, the result is
	 * true only when the count mod 5 is 1. A true result stores false, so the rarer odds apply
	 * until something stores true again.
	 */
	public static boolean isGetAdFromFacebook(Context context){
		if(!isFacebookAvailable(context)) return false;
		SharedPreferences prefs= context.getSharedPreferences(context.getPackageName(),0);
		 boolean isGetAdFromFacebook=prefs.getBoolean("isGetAdFromFacebook", true);
		 if(isGetAdFromFacebook)
		 isGetAdFromFacebook= System.currentTimeMillis()%2 !=0;
		 else isGetAdFromFacebook= System.currentTimeMillis()%5 ==1;
		 if(isGetAdFromFacebook) 
			 saveFromFacebookState( context, false);
		 return isGetAdFromFacebook;
	}
	public static void saveFromFacebookState(Context context, boolean afacebook){
		SharedPreferences prefs= context.getSharedPreferences(context.getPackageName(),0);
		 prefs.edit().putBoolean("isGetAdFromFacebook", afacebook).commit();
       
	}
	/**
	 * getApplicationInfo throws NameNotFoundException when no package of that name is installed,
	 * which maps to false.
	 */
	public static boolean isFacebookAvailable(Context context) {
	    try {
	        PackageManager pm = context.getPackageManager();
			pm.getApplicationInfo("com.facebook.katana", 0);
	        return true;
	    } catch (PackageManager.NameNotFoundException e) {
	        return false;
	    }
	}
	public static boolean isHuawei =false;
	public static final int TYPE_HEIGHT_100 =0;
	public static final int TYPE_HEIGHT_300 =1;
	public static int isDisplayAds = -1;
	public static boolean is=false ;
	public static boolean isMobileAdsInitialize = false;
}
