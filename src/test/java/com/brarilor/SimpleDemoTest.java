/*
 * Checks the donation screen: its amount radio buttons exclude each other, a cancelled checkout
 * keeps ads on, and a paid one turns them off. start waits for the checkout button, which is
 * created later than setup. checkout hands the started intent to a real PayPalActivity and feeds
 * its result code back. PayPal.setNextCheckoutPaid decides whether that result is a payment.
 */
package com.brarilor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.RadioButton;

import com.paypal.android.MEP.PayPal;
import com.paypal.android.MEP.PayPalActivity;
import com.tools.tools.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SimpleDemoTest {

	@Test
	public void picksOneAmountAndACancelledCheckoutKeepsTheAds() throws Exception {
		SimpleDemo activity = start();
		RadioButton first = (RadioButton) activity.findViewById(R.id.radioButton01);
		first.performClick();
		// Choosing another amount unchecks the first, so only one amount is ever selected.
		activity.findViewById(R.id.radioButton05).performClick();
		assertFalse(first.isChecked());

		checkout(activity);
		// Without setNextCheckoutPaid the checkout cancels: a cancel toast appears, the button is
		// enabled again and ads still load.
		assertEquals(activity.getString(R.string.paypal_cancel), ShadowToast.getTextOfLatestToast());
		assertTrue(activity.paypalButton.isEnabled());
		assertTrue(AppUtils.shouldLoadAds(activity));
	}

	@Test
	public void onlyAPaidCheckoutEndsTheAds() throws Exception {
		SimpleDemo activity = start();
		// A paid result stores adState 2 under isNoAd, stops ads and shows a success dialog.
		PayPal.setNextCheckoutPaid(true);
		checkout(activity);
		assertEquals(2, activity.getSharedPreferences("isNoAd", Context.MODE_PRIVATE).getInt("adState", 0));
		assertFalse(AppUtils.shouldLoadAds(activity));
		assertEquals(activity.getString(R.string.paypal_sucess),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	/**
	 * Polls up to 100 times at 20ms intervals until paypalButton exists, idling the looper between
	 * polls.
	 */
	static SimpleDemo start() throws InterruptedException {
		SimpleDemo activity = Robolectric.setupActivity(SimpleDemo.class);
		for (int i = 0; i < 100 && activity.paypalButton == null; i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		return activity;
	}

	/**
	 * The checkout activity is expected to finish on creation; its result code goes back to the
	 * demo exactly as startActivityForResult would deliver it.
	 */
	static void checkout(SimpleDemo activity) {
		activity.paypalButton.performClick();
		Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
		Activity checkout = Robolectric.buildActivity(PayPalActivity.class, intent).setup().get();
		assertTrue(checkout.isFinishing());
		shadowOf(activity).receiveResult(intent, shadowOf(checkout).getResultCode(), null);
	}
}
