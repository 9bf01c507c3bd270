/*
 * Checks the boot flow end to end. The boot broadcast starts BootService, whose thread times the
 * boot, posts the boot-time notification and deals with the ticked apps. It also checks how
 * BootActivity.notifyAndRestart formats those times: as minutes and seconds, with minutes not
 * wrapped into hours. Setting the isShow preference to false stops the notification.
 */
package com.brarilor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class BootServiceTest {

	Application app = RuntimeEnvironment.getApplication();
	ActivityManager activityManager = app.getSystemService(ActivityManager.class);
	NotificationManager notificationManager = app.getSystemService(NotificationManager.class);

	/**
	 * Every process gets pid 1 and a package list holding only its own name; only the importance
	 * differs.
	 */
	static ActivityManager.RunningAppProcessInfo process(String name, int importance) {
		ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(name, 1, new String[] { name });
		info.importance = importance;
		return info;
	}

	@Test
	public void atBootItTimesTheBootAppsThenNotifiesAndRestartsTheCheckedOnes() throws Exception {
		BootActivityTest.bootApp("com.example.chat", "Chat", false);
		// Both apps are ticked, but only chat has a boot receiver.
		app.getSharedPreferences("bootItem", 0).edit().putBoolean("com.example.chat", true)
				.putBoolean("com.example.music", true).commit();
		// Starts with no running processes, so neither ticked app is up yet.
		shadowOf(activityManager).setProcesses(new ArrayList<ActivityManager.RunningAppProcessInfo>());

		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		ShadowLooper.idleMainLooper();
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(BootService.class.getName(), service.getComponent().getClassName());

		// The service's thread first asks the package manager, which takes Robolectric's lock; holding
		// it here makes the apps come up 15 s after the start whenever that thread runs.
		Field lock = ShadowPackageManager.class.getDeclaredField("lock");
		lock.setAccessible(true);
		synchronized (lock.get(null)) {
			// Puts uptime at exactly 40 s when the service is created, whatever the clock read
			// before; with the later 15 s that makes 55 s, the 00:55 in the title.
			ShadowSystemClock.advanceBy(Duration.ofSeconds(40 - BootService.uptimeSeconds()));
			Robolectric.buildService(BootService.class, service).create();
			ShadowSystemClock.advanceBy(Duration.ofSeconds(15));
			// Importance 100 is IMPORTANCE_FOREGROUND and 300 is IMPORTANCE_SERVICE; the
			// assertions expect chat to go to killBackgroundProcesses and music to
			// SartupManagerBootTip.
			shadowOf(activityManager).setProcesses(Arrays.asList(process("com.example.chat", 100),
					process("com.example.music", 300)));
		}

		Intent tip = null;
		// Once the lock is released the service thread goes on; this polls up to 100 times, 20 ms
		// apart, for the activity it starts.
		for (int i = 0; i < 100 && tip == null; i++) {
			Thread.sleep(20);
			tip = shadowOf(app).getNextStartedActivity();
		}
		Notification notification = shadowOf(notificationManager).getNotification(840113);
		assertEquals("Boot time: 00:55", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("System: 00:40, apps: 00:15", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals("com.example.chat", shadowOf(activityManager).getBackgroundPackage());
		assertEquals(SartupManagerBootTip.class.getName(), tip.getComponent().getClassName());
		assertEquals(Arrays.asList("com.example.music"), tip.getSerializableExtra("packageNameList"));
	}

	@Test
	public void timesReadAsMinutesAndSecondsAndTheNotificationCanBeOff() {
		// 65 s for the apps and 5935 s of uptime: the title shows their 6000 s sum as 100:00, the
		// uptime as 98:55 and the apps' time as 01:05.
		BootActivity.notifyAndRestart(app, 65, 5935);
		Notification notification = shadowOf(notificationManager).getNotification(840113);
		assertEquals("Boot time: 100:00", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("System: 98:55, apps: 01:05", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		notificationManager.cancelAll();
		// isShow false in bootItem stops the notification from being posted.
		app.getSharedPreferences("bootItem", 0).edit().putBoolean("isShow", false).commit();
		BootActivity.notifyAndRestart(app, 1, 1);
		assertNull(shadowOf(notificationManager).getNotification(840113));
	}
}
