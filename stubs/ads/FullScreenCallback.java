/* Stand-in for the ad SDK (not rebuilt here): a load answers at once with a plain placeholder ad. */
package ads;

public abstract class FullScreenCallback {

	public void onAdDismissedFullScreenContent() {
	}

	public void onAdFailedToShowFullScreenContent(AdFailure adError) {
	}

	public void onAdShowedFullScreenContent() {
	}
}
