/*
 * Covers the static helpers of the status tab and its battery display. The tests fake installed
 * packages, intent handlers and running processes through Robolectric shadows. They check which
 * background apps get killed or counted, the memory total taken from this JVM's own resident size,
 * and formatSize's kilobyte input. Installs and ignore entries come before AppInitializer.init,
 * and the process list is set after it. The importance values used are the platform's foreground
 * (100), service (300) and background (400) levels.
 */
package com.brarilor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.BatteryManager;
import android.os.Environment;

import com.brarilor.util.AppInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabs.RealTabHost.class, RealTabs.RealTabSpec.class,
		RealTabs.RealTabActivity.class, RealTabs.RealLocalActivityManager.class })
public class StatusActivityTest {
	Application app = RuntimeEnvironment.getApplication();

	@Test
	public void statusTabShowsTheBatteryBroadcast() {
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 50, 50);
		MyActivity my = Robolectric.buildActivity(MyActivity.class,
				new Intent().putExtra("tableIndex", 0)).setup().get();
		StatusActivity status = (StatusActivity) my.getLocalActivityManager()
				.getCurrentActivity();
		// Level 40 of scale 200 shows as 20%, 315 tenths as 31.5°C, and the voltage raw in mV. The
		// tab activity already exists, so a plain broadcast reaches it once the looper idles.
		app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 40)
				.putExtra(BatteryManager.EXTRA_SCALE, 200)
				.putExtra(BatteryManager.EXTRA_TEMPERATURE, 315)
				.putExtra(BatteryManager.EXTRA_VOLTAGE, 4100));
		ShadowLooper.idleMainLooper();
		assertEquals("Level 20%", status.batteryLevelText.getText().toString());
		assertEquals("Temperature 31.5°C", status.batteryTempText.getText().toString());
		assertEquals("Voltage 4100mV", status.batteryVoltText.getText().toString());
	}

	@Test
	public void killBackgroundAppsEndsOnlyKillableBackgroundApps() {
		install("com.example.fg", 0);
		install("com.example.bg", 0);
		install("com.example.svc", 0);
		install("com.example.ign", 0);
		install("com.android.sys", ApplicationInfo.FLAG_SYSTEM);
		IgnoreActivity.addIgnored(app, "Ignored", "com.example.ign");
		AppInitializer.init(app.getPackageManager());
		// fg is foreground and svc a service, ign is on the ignore list, sys is a system app, and
		// the last process is this app itself. Only bg is expected to be ended, reached through
		// the second package of a process named bg:remote.
		ActivityManager am = running(proc("com.example.fg", 100),
				proc("com.example.bg:remote", 400, "com.example.other", "com.example.bg"),
				proc("com.example.svc", 300), proc("com.example.ign", 400),
				proc("com.android.sys", 400), proc(app.getPackageName(), 400));

		// Element 0 of the result is the count of ended apps, as a string.
		assertEquals("1", StatusActivity.killBackgroundApps(app)[0]);
		assertEquals("com.example.bg", shadowOf(am).getBackgroundPackage());
	}

	@Test
	public void launchersAreNeverKilledAndWidgetsOnlyWhenNoService() {
		install("com.android.home", ApplicationInfo.FLAG_SYSTEM);
		install("com.android.clock", ApplicationInfo.FLAG_SYSTEM);
		install("com.example.mine", 0);
		// home answers the HOME intent and clock the widget update intent; both are system apps.
		handles(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), "com.android.home");
		handles(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE), "com.android.clock");
		AppInitializer.init(app.getPackageManager());

		// With all three in the background the count is 2, with the launcher left out.
		running(proc("com.android.home", 400), proc("com.android.clock", 400),
				proc("com.example.mine", 400));
		assertEquals("2", StatusActivity.getRunningAppsSummary(app)[0]);
		// Once clock and mine run at service importance, neither is counted and the count is 0.
		running(proc("com.android.clock", 300), proc("com.example.mine", 300));
		assertEquals("0", StatusActivity.getRunningAppsSummary(app)[0]);
	}

	@Test
	public void theMemoryTotalIsTheResidentSize() throws Exception {
		install("com.example.bg", 0);
		AppInitializer.init(app.getPackageManager());
		RunningAppProcessInfo self = proc("com.example.bg", 400);
		// Giving the process this JVM's pid makes the summary measure the running test itself.
		self.pid = (int) ProcessHandle.current().pid();
		running(self);
		String statm = new String(Files.readAllBytes(Paths.get("/proc/self/statm")));
		// The second field of statm is resident pages; multiplying by 4 and dividing by 1024 turns
		// 4 KB pages into MB, so 51200 pages give 200 MB.
		double residentMb = Long.parseLong(statm.split("\\s+")[1]) * 4 / 1024.0;
		String shown = StatusActivity.getRunningAppsSummary(app)[1];
		// The unit suffix is stripped and GB is scaled to MB; the shown value may differ from
		// statm by up to a tenth.
		double shownMb = Double.parseDouble(shown.substring(0, shown.length() - 2))
				* (shown.endsWith("GB") ? 1024 : 1);
		assertEquals(residentMb, shownMb, residentMb / 10);
	}

	@Test
	public void formatSizeTakesKilobytes() {
		// Input is kB: 512 gives 0.5MB, exactly 1 GB still shows as 1024MB, and 1572864 gives
		// 1.5GB.
		assertEquals("0.5MB", StatusActivity.formatSize(512));
		assertEquals("1024MB", StatusActivity.formatSize(1024 * 1024));
		assertEquals("1.5GB", StatusActivity.formatSize(1536 * 1024));
	}

	void install(String pkg, int flags) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		info.applicationInfo.flags = flags;
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	// Registers an activity named pkg + ".Main" as a handler of the intent, for queries made with
	// it.
	void handles(Intent intent, String pkg) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = pkg;
		info.activityInfo.name = pkg + ".Main";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
	}

	// Replaces the shadow's whole process list; the returned manager lets tests read which package
	// was killed last.
	ActivityManager running(RunningAppProcessInfo... processes) {
		ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setProcesses(Arrays.asList(processes));
		return am;
	}

	// The pid is 0, and the package list defaults to the process name alone when no packages are
	// given.
	static RunningAppProcessInfo proc(String name, int importance, String... packages) {
		RunningAppProcessInfo info = new RunningAppProcessInfo(name, 0,
				packages.length == 0 ? new String[] { name } : packages);
		info.importance = importance;
		return info;
	}
}
