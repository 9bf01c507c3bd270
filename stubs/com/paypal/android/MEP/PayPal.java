/* Stand-in for the PayPal MEP library (billing, not rebuilt here): a checkout answers cancelled; only a test's own call makes the next one answer paid. */
package com.paypal.android.MEP;

import android.content.Context;
import android.content.Intent;

public class PayPal {

	private static PayPal instance;
	private static boolean nextCheckoutPaid;

	PayPalResultDelegate delegate;

	public static PayPal init(Context context) {
		if (instance == null) {
			instance = new PayPal();
		}
		return instance;
	}

	public static PayPal getInstance() {
		return instance;
	}

	/** For tests only: the next checkout reports paid. */
	public static void setNextCheckoutPaid(boolean paid) {
		nextCheckoutPaid = paid;
	}

	static boolean takeNextCheckoutPaid() {
		boolean paid = nextCheckoutPaid;
		nextCheckoutPaid = false;
		return paid;
	}

	public Intent checkout(PayPalPayment payment, Context context, PayPalResultDelegate delegate) {
		this.delegate = delegate;
		return new Intent(context, PayPalActivity.class);
	}
}
