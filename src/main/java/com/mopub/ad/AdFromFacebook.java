/*
 * Loads ads from the Facebook ads SDK into a banner, a horizontal native-ad scroll view and an
 * interstitial. Each load result calls AdControl.saveFromFacebookState, with true on success and
 * false on error. An error also passes the same activity and layout or progress view to another
 * loader: Nativeadvanced for the native ad, and AdFromGoogle for the banner and interstitial. The
 * native manager and the interstitial are static and shared across calls. requestNewInterstitial
 * needs loadInterstitialForO to have created the interstitial first.
 */
package com.mopub.ad;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdScrollView;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeAdsManager;

public abstract class AdFromFacebook {



    public static  NativeAdsManager manager;
    public static void showNativeHScroll(final Activity activity, final LinearLayout layout){
        // The manager is built only on the first call. The listener is set on every call, so each
        // load reaches the activity and layout of the latest call.
        if (manager == null) {
            // The count argument 1 asks the manager for a single native ad per load.
            manager = new NativeAdsManager(activity, "FACEBOOK_NATIVE_PLACEMENT_ID", 1);
            AdSettings.addTestDevice("00ce7ae2-5b1e-48c4-bcf8-91a50fbaaed5");
            AdSettings.addTestDevice("23c36b46-82d6-405b-8a05-7046d028d208");
        }
        manager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                AdControl.saveFromFacebookState(activity, true);
                // The scroll view is built on the callback's thread from the loaded manager. Only
                // the layout changes are posted to the UI thread, because views may only be
                // changed there.
                final NativeAdScrollView view = new NativeAdScrollView(activity, manager, NativeAdView.Type.HEIGHT_300);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing first keeps a repeated load from stacking a second scroll view
                        // beside the old one.
                        layout.removeAllViews();
                        layout.addView(view);
                        layout.setVisibility(View.VISIBLE);
                    }
                });

            }

            @Override
            public void onAdError(AdError error) {
                String errorMessage = error.getErrorMessage();
                int AdRrrorCode = error.getErrorCode();
                AdControl.printlnAdMessage(AdRrrorCode + "  " + "F-Error:  " + errorMessage);
                // On failure the same layout is handed to Nativeadvanced to try a replacement ad,
                // and the failed state is saved after that call.
                new Nativeadvanced().getNativeadvanced(activity, layout);
                AdControl.saveFromFacebookState(activity, false);
            }
        });
        // ALL asks the SDK to cache every media asset of the ads as part of the load.
        manager.loadAds(NativeAdBase.MediaCacheFlag.ALL);


        }


    /**
     * Shared interstitial, null until loadInterstitialForO first runs; requestNewInterstitial
     * reads it without a null check.
     */
    public static InterstitialAd interstitialAd;
    public static void loadInterstitialForO(final Activity activity, final View prBar) {

        // The interstitial is built once. Its listener is set on every call, so prBar and activity
        // come from the latest call.
        if(interstitialAd == null){
            interstitialAd = new InterstitialAd(activity, "FACEBOOK_INTERSTITIAL_PLACEMENT_ID");
        }
        // Set listeners for the Interstitial Ad
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                String errorMessage = adError.getErrorMessage();
                AdControl.printlnAdMessage("FF-Error: " + errorMessage);
                // Hands the same activity and progress view to AdFromGoogle so it can try its own
                // interstitial.
                AdFromGoogle.preparationInterstitialForO(activity, prBar);
                AdControl.saveFromFacebookState(activity, false);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                if (prBar != null) {
                    // A null prBar is allowed and skipped; otherwise the caller's progress view is
                    // shown once an ad is ready.
                    prBar.setVisibility(View.VISIBLE);
                }
                AdControl.printlnAdMessage("FF-onAdLoaded ");


                AdControl.saveFromFacebookState(activity, true);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });
        requestNewInterstitial(activity);

    }

    /**
     * Posts loadAd to the UI thread, so callers on any thread can use it. interstitialAd must
     * already be set by loadInterstitialForO, or the posted runnable fails when it runs.
     */
    public static void requestNewInterstitial(final Activity activity) {
        AdControl.printlnAdMessage("load  FF");

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Load the Interstitial ad
                interstitialAd.loadAd();
            }
        });




    }

    public static void getBannerAd(final Activity activity, final LinearLayout layout) {

        AdView adView;

        // A new banner view is made on every call, unlike the native manager and the interstitial,
        // so each call appends one more view to layout.
        adView = new AdView(activity, "FACEBOOK_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);


        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                String errorMessage = adError.getErrorMessage();
                AdControl.printlnAdMessage("F-Error: " + errorMessage);
                // The false argument is passed through to the Google banner loader along with the
                // same layout.
                AdFromGoogle.iniLoadingAd(activity, layout, false);
                AdControl.saveFromFacebookState(activity, false);
            }

            @Override
            public void onAdLoaded(Ad ad) {

                AdControl.saveFromFacebookState(activity, true);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });

        // The view is added before loadAd, so it sits in the layout whether or not an ad arrives.
        layout.addView(adView);
        // Request an ad
        adView.loadAd();
    }
}
