/* Stand-in for the ad SDK (not rebuilt here): a load answers at once with a plain placeholder ad. */
package admob;

public abstract class AdListener {

	public void onAdFailedToLoad(LoadAdError error) {
	}

	public void onAdClicked() {
	}
}
