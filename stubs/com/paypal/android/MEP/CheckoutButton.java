/* Stand-in for the PayPal MEP library (billing, not rebuilt here): the checkout button. */
package com.paypal.android.MEP;

import android.content.Context;
import android.widget.Button;

public class CheckoutButton extends Button {

	public CheckoutButton(Context context) {
		super(context);
		setText("Pay with PayPal");
	}

	@Override
	public boolean performClick() {
		boolean handled = super.performClick();
		setEnabled(false);
		return handled;
	}

	/** Makes the button usable again after a checkout. */
	public void b() {
		setEnabled(true);
	}
}
