/* Stand-in for the ad SDK (not rebuilt here): a load answers at once with a plain placeholder ad. */
package interstitial;

import ads.LoadFailure;

public abstract class InterstitialLoadListener {

	public void onAdLoaded(Interstitial ad) {
	}

	public void onAdFailedToLoad(LoadFailure error) {
	}
}
