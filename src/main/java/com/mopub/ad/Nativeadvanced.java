/*
 * Requests a native ad through the Google Mobile Ads AdLoader and, when one arrives, shows it
 * inside a caller-supplied LinearLayout using a native template view. getNativeadvanced must be
 * called first: it stores the activity and container that the load callbacks later read, zeroes
 * the attempt counter, and starts loadAd. On failure the ad listener calls loadAd again with the
 * same id, so the counter shared across these calls bounds the retries.
 */
package com.mopub.ad;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;

import com.brarilor.R;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.tools.tools.Utils;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class Nativeadvanced {

    private boolean loading = false;

    Activity activity;

    LinearLayout adContainer;

    private int failCount = 0;

    private void loadAd(String id) {
        // Counts the attempts since getNativeadvanced. A failed load tries again once; the third
        // attempt resets the count and loads nothing.
        failCount++;
        if (failCount > 2) {
            failCount = 0;
            System.out.println("get Native fail");
            return;
        }

        AdLoader.Builder builder = new AdLoader.Builder(activity, id);
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {

                System.out.println("Banner adapter class name: " + nativeAd.getResponseInfo().getMediationAdapterClassName());

                // The template background uses the item background color resolved against the
                // activity's theme attribute.
                ColorDrawable colorDrawable = new ColorDrawable(Utils.getAttributeColor(activity,R.attr.color_item_background));
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder()
                        .withMainBackgroundColor(colorDrawable)
                        .build();
                TemplateView template = (TemplateView)activity.getLayoutInflater().inflate(R.layout.ad_unified,null);
                template.setStyles(styles);
                template.setNativeAd(nativeAd);

                // Clearing the container first means a later successful load replaces any ad
                // already shown instead of adding a second one; setting it visible covers a
                // container that starts hidden.
                adContainer.removeAllViews();
                adContainer.setVisibility(View.VISIBLE);
                adContainer.addView(template);
            }

        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Retries with the same id: after the first request failCount is 1, this call
                // raises it to 2 and loads again, and a further failure makes it 3, which ends the
                // chain.
                loadAd(id);
            }


            @Override
            public void onAdClicked() {
            }

        }).build().loadAd(new AdRequest.Builder().build());

    }

    public void getNativeadvanced(Activity activity, LinearLayout adContainer) {
        this.activity = activity;
        this.adContainer = adContainer;
        loading = false;
        // Resetting here gives each call its own two-request budget, even if an earlier chain
        // stopped partway.
        failCount = 0;
        loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
    }
}
