/* Stand-in for the ad SDK (not rebuilt here): a load answers at once with a plain placeholder ad. */
package ads;

public abstract class BannerListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdOpened() {
	}
}
