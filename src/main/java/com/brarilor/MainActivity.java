/*
 * Hosts the app's three pages (status, process and tools) in a ViewPager with a title indicator,
 * taking their views from StatusTab, ProcessTab and ToolsTab. onCreate builds the tabs, applies
 * saved settings, may prompt about an external-storage install, picks the starting page and starts
 * BackgroundCheckTask. The status and tools tabs hold broadcast receivers, which finish and
 * onDestroy unregister. The process page is refreshed on resume when it is showing, and the
 * options menu opens settings and a help dialog.
 */
package com.brarilor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.brarilor.tools.AdBannerHelper;
import com.brarilor.tools.FeatureCheck;
import com.brarilor.tools.TabTitle;

import assistant.cleanassistant.TaskActivity;

public class MainActivity extends Activity {

	ViewPager viewPager;
	com.brarilor.tools.TabPagerAdapter pagerAdapter;
	TabTitle tabIndicator;
	/**
	 * Static: each onCreate overwrites them, and code anywhere in the process can reach them
	 * without an activity reference.
	 */
	public static LinearLayout firstTabLayout;
	public static LinearLayout secondTabLayout;
	public static LinearLayout thirdTabLayout;
	ToolsTab toolsTab;
	ProcessTab processTab;
	StatusTab statusTab;
	LinearLayout adLayout;
	LinearLayout nativeAdContainer;
	Dialog pendingTask;

	Handler handler = new TabsHandler(this);

	/**
	 * Receivers are unregistered both here and in onDestroy. Unregistering one that is no longer
	 * registered throws, so each attempt is wrapped separately and one failure does not skip the
	 * other.
	 */
	@Override
	public void finish() {
		try {
			if (statusTab.br != null) {
				unregisterReceiver(statusTab.br);
			}
		} catch (Exception e) {
			System.out.println("Exception StatusTab");
		}

		try {
			if (toolsTab.toolsBr != null) {
				unregisterReceiver(toolsTab.toolsBr);
			}
		} catch (Exception e) {
			System.out.println("Exception toolsTab");
		}

		// Ends the whole process, including the static tab layouts and any background threads.
		System.exit(0);
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AdBannerHelper.initialize(this);
		// requestWindowFeature has to be called before setContentView, which is why this check
		// comes first.
		if (FeatureCheck.shouldHideTitle(this)) {
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		setContentView(R.layout.tabs);

		adLayout = (LinearLayout) findViewById(R.id.adLinearLayout);

		firstTabLayout = (LinearLayout) findViewById(R.id.linear1);
		secondTabLayout = (LinearLayout) findViewById(R.id.linear2);
		thirdTabLayout = (LinearLayout) findViewById(R.id.linear3);

		viewPager = (ViewPager) findViewById(R.id.pager);
		tabIndicator = (TabTitle) findViewById(R.id.indicator);

		// The tabs are built before the pager adapter because their views are passed into it. The
		// title and view arrays must stay in the same order, so that title i names view i.
		toolsTab = new ToolsTab(MainActivity.this);
		processTab = new ProcessTab(MainActivity.this);
		statusTab = new StatusTab(MainActivity.this);

		pagerAdapter = new com.brarilor.tools.TabPagerAdapter(
				new CharSequence[] { getString(R.string.title_status),
						getString(R.string.title_process),
						getString(R.string.title_tools) }, new View[] {
						statusTab.createView(), processTab.view, toolsTab.createView() });

		viewPager.setAdapter(pagerAdapter);
		tabIndicator.setViewPager(viewPager);

		// This file holds "isPrompt" and "defaultTab".
		SharedPreferences sp = getSharedPreferences(this.getPackageName(), MODE_PRIVATE);

		tabIndicator.setOnPageChangeListener(new TabPageChangeListener(MainActivity.this));

		// Copies refreshInterval and maxProcessCount from the package-named preferences into
		// MyActivity's static fields.
		SettingsActivity.applySettings(MainActivity.this);
		// FLAG_EXTERNAL_STORAGE is set when the app is installed on external storage. The prompt
		// repeats on each launch while "isPrompt" is missing or true.
		if ((getApplicationInfo().flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0) {

			// PromptIKnowListener stores isPrompt as false, which stops the prompt. The
			// move-to-phone button opens the system app details page and leaves isPrompt
			// unchanged.
			if (sp.getBoolean("isPrompt", true))
				new AlertDialog.Builder(MainActivity.this)
						.setTitle(R.string.prompt)
						.setMessage(R.string.movetosdtip)
						.setNegativeButton(R.string.iknow,
								new PromptIKnowListener(MainActivity.this, sp))
						.setNeutralButton(R.string.movetophone,
								new PromptMoveToPhoneListener(MainActivity.this)).show();
		}

		// A "tableIndex" extra overrides the saved default tab. Without the extra, "defaultTab" is
		// used, or 0 when that is unset too.
		int indicateTabIndex = getIntent().getIntExtra("tableIndex", -1);
		int tabIndex = indicateTabIndex == -1 ? sp.getInt("defaultTab", 0)
				: indicateTabIndex;

		// For example, an extra of 1 opens the process page even if defaultTab is 2, and with
		// neither set the status page at 0 opens. ViewPager clamps an index outside the page
		// range.
		viewPager.setCurrentItem(tabIndex);
		new BackgroundCheckTask(MainActivity.this).start();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Only ids 2 and 3 are added here. Ids 1 and 7 in onOptionsItemSelected are reached only
		// if another menu source supplies them.
		menu.add(0, 2, 0, R.string.menu_settins).setIcon(
				android.R.drawable.ic_menu_preferences);
		menu.add(0, 3, 0, R.string.menu_help).setIcon(
				android.R.drawable.ic_menu_info_details);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handled or not, every case falls through to super.onOptionsItemSelected, whose result is
		// returned.
		switch (item.getItemId()) {
		case 1:
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("http://lookout.go2cloud.org/aff_c?offer_id=4&aff_id=AFFILIATE_IDaff_sub=AndroidAssistant&aff_sub2=Jordan&aff_sub3=300_50new&source=Partner")));
			break;
		case 7:
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("http://market.android.com/details?id=com.tools.shortcuts")));
			break;

