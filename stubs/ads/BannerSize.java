/* Stand-in for the ad SDK (not rebuilt here): a load answers at once with a plain placeholder ad. */
package ads;

import android.content.Context;

public class BannerSize {

	public static final BannerSize BANNER = new BannerSize(320);

	public final int width;

	BannerSize(int width) {
		this.width = width;
	}

	public static BannerSize adaptiveForWidth(Context context, int width) {
		return new BannerSize(width);
	}
}
