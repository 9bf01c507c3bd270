/* Stand-in for the PayPal MEP library (billing, not rebuilt here): the payment's setters. */
package com.paypal.android.MEP;

import java.math.BigDecimal;

public class PayPalPayment {

	String currency;
	String recipient;
	BigDecimal amount;
	String description;
	String id;

	public void a(String currency) {
		this.currency = currency;
	}

	public void b(String recipient) {
		this.recipient = recipient;
	}

	public void a(BigDecimal amount) {
		this.amount = amount;
	}

	/** Payment type: the stand-in has only one. */
	public void k() {
	}

	public void d(String description) {
		this.description = description;
	}

	public void c(String id) {
		this.id = id;
	}
}
