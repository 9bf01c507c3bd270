/* Stand-in for the ad SDK (not rebuilt here): a load answers at once with a plain placeholder ad. */
package com.google.android.gms.ads;

import android.content.Context;

import initialization.InitializationListener;
import initialization.InitializationState;

public class MobileAds {

	public static void initialize(Context context, InitializationListener listener) {
		listener.onInitializationComplete(new InitializationState());
	}
}
