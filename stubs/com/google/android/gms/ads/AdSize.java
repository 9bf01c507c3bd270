/* Stand-in for the ad SDK (not rebuilt here): a load answers at once with a plain placeholder ad. */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

	public static final AdSize BANNER = new AdSize(320);

	public final int width;

	AdSize(int width) {
		this.width = width;
	}

	public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
		return new AdSize(width);
	}
}
