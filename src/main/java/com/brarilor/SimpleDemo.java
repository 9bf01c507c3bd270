/*
 * Offers a PayPal checkout for one of twelve preset USD amounts. onCreate starts a PayPal init
 * thread and wires twelve radio buttons. onClick either keeps a single amount checked or starts
 * the checkout, and onActivityResult reads the static paymentResult to report success, failure or
 * cancel. Success stores adState 2 in the "isNoAd" prefs. A menu item drafts a verification email
 * that carries device identifiers.
 */
package com.brarilor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.paypal.android.MEP.CheckoutButton;
import com.paypal.android.MEP.PayPal;
import com.paypal.android.MEP.PayPalPayment;

import java.math.BigDecimal;

public class SimpleDemo extends Activity implements OnClickListener {
	/**
	 * Read in onActivityResult: 1 means success, 2 failure and 3 cancel; any other value shows
	 * nothing.
	 */
	public static int paymentResult = -1;
	Handler handler = new PayPalHandler(this);
	LinearLayout progressLayout, paypalLayout, mainLayout;
	TextView errorText;
	CheckoutButton paypalButton;
	RadioButton[] amountButtons;

	/**
	 * Returns true only when a connectivity service exists and its active network is connected;
	 * with no active network it returns false.
	 */
	public static boolean isNetworkAvailable(Context context) {

		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager != null) {
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isConnected()) {
				return true;
			}
		}

		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 2011930 is the request code used when the checkout was started, so results from other
		// activities are ignored.
		if (requestCode == 2011930) {
			paypalButton.b();

			switch (paymentResult) {
			case 1:

				(this.getSharedPreferences("isNoAd", Context.MODE_PRIVATE))
						.edit().putInt("adState", 2).commit();
				new AlertDialog.Builder(this)
						.setMessage(R.string.paypal_sucess)
						.setNegativeButton(R.string.close,
								new PaymentSuccessDialogListener(this)).show();
				break;
			case 2:
				Toast.makeText(this, R.string.paypal_fail, Toast.LENGTH_LONG)
						.show();
				break;
			case 3:
				Toast.makeText(this, R.string.paypal_cancel, Toast.LENGTH_LONG)
						.show();
				break;
			}
		}

	}

	public void onClick(View v) {

		if (v == paypalButton) {

			// 3 is used only when no amount button is checked. Otherwise the checked button's
			// index selects from the table, e.g. the third button gives 6, and if several are
			// checked the last one wins.
			int amount = 3;

			for (int i = 0; i < amountButtons.length; i++) {
				if (amountButtons[i].isChecked()) {
					amount = new int[] { 2, 4, 6, 10, 15, 20, 30, 40, 50, 60,
							80, 100 }[i];
				}
			}

			PayPalPayment payment;
			payment = new PayPalPayment();
			payment.a("USD");
			payment.b("merchant@example.com");
			// The amount is a whole number of dollars, wrapped as a BigDecimal.
			payment.a(new BigDecimal(amount));
			payment.k();
			payment.d(getString(R.string.app_name));
			payment.c("100001");

			Intent paypalIntent;
			paypalIntent = PayPal.getInstance().checkout(payment, this,
					new PayPalResultCallback());
			startActivityForResult(paypalIntent, 2011930);

		} else {

			// Only one amount can be selected at a time
			for (int i = 0; i < amountButtons.length; i++) {
				// The radio buttons are wired one by one and are not grouped, so the click handler
				// itself clears every button except the one just clicked.
				if (v != amountButtons[i]) {
					amountButtons[i].setChecked(false);
				}
			}
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.paypal_main);

		// The init thread starts before the views are looked up; it receives this activity to work
		// with.
		PayPalInitThread initThread = new PayPalInitThread(this);
		initThread.start();
		mainLayout = (LinearLayout) findViewById(R.id.linearlayout1);
		progressLayout = (LinearLayout) findViewById(R.id.progressBar);
		paypalLayout = (LinearLayout) findViewById(R.id.paypalView);
		errorText = (TextView) findViewById(R.id.inifail);
		// Twelve buttons match the twelve entries of the amount table in onClick, index for index.
		amountButtons = new RadioButton[12];
		int[] ids = { R.id.radioButton01, R.id.radioButton02,
				R.id.radioButton03, R.id.radioButton04, R.id.radioButton05,
				R.id.radioButton06, R.id.radioButton07, R.id.radioButton08,
				R.id.radioButton09, R.id.radioButton10, R.id.radioButton11,
				R.id.radioButton12, };

		for (int i = 0; i < amountButtons.length; i++) {
			amountButtons[i] = (RadioButton) findViewById(ids[i]);
			amountButtons[i].setOnClickListener(this);
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 5, 0, "Verification").setIcon(
				android.R.drawable.ic_menu_send);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case 5:
			Intent mailIntent = new Intent(Intent.ACTION_SENDTO, Uri
					.parse("mailto:"));
			String myemailsTobeSent[] = { "merchant@example.com" };
			mailIntent.putExtra(Intent.EXTRA_EMAIL, myemailsTobeSent);
			// The subject and body carry the telephony device id and ANDROID_ID, and the user's
			// mail app is opened with them so the user can send the message.
			String code = "Code1: ";
			code += ((TelephonyManager) getSystemService(TELEPHONY_SERVICE))
					.getDeviceId();
			code += "\nCode2: "
					+ Settings.Secure.getString(getContentResolver(),
							Settings.Secure.ANDROID_ID);

			mailIntent.putExtra(Intent.EXTRA_SUBJECT, "Verification: " + code);
			String address = "Paypal Account: please input\n" + code;

			mailIntent.putExtra(Intent.EXTRA_TEXT, address);
			startActivity(mailIntent);

			break;
		}

		return super.onOptionsItemSelected(item);
	}
}
