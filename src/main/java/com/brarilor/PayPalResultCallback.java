/*
 * Records the outcome of a PayPal payment in SimpleDemo's static paymentResult: 1 succeeded, 2
 * failed, 3 canceled. The keys and messages passed in are not kept.
 */
package com.brarilor;

import com.paypal.android.MEP.PayPalResultDelegate;

public class PayPalResultCallback implements PayPalResultDelegate {

	public void paymentSucceeded(String payKey, String paymentStatus) {
		SimpleDemo.paymentResult = 1;
	}

	public void paymentFailed(String paymentStatus, String errorMessage) {
		SimpleDemo.paymentResult = 2;
	}

	public void paymentCanceled(String paymentStatus) {
		SimpleDemo.paymentResult = 3;
	}
}
