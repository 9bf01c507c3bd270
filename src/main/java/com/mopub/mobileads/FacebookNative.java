/*
 * Loads a native ad for a custom event: loadNativeAd checks the server extras for a placement id
 * and, if one is present, builds a loader around it and starts the load. Otherwise it reports a
 * configuration error to the listener at once.
 */
package com.mopub.mobileads;

import android.content.Context;

import com.mopub.nativeads.CustomEventNative;
import com.mopub.nativeads.CustomEventNative.CustomEventNativeListener;
import com.mopub.nativeads.NativeErrorCode;

import java.util.Map;

public class FacebookNative extends CustomEventNative {
    /**
     * Checks that the server extras contain a non-empty placement id.
     */
    private boolean hasPlacementId(final Map<String, String> mServerExtras) {
        final String placementId = mServerExtras.get("placement_id");
        // A missing key (null) and an empty string both count as absent, and either one leads to
        // the configuration error below.
        return placementId != null && placementId.length() > 0;
    }

    @Override
    protected void loadNativeAd(final Context context,
                                final CustomEventNativeListener customEventNativeListener,
                                final Map<String, Object> localExtras,
                                final Map<String, String> serverExtras) {
    	System.out.println("FaceBook");
        if (hasPlacementId(serverExtras)) {
            final String placementId = serverExtras.get("placement_id");
            final com.facebook.ads.n adsManager = new com.facebook.ads.n(context, placementId);

            // The listener is passed to the loader, so on this path this method reports neither
            // success nor failure itself.
            new FacebookAdLoader(context, adsManager, customEventNativeListener).load();
        } else {
            customEventNativeListener.onNativeAdFailed(NativeErrorCode.NATIVE_ADAPTER_CONFIGURATION_ERROR);
        }
    }
}
