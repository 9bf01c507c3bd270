/*
 * Checks the network and initialises PayPal off the main thread, skipping init when there is no
 * network, then sends 1 for ready or 0 to the activity's handler.
 */
package com.brarilor;

import com.paypal.android.MEP.PayPal;

public class PayPalInitThread extends Thread {
	SimpleDemo activity;

	public PayPalInitThread(SimpleDemo activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		boolean ready = SimpleDemo.isNetworkAvailable(activity) && PayPal.init(activity) != null;
		activity.handler.sendEmptyMessage(ready ? 1 : 0);
	}
}
