/*
 * Receives PayPalInitThread's result on the main thread and hides the progress view in both cases.
 * Then what 1 adds a checkout button whose clicks go to the activity, and any other value shows
 * the error text.
 */
package com.brarilor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.paypal.android.MEP.CheckoutButton;

public class PayPalHandler extends Handler {
	SimpleDemo activity;

	public PayPalHandler(SimpleDemo activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.progressLayout.setVisibility(View.GONE);
		if (msg.what == 1) {
			activity.paypalButton = new CheckoutButton(activity);
			activity.paypalButton.setOnClickListener(activity);
			activity.paypalLayout.addView(activity.paypalButton);
		} else {
			activity.errorText.setVisibility(View.VISIBLE);
		}
	}
}
