/*
 * Manages an ignore list kept in the "ignore" preferences, keyed by package name with the label as
 * value. onCreate builds the screen in code: a transparent list backed by IgnoreListAdapter, an ad
 * strip, and a bar with buttons to clear all, add system apps and add user apps. It then loads the
 * apps on a background IgnoreLoadTask behind a progress dialog. showChoiceDialog shows a
 * single-choice picker over a given list. The static helpers read, add and remove entries, so
 * other classes share the same store.
 */
package com.brarilor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;

import com.brarilor.tools.AdBannerHelper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class IgnoreActivity extends Activity {
	PackageManager packageManager;
	Resources resources;
	LinearLayout adLayout;
	List appList = new ArrayList();
	LinearLayout.LayoutParams weightedParams = new LinearLayout.LayoutParams(
			LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1);
	/**
	 * Shared by the list and the three buttons; the weight of 1 lets the list take the height left
	 * over in the vertical panel and spreads the buttons evenly across the bar.
	 */
	LinearLayout.LayoutParams matchParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
			LayoutParams.WRAP_CONTENT, 1);
	/**
	 * Created as a field, so it is bound to the thread that builds the activity, and messages
	 * posted from background tasks are handled there.
	 */
	Handler handler = new IgnoreHandler(this);
	IgnoreListAdapter adapter;
	int iconSize;
	int spaceSize;
	List userApps = new ArrayList();
	List systemApps = new ArrayList();
	Comparator nameComparator = new NameComparator(this);
	Comparator sizeComparator = new SizeComparator(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		resources = getResources();
		iconSize = resources.getDimensionPixelSize(R.dimen.item_icon_size);
		spaceSize = resources.getDimensionPixelSize(R.dimen.space_size);
		adapter = new IgnoreListAdapter(this, this);
		LinearLayout panel = new LinearLayout(this);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setBackgroundResource(R.drawable.background);
		ListView listView = new ListView(this);
		// "#00000000" is fully transparent, so the panel background stays visible, including while
		// the list scrolls.
		listView.setCacheColorHint(Color.parseColor("#00000000"));
		listView.setBackgroundColor(Color.parseColor("#00000000"));
		listView.setDivider(getResources().getDrawable(
				android.R.drawable.divider_horizontal_dim_dark));
		panel.addView(listView, matchParams);
		adLayout = new LinearLayout(IgnoreActivity.this);
		// Sits between the list and the button bar; it stays empty until onResume adds the banner.
		panel.addView(adLayout, new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));
		LinearLayout buttonPanel = new LinearLayout(this);
		buttonPanel.setBackgroundColor(Color.parseColor("#606060"));
		Button clearAll = new Button(this);

		clearAll.setText(R.string.ignore_clearall);
		Button addSystem = new Button(this);
		addSystem.setText(R.string.ignore_addsystem);
		Button addUser = new Button(this);
		addUser.setText(R.string.ignore_adduser);
		buttonPanel.addView(clearAll, matchParams);
		buttonPanel.addView(addSystem, matchParams);
		buttonPanel.addView(addUser, matchParams);
		panel.addView(buttonPanel);

		clearAll.setOnClickListener(new ClearAllListener(this));

		addSystem.setOnClickListener(new AddSystemListener(this));

		addUser.setOnClickListener(new AddUserListener(this));

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new IgnoreItemClickListener(this));

		setContentView(panel);
		// Set before loadApps starts the background task, which gets this activity.
		packageManager = getPackageManager();
		loadApps();
	}

	public final void loadApps() {
		ProgressDialog pd = ProgressDialog.show(this, "",
				getString(R.string.wait), false, false);
		new IgnoreLoadTask(this, pd).start();
	}

	/**
	 * The checked index of -1 starts the dialog with nothing selected; item clicks, OK and cancel
	 * are each handled by their own listener.
	 */
	public final void showChoiceDialog(List list, int titleId) {
		ChoiceListAdapter choiceListAdapter = new ChoiceListAdapter(
				IgnoreActivity.this, IgnoreActivity.this, list);
		AlertDialog.Builder builder = new AlertDialog.Builder(IgnoreActivity.this);
		builder.setTitle(titleId);
		builder.setSingleChoiceItems(choiceListAdapter, -1,
				new ChoiceItemClickListener(this, choiceListAdapter));
		builder.setNeutralButton(R.string.ok, new ChoiceNeutralListener(this));
		builder.setOnCancelListener(new ChoiceCancelListener(this));
		builder.show();
	}

	/**
	 * Same dialog-then-thread pattern as loadApps, so the UI stays responsive while every system
	 * app is added.
	 */
	public final void addAllSystemApps() {
		ProgressDialog pd = ProgressDialog.show(this, "",
				getString(R.string.wait), false, false);
		new AddSystemAppsTask(this, pd).start();
	}

	public final void addAllUserApps() {

		ProgressDialog pd = ProgressDialog.show(this, "",
				getString(R.string.wait), false, false);
		new AddUserAppsTask(this, pd).start();
	}

	public static boolean isSystemApp(ApplicationInfo info) {
		// FLAG_SYSTEM has the value 1, so comparing the masked flags to 1 tests that the bit is
		// set.
		return (info.flags & ApplicationInfo.FLAG_SYSTEM) == 1;
	}

	/**
	 * Returns the keys, which are package names, in the key set's iteration order; an empty store
	 * gives an empty list.
	 */
	public static List getIgnoredPackages(Context context) {
		SharedPreferences sp = context.getSharedPreferences("ignore", Context.MODE_PRIVATE);
		Map map = sp.getAll();
		Iterator it = map.keySet().iterator();
		List list = new ArrayList();
		while (it.hasNext()) {
			list.add(it.next());
		}
		return list;
	}

	public static void removeIgnored(Context context, String packageName) {
		SharedPreferences sp = context.getSharedPreferences("ignore", Context.MODE_PRIVATE);
		// commit writes synchronously, so a read right after this call no longer sees the package.
		sp.edit().remove(packageName).commit();
	}

	/**
	 * The package name is the key and label is the value. Adding a package that is already present
	 * overwrites its label.
	 */
	public static void addIgnored(Context context, String label,
			String packageName) {
		SharedPreferences sp = context.getSharedPreferences("ignore", Context.MODE_PRIVATE);
		sp.edit().putString(packageName, label).commit();
	}

	@Override
	public void onResume() {
		try {
			// Exceptions from the banner are ignored so that resuming always reaches
			// super.onResume.
			adLayout.addView(AdBannerHelper.getAdView(IgnoreActivity.this));
		} catch (Exception e) {

		}
		super.onResume();
	}

	@Override
	public void onPause() {
		try {
			// Detaches the banner on pause; failures are swallowed for the same reason as in
			// onResume.
			adLayout.removeView(AdBannerHelper.getAdView(IgnoreActivity.this));
		} catch (Exception e) {

		}
		super.onPause();
	}
}
