/*
 * Closes the payment screen when the dialog's button is pressed, finishing SimpleDemo rather than
 * just the dialog.
 */
package com.brarilor;

import android.content.DialogInterface;

public class PaymentSuccessDialogListener implements DialogInterface.OnClickListener {
	SimpleDemo activity;

	public PaymentSuccessDialogListener(SimpleDemo activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
