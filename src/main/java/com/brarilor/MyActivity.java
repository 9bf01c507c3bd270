/*
 * Hosts the app's three tabs (status, process list, tools) and publishes shared state in static
 * fields that the tab activities read. onCreate must run first, because it fills in resources,
 * prefs and the layouts before any tab is built. It picks the starting tab, may offer to move the
 * app off the SD card, and handles the options menu. The ad view is attached in onResume and
 * detached in onPause.
 */
package com.brarilor;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TabHost;

import com.brarilor.util.AdManager;

/**
 * Holds application-wide state in statics, so a second instance overwrites what the first one set.
 */
public class MyActivity extends TabActivity {

	/**
	 * Points to the most recently created instance, assigned once the content view is set.
	 */
	public static MyActivity instance;
	/**
	 * Other activities read this in their field initializers, so it must be set before any tab
	 * activity is built.
	 */
	public static Resources resources;
	public static SharedPreferences.Editor prefsEditor;
	public static SharedPreferences prefs;
	public static LinearLayout layout1;
	public static LinearLayout layout2;
	public static LinearLayout layout3;
	/**
	 * These are default values; they hold until settings code changes them.
	 */
	public static int refreshInterval = 30;
	public static int maxProcessCount = 3;
	public static boolean isFirstRun = false;
	public static boolean isPaused = false;

	TabHost tabHost;
	LinearLayout adLayout;

