/* Stand-in for the ad SDK (not rebuilt here): a load answers at once with a plain placeholder ad. */
package interstitial;

import android.app.Activity;

import ads.AdLoadRequest;
import ads.FullScreenCallback;

/** Shown and dismissed at once: there is no full-screen ad to look at. */
public class Interstitial {

	FullScreenCallback callback;

	public static void load(Activity activity, String unitId, AdLoadRequest request,
			InterstitialLoadListener listener) {
		listener.onAdLoaded(new Interstitial());
	}

	public void setCallback(FullScreenCallback callback) {
		this.callback = callback;
	}

	public void show(Activity activity) {
		if (callback != null) {
			callback.onAdShowedFullScreenContent();
			callback.onAdDismissedFullScreenContent();
		}
	}
}
