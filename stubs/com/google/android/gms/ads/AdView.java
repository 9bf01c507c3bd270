/* Stand-in for the ad SDK (not rebuilt here): a load answers at once with a plain placeholder ad. */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import ads.AdLoadRequest;
import ads.BannerListener;
import ads.BannerSize;
import ads.PlaceholderAd;

public class AdView extends FrameLayout {

	BannerListener listener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String id) {
	}

	public void setAdSize(BannerSize size) {
	}

	public void setAdListener(BannerListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdLoadRequest request) {
		removeAllViews();
		addView(PlaceholderAd.create(getContext()));
		if (listener != null) {
			listener.onAdLoaded();
		}
	}
}
