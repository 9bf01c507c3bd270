/*
 * Checks when ads may load: not during the ad-free days that AdControl records, again once the
 * stored timemillis entry is removed, and never after the isNoAd preferences hold adState 2. The
 * steps share the activity's preferences, so their order matters.
 */
package com.tools.tools;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.mopub.ad.AdControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

	@Test
	public void adsWaitForTheAdFreeDaysAndStopAfterADonation() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		assertTrue(AppUtils.shouldLoadAds(activity));

		AdControl.setAdfreeDays(activity, 2);
		assertFalse(AppUtils.shouldLoadAds(activity));

		activity.getSharedPreferences(activity.getPackageName(), 0).edit().remove("timemillis").commit();
		assertTrue(AppUtils.shouldLoadAds(activity));
		activity.getSharedPreferences("isNoAd", Context.MODE_PRIVATE).edit().putInt("adState", 2).commit();
		assertFalse(AppUtils.shouldLoadAds(activity));
	}
}
