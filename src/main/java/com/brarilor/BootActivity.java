/*
 * Shows, in two tabs, the user and system apps that receive the boot-completed broadcast, and
 * after boot reports the boot time and acts on packages saved in the "bootItem" preferences.
 * onCreate maps the boot receivers by package, cancels the earlier summary notification and starts
 * a background task that fills the user list behind a progress dialog. loadSystemApps does the
 * same for the second tab. The static notifyAndRestart takes the user and system boot durations in
 * seconds, posts a summary unless "isShow" is false, then restarts saved packages or passes some
 * of them to SartupManagerBootTip. onResume and onPause attach and detach the ad banner.
 */
package com.brarilor;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;

import com.brarilor.tools.AdBannerHelper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BootActivity extends TabActivity {
	ListView userList;
	ListView systemList;
	LinearLayout adLayout;
	/**
	 * Package name to one ResolveInfo; when a package has several boot receivers, put replaces
	 * earlier entries, so only the last one returned by the query is kept.
	 */
	Hashtable receiversByPackage = new Hashtable();
	Comparator comparator = new BootComparator(this);
	LinearLayout.LayoutParams weightedParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
	LinearLayout.LayoutParams matchParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.MATCH_PARENT);
	/**
	 * Same "bootItem" store that notifyAndRestart reads; its keys are checked against package
	 * names there, and "isShow" is read from it too.
	 */
	public SharedPreferences prefs;
	int iconSize;
	int spaceSize;

	PackageManager packageManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.startupmanager_main);
		Resources res = getResources();
		iconSize = res.getDimensionPixelSize(R.dimen.item_icon_size);
		spaceSize = res.getDimensionPixelSize(R.dimen.space_size);

		TabHost tabHost = getTabHost();

		tabHost.addTab(tabHost.newTabSpec("").setIndicator(
				getString(R.string.boot_user),
				res.getDrawable(R.drawable.useritem)).setContent(R.id.list1));
		tabHost.addTab(tabHost
				.newTabSpec("")
				.setIndicator(getString(R.string.boot_system),
						res.getDrawable(R.drawable.systemitem))
				.setContent(R.id.list2));
		tabHost.setOnTabChangedListener(new TabChangeListener(this, tabHost));

		prefs = getSharedPreferences("bootItem", MODE_PRIVATE);
		packageManager = getPackageManager();
		// Only receivers declared for the boot-completed action are returned, with no extra match
		// flags.
		Intent intent = new Intent("android.intent.action.BOOT_COMPLETED");
		List resolveinfoList = packageManager.queryBroadcastReceivers(intent, 0);

		for (int i = 0; i < resolveinfoList.size(); i++) {
			ResolveInfo receiver = (ResolveInfo) resolveinfoList.get(i);
			receiversByPackage.put(receiver.activityInfo.packageName, receiver);
		}
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE))
				.cancel(840113);

		// Not cancelable, and it is handed to the task, so the user waits on this dialog while the
		// list loads.
		ProgressDialog pd = ProgressDialog.show(this, "",
				getString(R.string.wait), false, false);

		// Assigned before the task starts, because the task gets this activity and can reach the
		// list through it.
		userList = (ListView) findViewById(R.id.list1);
		new LoadUserAppsTask(this, pd).start();
		adLayout = (LinearLayout) findViewById(R.id.adLinearLayout);
	}

	/**
	 * Durations are in seconds, e.g. noSystemTime 75 and systemTime 50 give a title ending "
	 * 02:05", with system " 00:50" and user " 01:15" in the content. The same notification id is
	 * cancelled in onCreate, so opening the activity clears the summary.
	 */
	public static void notifyAndRestart(Context context, int noSystemTime,
			int systemTime) {
		SharedPreferences prefs = context.getSharedPreferences("bootItem", Context.MODE_PRIVATE);
		if (prefs.getBoolean("isShow", true)) {
			String title = context.getString(R.string.boot_time)
					+ formatTime(noSystemTime + systemTime);
			String content = context.getString(R.string.boot_system_time)
					+ formatTime(systemTime)
					+ context.getString(R.string.boot_user_time)
					+ formatTime(noSystemTime);
			PendingIntent pending = PendingIntent.getActivity(context, 0,
					new Intent(context, BootActivity.class), 0);
			Notification notification = new Notification(
					R.drawable.notification, title, System.currentTimeMillis());
			notification.flags = Notification.FLAG_ONLY_ALERT_ONCE;
			notification.setLatestEventInfo(context, title, content, pending);

			((NotificationManager) context
					.getSystemService(NOTIFICATION_SERVICE)).notify(840113,
					notification);

		}
		// Build.VERSION.SDK is a string, so it is parsed; platforms newer than ECLAIR_MR1 scan
		// running processes, and older ones restart every saved key.
		if (Integer.parseInt(Build.VERSION.SDK) > Build.VERSION_CODES.ECLAIR_MR1) {
			ActivityManager am = (ActivityManager) context
					.getSystemService(ACTIVITY_SERVICE);
			Map map = prefs.getAll();
			List processes = am.getRunningAppProcesses();
			ArrayList packageList = new ArrayList();
			for (Iterator i = processes.iterator(); i.hasNext();) {
				ActivityManager.RunningAppProcessInfo ai = (ActivityManager.RunningAppProcessInfo) i
						.next();
				String packageName = null;

				// A process hosting one package uses it directly; otherwise the first package that
				// prefixes the process name wins, e.g. "com.a:remote" with {"com.b","com.a"} gives
				// "com.a". If none matches, the process is skipped below.
				if (ai.pkgList.length == 1) {
					packageName = ai.pkgList[0];
				} else {
					for (int j = 0; j < ai.pkgList.length; j++) {
						if (ai.processName.startsWith(ai.pkgList[j])) {
							packageName = ai.pkgList[j];
							break;
						}
					}
				}

				if (packageName == null) {
					continue;
				}

				// Only packages saved as keys in "bootItem" are acted on; the rest are left
				// running.
				if (map.containsKey(packageName)) {
					// processes with importance 300 are listed for the user instead of being restarted
					if (ai.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE) {
						am.restartPackage(packageName);
					} else {
						packageList.add(packageName);
					}
				}
			}

			// The tip screen gets the names in the "packageNameList" extra; NEW_TASK is required
			// because the context here need not be an activity.
			if (packageList.size() > 0) {
				Intent intent = new Intent(context, SartupManagerBootTip.class);
				intent.putExtra("packageNameList", packageList);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}

		} else {
			ActivityManager am = (ActivityManager) context
					.getSystemService(ACTIVITY_SERVICE);
			// No process check on this path: each key in the store is passed to restartPackage.
			Map map = prefs.getAll();
			Set keySet = map.keySet();
			for (Object key : keySet) {
				am.restartPackage((String) key);
			}
		}
	}

	/**
	 * Mirrors the user-tab loading for list2, with its own non-cancelable progress dialog.
	 */
	public final void loadSystemApps() {
		ProgressDialog pd = ProgressDialog.show(this, "",
				getString(R.string.wait), false, false);

		systemList = (ListView) findViewById(R.id.list2);
		new LoadSystemAppsTask(this, pd).start();

	}

	/**
	 * Builds " MM:SS" with a leading space to separate it from the label before it; e.g. 125 gives
	 * " 02:05", 600 gives " 10:00", and minutes are not capped, so 6000 gives " 100:00".
	 */
	private static String formatTime(int seconds) {

		String text = "";
		if (seconds / 60 > 9) {
			text = text + " "
					+ (seconds / 60) + ":";
		} else if (seconds / 60 == 0) {
			text = text + " " + "00:";
		} else {
			text = text + " " + "0"
					+ (seconds / 60) + ":";
		}

		if (seconds % 60 > 9) {
			text = text + (seconds % 60);
		} else if (seconds % 60 == 0) {
			text = text + "00";
		} else {
			text = text + "0" + (seconds % 60);
		}
		return text;
	}

	@Override
	public void onResume() {
		try {
			// Any exception from the banner is swallowed so a banner failure cannot stop the
			// activity from resuming.
			adLayout.addView(AdBannerHelper.getAdView(BootActivity.this));
		} catch (Exception e) {

		}
		super.onResume();
	}

	@Override
	public void onPause() {
		try {
			adLayout.removeView(AdBannerHelper.getAdView(BootActivity.this));
		} catch (Exception e) {

		}
		super.onPause();
	}

	/**
	 * True when the FLAG_SYSTEM bit is clear in the receiver's application flags.
	 */
	public static boolean isUserApp(ResolveInfo info) {
		int mask = ApplicationInfo.FLAG_SYSTEM;
		return (info.activityInfo.applicationInfo.flags & mask) == 0;
	}

}
