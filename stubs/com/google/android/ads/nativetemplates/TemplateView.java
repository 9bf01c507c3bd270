/* Stand-in for the ad SDK (not rebuilt here): a load answers at once with a plain placeholder ad. */
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.PlaceholderAd;
import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends FrameLayout {

	public TemplateView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setStyles(NativeTemplateStyle styles) {
		if (styles.background != null) {
			setBackground(styles.background);
		}
	}

	/**
	 * Ignores the ad's content and shows only the placeholder.
	 */
	public void setNativeAd(NativeAd ad) {
		removeAllViews();
		addView(PlaceholderAd.create(getContext()));
	}
}
