/* Stand-in for the ad SDK (not rebuilt here): a load answers at once with a plain placeholder ad. */
package com.google.android.ads.nativetemplates;

import android.graphics.drawable.ColorDrawable;

public class NativeTemplateStyle {

	public ColorDrawable background;

	public static class Builder {

		final NativeTemplateStyle style = new NativeTemplateStyle();

		public Builder withMainBackgroundColor(ColorDrawable background) {
			style.background = background;
			return this;
		}

		public NativeTemplateStyle build() {
			return style;
		}
	}
}
