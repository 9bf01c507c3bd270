/*
 * Shows running app processes with a CPU share for each. queryRunningProcesses reads the aggregate
 * CPU line of /proc/stat into totalCpuTime, then turns ActivityManager's running-process list into
 * ProcessItem entries in the shared processList. getProcessCpuUsage divides a process's own tick
 * counts by that total, so its figures depend on a query having set it first. Each onStart resets
 * the adapter and calls refreshProcessList, which shows a cancelable wait dialog and starts
 * ProcessLoaderThread with it.
 */
package com.tools.batteryuse;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brarilor.R;
import com.brarilor.tools.AdBannerHelper;

import java.io.BufferedReader;
import java.io.FileReader;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class BatteryUseActivity extends Activity {

	Handler handler = new RefreshHandler(this);

	ListView listView;
	ProcessListAdapter adapter;

	SharedPreferences prefs;
	Resources resources;
	List processList = new ArrayList();
	PackageManager packageManager;
	ActivityManager activityManager;
	List items;
	Comparator comparator = new ProcessComparator(this);
	NumberFormat percentFormat = NumberFormat.getInstance();
	int titleSize;
	int iconSize;
	int itemSpace;
	DecimalFormat decimalFormat = new DecimalFormat("#.##");

	LayoutInflater inflater;

	/**
	 * Sum of the user and system tick counts from /proc/stat; stays 0.0 until the first successful
	 * read, and keeps its old value when a later read fails.
	 */
	public double totalCpuTime;

	LinearLayout adContainer;

	/**
	 * Adds utime, stime, cutime and cstime (split indexes 13 to 16 of /proc/<pid>/stat) and scales
	 * by 10000 against totalCpuTime, so the result is in hundredths of a percent: 50 ticks over a
	 * total of 10000 gives 50, meaning 0.50%. Any failure, such as a process that has already
	 * exited, yields 0.
	 */
	public final int getProcessCpuUsage(int pid) {
		String[] cpuUsage;
		int result = 0;
		try {
			FileReader fileReader = new FileReader("/proc/" + pid + "/stat");
			BufferedReader bufferedReader = new BufferedReader(fileReader);
			cpuUsage = bufferedReader.readLine().trim().split("\\s+");
			result = (int) ((Long.parseLong(cpuUsage[13]) + Long.parseLong(cpuUsage[14]) + Long.parseLong(cpuUsage[15]) + Long.parseLong(cpuUsage[16])) * 100L * 100L / totalCpuTime);
			bufferedReader.close();
			fileReader.close();
		} catch (Exception e) {
		}
		return result;
	}

	public final void refreshProcessList() {
		ProgressDialog dialog = ProgressDialog.show(this, "", getString(R.string.wait), true, true);
		new ProcessLoaderThread(this, dialog).start();
	}

	/**
	 * Clears and refills the same processList object and returns it, so a caller holding the list
	 * sees it change on every query.
	 */
	public final List queryRunningProcesses() {
		processList.clear();

		try {
			FileReader fileReader = new FileReader("/proc/stat");
			BufferedReader bufferedReader = new BufferedReader(fileReader);
			String[] infos = bufferedReader.readLine().trim().split("\\s+");
			bufferedReader.close();
			fileReader.close();
			// The first /proc/stat line reads "cpu user nice system idle ...", so index 1 is user
			// time and index 3 is system time; nice and idle are left out of the total.
			totalCpuTime = Double.parseDouble(infos[1]) + Double.parseDouble(infos[3]);
		} catch (Exception e) {
		}

		List procList = activityManager.getRunningAppProcesses();

		Iterator iterator = procList.iterator();
		while (iterator.hasNext()) {
			ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) iterator.next();
			// Each process yields at most one item: a single package is used as is, otherwise the
			// first package whose name starts the process name; a process where none matches is
			// skipped.
			if (info.pkgList.length == 1) {
				processList.add(new ProcessItem(this, info, info.pkgList[0]));
			} else {
				for (int i = 0; i < info.pkgList.length; i++) {
					if (info.processName.startsWith(info.pkgList[i])) {
						processList.add(new ProcessItem(this, info, info.pkgList[i]));
						break;
					}
				}
			}
		}

		return processList;
	}

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		resources = getResources();
		packageManager = getPackageManager();
		inflater = LayoutInflater.from(this);
		prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
		titleSize = (int) resources.getDimension(R.dimen.title_size);
		iconSize = resources.getDimensionPixelSize(R.dimen.item_icon_size);
		itemSpace = resources.getDimensionPixelSize(R.dimen.item_space) * 2;
		setContentView(R.layout.batteryuse_main);
		listView = (ListView) findViewById(R.id.listView1);
		((Button) findViewById(R.id.button2)).setOnClickListener(new Button2ClickListener(this));
		((Button) findViewById(R.id.button1)).setOnClickListener(new Button1ClickListener(this));
		adapter = new ProcessListAdapter(this, this);
		listView.setAdapter(adapter);
		activityManager = (ActivityManager) getSystemService("activity");
		handler.sendEmptyMessage(10);

		
		adContainer = (LinearLayout) findViewById(R.id.adLinearLayout);
	}

	@Override
	public void onPause() {
		try {
			adContainer.removeView(AdBannerHelper.getAdView(this));
		} catch (Exception e) {

		}
		super.onPause();
	}

	@Override
	public void onResume() {
		// Any exception from attaching or detaching the banner is ignored, for example addView
		// rejecting a view that already has a parent.
		try {
			adContainer.addView(AdBannerHelper.getAdView(this));
		} catch (Exception e) {

		}
		super.onResume();
	}

	public void onStart() {
		super.onStart();
		adapter.reset();
		refreshProcessList();
	}
}
