/* Stand-in for the ad SDK (not rebuilt here): a load answers at once with a plain placeholder ad. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {

	NativeAd.OnNativeAdLoadedListener listener;

	public void loadAd(AdRequest request) {
		if (listener != null) {
			listener.onNativeAdLoaded(new NativeAd());
		}
	}

	public static class Builder {

		final AdLoader loader = new AdLoader();

		public Builder(Context context, String unitId) {
		}

		public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
			loader.listener = listener;
			return this;
		}

		/**
		 * Drops the listener, so its callbacks never fire here, unlike the SDK.
		 */
		public Builder withAdListener(AdListener listener) {
			return this;
		}

		public AdLoader build() {
			return loader;
		}
	}
}
