package com.mopub.ad;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.brarilor.R;
import com.mopub.mobileads.MoPubView;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.MoPubStreamAdPlacer;
import com.mopub.nativeads.ViewBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply bindAdView. Each call to loadAd replaces adPlacer with a new placer.
 */
public abstract class AdFromMopub extends Ad {
	MoPubStreamAdPlacer adPlacer;
	int adSlots =0;  //number of ad slot available in the layout
	/**
	 * Static, so every instance shares this one list.
	 */
	static List adList = new ArrayList();
	float adRange = 0;
	
	public void loadAd(Context context) {
		System.out.println("Mopub: loading");  //for debug
		state = 1;
		
		//Define the view binder for the NativeAd
		MoPubStaticNativeAdRenderer renderer = new MoPubStaticNativeAdRenderer(new ViewBinder.Builder(R.layout.native_ad_list_item)
				.titleId(R.id.native_title)
				.textId(R.id.native_text)
				.mainImageId(R.id.native_main_image)
				.iconImageId(R.id.native_icon_image)
				.callToActionId(R.id.native_cta)
				.privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
				.build());
		
		//create the placer and register the renderer
		adPlacer = new MoPubStreamAdPlacer(context);
		adPlacer.registerAdRenderer(renderer);
		
		//handle the loaded NativeAd
		adPlacer.setAdLoadedListener(new NativeAdLoadedListener(this));
		
		//only place ads in the current range
		adPlacer.setItemCount(100);
		// adRange starts at 0, so the first load places ads only in the range 0 to 0 until
		// setPlaceAdsInRange widens it. The float is truncated to an int.
		adPlacer.placeAdsInRange(0, (int)adRange);  		
		adPlacer.loadAds("YOUR_MOPUB_NATIVE_AD_UNIT_ID");  //ID for the Ad
	}
	
	/*
	 * A function to calculate what is the max number of adds should be placed in the screen
	 * It will increase the adRange by 2 if there is enough space in the layout
	 */
	public void setPlaceAdsInRange() {
		System.out.println(((adRange/2f)+3f<=adSlots/2) +"   "+adRange+"       "+(adSlots/2));
		// Each call grows the range by 2 at most once, and only while half the range plus 3 is
		// within adSlots. With adSlots 4 it goes 0, 2, 4, then stops because 4/2+3 is 5.
		if((adRange/2f)+3f<=adSlots) {
			adRange+=2;
			// Needs loadAd to have run first, because adPlacer is null before that.
			adPlacer.placeAdsInRange(0, (int)adRange);
		}
	}
	
	/*
	 * bindAdView for Mopub 
	 */
	abstract void bindAdView( View adView);
	
	//create a MoPub banner ad and add it to the given layout
	public static void getBannerAd(Context context, LinearLayout linearLayout) {
		// initialize a MoPub banner ad
		final MoPubView moPubView = new MoPubView(context);
		moPubView.setAdUnitId("YOUR_MOPUB_BANNER_AD_UNIT_ID");
		moPubView.loadAd();
		moPubView.setBannerAdListener(new BannerAdListener(moPubView, linearLayout));
		// add the banner to the layout
		linearLayout.addView(moPubView);
	}

}
