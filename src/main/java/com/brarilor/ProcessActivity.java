/*
 * Shows running processes in a list under a colour legend, built in code rather than from a
 * layout. onStart clears the adapter and starts a loader thread behind a progress dialog. The
 * helpers read /proc to get a process's resident memory pages and its CPU share, and
 * refreshProcessList rebuilds the process entries while skipping ignored packages.
 */
package com.brarilor;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Field initializers read MyActivity.resources, so MyActivity must have finished onCreate before
 * this activity is created.
 */
public class ProcessActivity extends Activity {

	final String cpuLabel = MyActivity.resources.getString(R.string.process_cpu)
			+ " ";
	final String memLabel = MyActivity.resources.getString(R.string.process_mem)
			+ " ";
	int titleSize = (int) MyActivity.resources.getDimension(R.dimen.title_size);
	int iconSize = MyActivity.resources
			.getDimensionPixelSize(R.dimen.item_icon_size);
	/**
	 * Twice the item spacing, kept as a single precomputed value.
	 */
	int itemSpacing = MyActivity.resources
			.getDimensionPixelSize(R.dimen.item_space) * 2;
	Handler handler = new ProcessHandler(this);
	List processList;
	/**
	 * One shared list instance; refreshProcessList clears it and fills it again in place, so
	 * anything holding the reference sees the new contents.
	 */
	List appList = new ArrayList();
	ProcessListAdapter adapter;
	ListView listView;
	ActivityManager activityManager;
	PackageManager packageManager;
	double totalCpuTime;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		com.brarilor.util.AppInitializer
				.init(this.getPackageManager());

		LinearLayout mainLayout = new LinearLayout(this);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		mainLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));

		LinearLayout layout = new LinearLayout(this);
		int padding = MyActivity.resources
				.getDimensionPixelSize(R.dimen.bottom_bar_bottom);
		layout.setPadding(0, padding, 0, padding);
		// A legend bar of five labels, each in the colour a process category is drawn with.
		layout.setBackgroundColor(Color.parseColor("#202020"));
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER);

		TextView textView = new TextView(this);
		textView.setPadding(padding, 0, padding, 0);
		textView.setTextColor(Color.GRAY);
		textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		textView.setText(R.string.process_main);
		layout.addView(textView);

		textView = new TextView(this);
		textView.setTextColor(Color.WHITE);
		textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		textView.setText(R.string.process_laugcher);
		textView.setPadding(padding, 0, padding, 0);
		layout.addView(textView);

		textView = new TextView(this);
		textView.setTextColor(Color.CYAN);
		textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		textView.setText(R.string.process_widget);
		textView.setPadding(padding, 0, padding, 0);
		layout.addView(textView);

		textView = new TextView(this);
		textView.setTextColor(Color.MAGENTA);
		textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		textView.setText(R.string.process_service);
		textView.setPadding(padding, 0, padding, 0);
		layout.addView(textView);

		textView = new TextView(this);
		textView.setTextColor(Color.GREEN);
		textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		textView.setText(R.string.process_other);
		textView.setPadding(padding, 0, padding, 0);
		layout.addView(textView);

		mainLayout.addView(layout);
		this.setContentView(mainLayout);

		listView = new ListView(this);
		listView.setDivider(MyActivity.resources
				.getDrawable(android.R.drawable.divider_horizontal_dim_dark));
		listView.setCacheColorHint(0);
		// Weight 1 lets the list take all the height left under the legend bar.
		mainLayout.addView(listView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT, 1));
		adapter = new ProcessListAdapter(this, this);
		listView.setAdapter(adapter);

		activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		packageManager = getPackageManager();
		// Sends message 10 to the handler, which was built with this activity, once
		// activityManager and packageManager are ready.
		handler.sendEmptyMessage(10);
	}

	/**
	 * Reads /proc/<pid>/statm and returns its second field, the resident set size in pages. It
	 * returns 0 if the file is missing, unreadable or badly formed.
	 */
	public static int readMemoryPages(int pid) {

		int pages = 0;

		try (FileReader fileReader = new FileReader("/proc/" + pid + "/statm");
				BufferedReader bufferedReader = new BufferedReader(fileReader)) {

			pages = Integer.parseInt(bufferedReader.readLine().split(
					"\\s+")[1]);

		} catch (Exception e) {
		}
		return pages;
	}

	/**
	 * The dialog is indeterminate and can be cancelled. The loader thread receives it, so the
	 * thread is the one that must dismiss it.
	 */
	public final void loadProcessesAsync() {

		ProgressDialog progressDialog = ProgressDialog.show(this, "",
				getString(R.string.wait), true, true);
		ProcessLoaderThread thread = new ProcessLoaderThread(this,
				progressDialog);
		thread.start();

	}

	// CPU time of the process relative to the time elapsed since it started
	public final int getCpuUsage(int pid) {

		int usage = 0;

		try (FileReader fileReader = new FileReader("/proc/" + pid + "/stat");
				BufferedReader bufferedReader = new BufferedReader(fileReader)) {

			// Fields are indexed from 0 after splitting on whitespace: 13 to 16 are the user,
			// system and children's CPU ticks, and 21 is the start time.
			final String arg[] = bufferedReader.readLine().trim()
					.split("\\s+");
			double deltaTotalCpuTime;
			// Both values are scaled by 10, so the process's CPU time is compared with the time
			// since it started in the same units as totalCpuTime.
			deltaTotalCpuTime = totalCpuTime - Long.parseLong(arg[21]) * 10;
			// The result is the share times 100*100. For example, ticks adding up to 50 give 500,
			// and with a delta of 10000 that yields 500*10000/10000 = 500, meaning 5.00%. A zero
			// delta gives Infinity, which the int cast turns into Integer.MAX_VALUE; any parse or
			// read error returns 0.
			usage = (int) ((double) ((Long.parseLong(arg[13])
					+ Long.parseLong(arg[14]) + Long.parseLong(arg[15]) + Long
					.parseLong(arg[16])) * 10)
					* 100 * 100 / deltaTotalCpuTime);

		} catch (Exception e) {
		}
		return usage;
	}

	public final List refreshProcessList() {

		appList.clear();
		List ignoreList = IgnoreActivity.getIgnoredPackages(this);

		Iterator<RunningAppProcessInfo> iterator = activityManager
				.getRunningAppProcesses().iterator();

		while (iterator.hasNext()) {
			RunningAppProcessInfo pro = iterator.next();

			// A process with one package is listed under that package unless it is ignored.
			if (pro.pkgList.length == 1) {
				if (!ignoreList.contains(pro.pkgList[0]))
					appList.add(new ProcessItem(this, pro, pro.pkgList[0]));
			} else {
				for (int i = 0; i < pro.pkgList.length; i++) {
					// For shared processes, only the first package that the process name starts
					// with is used, and the loop stops there even if that package is ignored. A
					// process whose name matches none of its packages is not listed at all.
					if (pro.processName.startsWith(pro.pkgList[i])) {
						if (!ignoreList.contains(pro.pkgList[i]))
							appList.add(new ProcessItem(this, pro,
									pro.pkgList[i]));
						break;
					}
				}
			}
		}
		return appList;
	}

	/**
	 * Runs on every start, so coming back to this tab clears the old rows and loads a fresh list.
	 */
	public void onStart() {
		super.onStart();
		adapter.reset();
		loadProcessesAsync();
	}

}