		case 2:
			startActivity(new Intent(MainActivity.this, SettingsTabActivity.class));
			break;

		case 3:
			// getPackageInfo on its own package is expected to succeed. Any exception just skips
			// the help dialog.
			try {
				PackageManager pm = getPackageManager();
				PackageInfo info = pm.getPackageInfo(MainActivity.this
						.getPackageName(), 0);
				// The help string is a format with one placeholder, filled with versionName, "
				// build " and versionCode; for example, version 1.2 with code 5 gives "1.2 build
				// 5".
				new AlertDialog.Builder(MainActivity.this)
						.setTitle(R.string.menu_help)
						.setMessage(
								String.format(getString(R.string.help),
										info.versionName + " build "
												+ info.versionCode))
						.setNegativeButton(R.string.close,
								new HelpCloseListener(MainActivity.this)).show();
			} catch (Exception e) {
			}

			break;

		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onDestroy() {

		// Covers destruction without a call to finish, such as the system ending the activity or a
		// configuration change.
		try {
			if (statusTab.br != null) {
				unregisterReceiver(statusTab.br);
			}
		} catch (Exception e) {

		}

		try {
			if (toolsTab.toolsBr != null) {
				unregisterReceiver(toolsTab.toolsBr);
			}
		} catch (Exception e) {

		}
		super.onDestroy();
	}

	public void onFabClick() {
		// Starts TaskActivity on top of this one.
		startActivity(new Intent(this, TaskActivity.class));
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onResume() {
		// Only the page at index 1 is refreshed on resume; the other pages keep their state.
		if (viewPager.getCurrentItem() == 1) {
			// false means no wait dialog, so the reload runs quietly on a background thread.
			processTab.refresh(false);
		}
		// refresh only starts a thread, so calling it before super.onResume does not hold up
		// resuming.
		super.onResume();

	}

	@Override
	public void onPause() {
		try {
			// Detaches the banner so it is not kept attached while the activity is paused. Any
			// failure is ignored.
			adLayout.removeView(AdBannerHelper.getAdView(this));
		} catch (Exception e) {

		}
		super.onPause();
	}
}
