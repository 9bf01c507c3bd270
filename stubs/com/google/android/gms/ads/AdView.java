/* Stand-in for the ad SDK (not rebuilt here): a load answers at once with a plain placeholder ad. */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	AdListener listener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String id) {
	}

	public void setAdSize(AdSize size) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Calls onAdLoaded at once; the SDK loads asynchronously.
	 */
	public void loadAd(AdRequest request) {
		removeAllViews();
		addView(PlaceholderAd.create(getContext()));
		if (listener != null) {
			listener.onAdLoaded();
		}
	}
}
