/* Stand-in for the PayPal MEP library (billing, not rebuilt here): the checkout screen answers cancelled unless a test asked for paid. */
package com.paypal.android.MEP;

import android.app.Activity;
import android.os.Bundle;

public class PayPalActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This stub ends at once with no checkout screen, unlike the library's activity, which
		// shows one.
		PayPalResultDelegate delegate = PayPal.getInstance().delegate;
		if (PayPal.takeNextCheckoutPaid()) {
			delegate.paymentSucceeded("", "COMPLETED");
			setResult(RESULT_OK);
		} else {
			delegate.paymentCanceled("CANCELED");
			setResult(RESULT_CANCELED);
		}
		finish();
	}
}
