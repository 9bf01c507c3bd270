/*
 * Loads Huawei HMS ads: a banner, a native ad bound into an inflated layout, and an interstitial.
 * Banner and native events are only printed to standard output. None of the failures here hands
 * off to another provider or records state in AdControl. The interstitial is a static singleton
 * reused across calls. A successful native load replaces everything in the given layout with the
 * bound ad view.
 */
package com.mopub.ad;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarilor.R;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.nativead.MediaView;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.nativead.NativeView;

public class AdFromHuawei {

    public static void getBannerAd(final Activity activity, final LinearLayout layout) {
        System.out.println("Hua Wei ADS");
        // Each call creates a new BannerView and appends it to layout without clearing the
        // layout's existing children.
        BannerView bannerView = new BannerView(activity);
        bannerView.setAdId("testw6vs28auh3");
        bannerView.setBannerAdSize(BannerAdSize.BANNER_SIZE_360_57);
        layout.addView(bannerView);

        // Create an ad request to load an ad.
        AdParam adParam = new AdParam.Builder().build();
        bannerView.loadAd(adParam);

        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Called when an ad is loaded successfully.

                System.out.println("onAdLoaded");
            }

            @Override
            public void onAdFailed(int errorCode) {
                // Called when an ad fails to be loaded.

                System.out.println("onAdFailed: " + errorCode);
            }

            @Override
            public void onAdOpened() {
                // Called when an ad is opened.

                System.out.println("onAdOpened");
            }

            @Override
            public void onAdClicked() {
                // Called when an ad is clicked.
                System.out.println("onAdClicked");
            }

            @Override
            public void onAdLeave() {
                // Called when an ad leaves an app.

                System.out.println("onAdLeave");
            }

            @Override
            public void onAdClosed() {
                // Called when an ad closed

                System.out.println("onAdClosed");
            }
        });
    }


    public static void getNativeadvanced(final Activity activity, final LinearLayout layout) {


        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(activity, "testy63txaom86");
        builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                System.out.println("onNativeAdLoaded");
                LayoutInflater lInflater = activity.getLayoutInflater();
                // Inflated with a null parent so the view comes back unattached; it joins layout
                // only after every field is bound.
                NativeView nativeView = (NativeView)lInflater.inflate(R.layout.ad_native_hw,null);

                // Each child is registered with the NativeView before its content is set, so the
                // view knows which children show the title, media, source and call-to-action.
                nativeView.setTitleView(nativeView.findViewById(R.id.ad_title));
                ((TextView) nativeView.getTitleView()).setText(nativeAd.getTitle());
                nativeView.setMediaView((MediaView) nativeView.findViewById(R.id.ad_media));
                nativeView.getMediaView().setMediaContent(nativeAd.getMediaContent());
                nativeView.setAdSourceView(nativeView.findViewById(R.id.ad_source));
                ((TextView) nativeView.getAdSourceView()).setText(nativeAd.getAdSource());
                nativeView.setCallToActionView(nativeView.findViewById(R.id.ad_call_to_action));
                ((Button) nativeView.getCallToActionView()).setText(nativeAd.getCallToAction());
                // Called after all asset views are registered, which ties this ad to those views.
                nativeView.setNativeAd(nativeAd);
                // Clearing before adding replaces any earlier native ad instead of stacking
                // another one below it.
                layout.removeAllViews();
                layout.setVisibility(View.VISIBLE);
                layout.addView(nativeView);
            }
        });
        // Failures are only printed, so the layout keeps whatever it showed before.
        NativeAdLoader nativeAdLoader = builder.setAdListener(new AdListener() {
            @Override
            public void onAdFailed(int errorCode) {

                System.out.println("onAdFailed: " + errorCode);
            }
        }).build();
// Call the loadAd() method to load an ad.
        AdParam adParam = new AdParam.Builder().build();
        nativeAdLoader.loadAd(adParam);
    }

    /**
     * Shared interstitial, null until the first loadInterstitialHW call; its ad id is set only at
     * creation.
     */
    public static InterstitialAd interstitialAd;
    /**
     * The interstitial is created once. Every call sets its listener, so prBar comes from the
     * latest call, and issues a new load.
     */
    public static void loadInterstitialHW(final Activity activity, final View prBar) {

        // Initialize an ad slot instance.

        if (interstitialAd == null) {
            interstitialAd = new InterstitialAd(activity);
            interstitialAd.setAdId("testb4znbuh3n2");
        }
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Interstitial ad is loaded and ready to be displayed
                System.out.println("onAdLoaded -- HW");

                if (prBar != null) {
                    // A null prBar is allowed and skipped; otherwise the progress view becomes
                    // visible once the ad is ready.
                    prBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdFailed(int i) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdLeave() {

            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdImpression() {

            }
        });
        // Create an ad request.
        AdParam adParam = new AdParam.Builder().build();

        // Each call starts a new load on the shared instance, even if an earlier load has already
        // finished.
        interstitialAd.loadAd(adParam);
    }
}
