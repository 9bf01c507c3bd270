/* Stand-in for the ad SDK (not rebuilt here): a load answers at once with a plain placeholder ad. */
package com.google.android.gms.ads.nativead;

public class NativeAd {

	public interface OnNativeAdLoadedListener {
		void onNativeAdLoaded(NativeAd ad);
	}

	public static class ResponseInfo {
		public String getMediationAdapterClassName() {
			// A fixed value in this stub, whereas the SDK names the ad's mediation adapter class.
			return "placeholder";
		}
	}

	public ResponseInfo getResponseInfo() {
		return new ResponseInfo();
	}
}