	/**
	 * Ends the whole process rather than only this activity, which also stops the tab activities
	 * and any worker threads.
	 */
	@Override
	public void finish() {
		System.exit(0);
		super.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Prefs, resources and the editor are set before super.onCreate and before the tabs exist,
		// because the tab activities use them as soon as they are built.
		prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
		resources = getResources();
		prefsEditor = prefs.edit();
		AdManager.init();

		super.onCreate(savedInstanceState);

		setContentView(R.layout.main);

		instance = this;
		layout1 = (LinearLayout) findViewById(R.id.linear1);
		layout2 = (LinearLayout) findViewById(R.id.linear2);
		layout3 = (LinearLayout) findViewById(R.id.linear3);

		tabHost = getTabHost();

		// Every tab is added with an empty tag, so tabs are told apart only by index (0 status, 1
		// process, 2 tools).
		tabHost.addTab(tabHost
				.newTabSpec("")
				.setIndicator(getString(R.string.title_status),
						resources.getDrawable(R.drawable.tab1))
				.setContent(new Intent(this, StatusActivity.class)));

		tabHost.addTab(tabHost
				.newTabSpec("")
				.setIndicator(getString(R.string.title_process),
						resources.getDrawable(R.drawable.tab2))
				.setContent(new Intent(this, ProcessActivity.class)));

		tabHost.addTab(tabHost
				.newTabSpec("")
				.setIndicator(getString(R.string.title_tools),
						resources.getDrawable(R.drawable.tab3))
				.setContent(new Intent(this, ToolsActivity.class)));
		tabHost.setOnTabChangedListener(new TabChangeListener(this));

		// Applies the stored settings only after all three tabs are added.
		SettingsActivity.applySettings(this);

		adLayout = (LinearLayout) findViewById(R.id.adLinearLayout);

		// A caller can open a given tab through the "tableIndex" extra. Without it, -1 falls back
		// to the saved "defaultTab" preference, and to 0 when that was never saved. For example,
		// no extra and defaultTab=2 opens the tools tab.
		int tableIndex = getIntent().getIntExtra("tableIndex", -1);

		if (tableIndex == -1) {

			tableIndex = MyActivity.prefs.getInt("defaultTab", 0);
		}
		tabHost.setCurrentTab(tableIndex);

		// Suggest moving the app back to phone storage when installed on the SD card
		if ((getApplicationInfo().flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0
				&& prefs.getBoolean("isPrompt", true)) {

			// The dialog shows only while "isPrompt" is true or unset; it offers either to keep
			// the app where it is or to move it to phone storage.
			new AlertDialog.Builder(this)
					.setTitle(R.string.prompt)
					.setMessage(R.string.movetosdtip)
					.setNegativeButton(R.string.iknow,
							new MoveToSdDialogListener(this))
					.setNeutralButton(R.string.movetophone,
							new MoveToPhoneDialogListener(this)).show();
		}
	}

	/**
	 * Adds only the items with ids 1, 2 and 3; the switch in onOptionsItemSelected picks its
	 * action by these ids.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 1, 0, R.string.menu_security).setIcon(
				android.R.drawable.ic_menu_myplaces);
		menu.add(0, 2, 0, R.string.menu_settins).setIcon(
				android.R.drawable.ic_menu_preferences);
		menu.add(0, 3, 0, R.string.menu_help).setIcon(
				android.R.drawable.ic_menu_info_details);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case 0:

			this.startActivity(new Intent(this, SimpleDemo.class));
			break;
		// Opens an external offer page in the browser.
		case 1:
			this.startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("http://lookout.go2cloud.org/aff_c?offer_id=4&aff_id=YOUR_AFFILIATE_ID&aff_sub=AndroidAssistant&aff_sub2=Morgan&aff_sub3=300_50new&source=Partner")));
			break;
		case 2:
			this.startActivity(new Intent(this, SettingsTabActivity.class));
			break;
		case 3:
			// The help text is a format string filled with the version, e.g. versionName "1.2" and
			// versionCode 5 give "1.2 build 5". If the package lookup fails, no dialog is shown.
			try {
				PackageInfo pInfo = getPackageManager().getPackageInfo(
						getPackageName(), 0);
				new AlertDialog.Builder(this)
						.setTitle(R.string.menu_help)
						.setMessage(
								String.format(
										getString(R.string.help),
										pInfo.versionName + " build "
												+ pInfo.versionCode))
						.setNegativeButton(R.string.close,
								new HelpDialogListener(this)).show();
			} catch (Exception e) {
			}
			break;
		case 4:
			Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri
					.parse("smsto:"));
			sendIntent.putExtra("sms_body", getString(R.string.menu_sharttext));
			startActivity(sendIntent);
			break;
		case 5:
			Intent mailIntent = new Intent(Intent.ACTION_SENDTO, Uri
					.parse("mailto:"));
			mailIntent.putExtra(Intent.EXTRA_SUBJECT,
					getString(R.string.menu_mailtitle));
			mailIntent.putExtra(Intent.EXTRA_TEXT,
					getString(R.string.menu_sharttext));
			startActivity(mailIntent);
			break;
		case 6:
			String[] languages = resources.getStringArray(R.array.lauguage);
			String values = "";
			for (int i = 0; i < languages.length; i++) {
				values += languages[i] + "\n";
			}

			new AlertDialog.Builder(this)
					.setTitle(R.string.menu_transtate)
					.setMessage(
							String.format(
									getString(R.string.menu_transtatext),
									values))
					.setNegativeButton(R.string.cancel,
							new LanguageDialogListener(this))
					.setNeutralButton(R.string.menu_transtate,
							new LanguageDialogNeutralListener(this)).show();
			break;
		case 7:
			this.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("http://market.android.com/details?id=com.tools.shortcuts")));
			break;

		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Looks up the first two layouts again on every start, so the statics point into the current
	 * view tree.
	 */
	@Override
	public void onStart() {
		super.onStart();
		layout1 = (LinearLayout) findViewById(R.id.linear1);
		layout2 = (LinearLayout) findViewById(R.id.linear2);
	}

	@Override
	public void onDestroy() {

		super.onDestroy();
	}

	/**
	 * Exceptions are swallowed so that a missing or already attached ad view cannot stop the
	 * resume.
	 */
	@Override
	public void onResume() {
		try {
			adLayout.addView(AdManager.getAdView(this));
		} catch (Exception e) {
		}
		super.onResume();
	}

	/**
	 * Detaches the ad view on pause so that onResume can add it again; failures are ignored.
	 */
	@Override
	public void onPause() {
		try {
			adLayout.removeView(AdManager.getAdView(this));
		} catch (Exception e) {
		}
		super.onPause();
	}
}
