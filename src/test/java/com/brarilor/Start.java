/*
 * The run is driven by system properties: start.activity names the class, start.extras gives
 * intent extras and start.dir the output folder. Fake device state must be in place before the
 * activity is built, since its first screen reads it. After three seconds of idling, texts are
 * printed for the window and for any showing dialog, and the decor view is drawn into a PNG.
 */
package com.brarilor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SyncAdapterType;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start command (./start): runs one activity through create/start/resume, lets its threads
 * settle, prints the texts on screen and writes target/screens/NAME.png. Not a test: the plain
 * test run skips it by its name. The device gets this machine's storage and memory figures, a
 * charged battery and no sync adapters.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp", shadows = { RealTabs.RealTabHost.class, RealTabs.RealTabSpec.class,
		RealTabs.RealTabActivity.class, RealTabs.RealLocalActivityManager.class })
public class Start {

	@Test
	public void start() throws Exception {
		// Defaults to MainActivity when start.activity is not set.
		String name = System.getProperty("start.activity", "com.brarilor.MainActivity");
		Intent intent = new Intent();
		intent.setClassName(RuntimeEnvironment.getApplication(), name);
		// Extras are whitespace-separated key=value pairs: "count=3 on=true title=x" gives an int
		// 3, a boolean true and the string "x". Each pair must contain '=', only the first '='
		// splits, and digits beyond int range make parseInt throw.
		String extras = System.getProperty("start.extras", "").trim();
		for (String pair : extras.isEmpty() ? new String[0] : extras.split("\\s+")) {
			String key = pair.substring(0, pair.indexOf('='));
			String value = pair.substring(pair.indexOf('=') + 1);
			if (value.matches("-?\\d+")) {
				intent.putExtra(key, Integer.parseInt(value));
			} else if (value.equals("true") || value.equals("false")) {
				intent.putExtra(key, Boolean.parseBoolean(value));
			} else {
				intent.putExtra(key, value);
			}
		}
		Application app = RuntimeEnvironment.getApplication();
		// Both the data and the external storage directories report the root disk's totals,
		// counted in 4096-byte blocks and cast to int.
		for (File dir : new File[] { Environment.getDataDirectory(), Environment.getExternalStorageDirectory() }) {
			File disk = new File("/");
			ShadowStatFs.registerStats(dir, (int) (disk.getTotalSpace() / 4096), (int) (disk.getFreeSpace() / 4096),
					(int) (disk.getUsableSpace() / 4096));
		}
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		// /proc/meminfo values are in kB, so non-digits are stripped and the rest multiplied by
		// 1024: "MemTotal: 8000000 kB" gives 8,192,000,000 bytes. A missing MemAvailable line
		// leaves availMem at 0.
		for (String line : Files.readAllLines(Paths.get("/proc/meminfo"))) {
			if (line.startsWith("MemTotal:")) {
				memory.totalMem = Long.parseLong(line.replaceAll("[^0-9]", "")) * 1024;
			} else if (line.startsWith("MemAvailable:")) {
				memory.availMem = Long.parseLong(line.replaceAll("[^0-9]", "")) * 1024;
			}
		}
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
		ShadowContentResolver.setSyncAdapterTypes(new SyncAdapterType[0]);
		// 80 of a scale of 100, 300 tenths of a degree (30.0°C) and 4100mV.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80)
				.putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_TEMPERATURE, 300)
				.putExtra(BatteryManager.EXTRA_VOLTAGE, 4100));

		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		// About three seconds of idling, so that work started by the activity can post its results
		// before reading the screen.
		for (int i = 0; i < 30; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(100);
		}
		ShadowLooper.idleMainLooper();

		View root = activity.getWindow().getDecorView();
		System.out.println("== " + name);
		printTexts(root);
		// A dialog has its own window outside the activity's decor view, so its texts are printed
		// separately when it is showing.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("== dialog");
			printTexts(dialog.getWindow().getDecorView());
		}

		// The bitmap is at least 1x1, because createBitmap rejects a zero width or height; the
		// file is named after the activity's simple class name.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File(System.getProperty("start.dir", "target/screens"));
		dir.mkdirs();
		File file = new File(dir, type.getSimpleName() + ".png");
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("== screen: " + file.getAbsolutePath());
	}

	// Depth-first walk that skips invisible or gone subtrees and prints every non-empty TextView,
	// so buttons are included.
	static void printTexts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.length() > 0) {
				System.out.println(text);
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}
}
