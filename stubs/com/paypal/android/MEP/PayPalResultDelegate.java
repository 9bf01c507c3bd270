/* Stand-in for the PayPal MEP library (billing, not rebuilt here): the checkout's result delegate. */
package com.paypal.android.MEP;

public interface PayPalResultDelegate {

	void paymentSucceeded(String payKey, String paymentStatus);

	void paymentFailed(String paymentStatus, String errorMessage);

	void paymentCanceled(String paymentStatus);
}
