package com.mopub.ad;

/**
 * Base type of the ad sources.
 */
public abstract class Ad {
}
