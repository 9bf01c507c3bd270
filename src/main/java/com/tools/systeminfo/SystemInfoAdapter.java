/*
 * Collects name and value pairs for the system info list once, in the constructor: device, Android
 * version, processor, cpu0 frequency range, total memory, internal and external storage, and
 * screen. The two lists share indexes. The activity builds each row from one pair.
 */
package com.tools.systeminfo;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.brarilor.R;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SystemInfoAdapter extends BaseAdapter {

	SystemInfoActivity activity;
	List<String> names = new ArrayList<String>();
	/**
	 * add appends to both lists together, so index i of names always goes with index i of values.
	 */
	List<String> values = new ArrayList<String>();

	public SystemInfoAdapter(Context context, SystemInfoActivity activity) {
		this.activity = activity;

		add(R.string.systeminfo_device, Build.MANUFACTURER + " " + Build.MODEL);
		add(R.string.systeminfo_android, Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")");
		// A device with eight cores shows its hardware name followed by "8 cores".
		add(R.string.systeminfo_cpu, Build.HARDWARE + ", " + Runtime.getRuntime().availableProcessors() + " cores");
		add(R.string.systeminfo_cpu_max,
				activity.readCpuFrequency("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"));
		add(R.string.systeminfo_cpu_min,
				activity.readCpuFrequency("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq"));
		add(R.string.systeminfo_memory, activity.formatSize(readMemTotal()));
		add(R.string.systeminfo_interna, storageSize(Environment.getDataDirectory().getPath()));
		add(R.string.systeminfo_sdcard, storageSize(Environment.getExternalStorageDirectory().getPath()));

		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// The values are in pixels, for example "1080 x 2340, 440 dpi".
		add(R.string.systeminfo_screen, metrics.widthPixels + " x " + metrics.heightPixels + ", " + metrics.densityDpi + " dpi");
	}

	void add(int name, String value) {
		names.add(activity.getString(name));
		values.add(value);
	}

	/**
	 * MemTotal of /proc/meminfo, in kilobytes; 0 when it can't be read.
	 */
	static double readMemTotal() {
		try {
			BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					if (line.startsWith("MemTotal:")) {
						// Only the digits are kept: "MemTotal:  3809860 kB" gives 3809860.
						return Double.parseDouble(line.replaceAll("[^0-9]", ""));
					}
				}
			} finally {
				// The reader is closed even when the line was found and returned.
				reader.close();
			}
		} catch (IOException e) {
		}
		// 0 is also returned when there is no MemTotal line.
		return 0;
	}

	String storageSize(String path) {
		try {
			StatFs stat = new StatFs(path);
			// Divided by 1024 so formatSize gets kilobytes, the same unit readMemTotal gives it.
			return activity.formatSize(stat.getTotalBytes() / 1024d);
		} catch (Exception e) {
			return "Unkown";
		}
	}

	@Override
	public int getCount() {
		return names.size();
	}

	@Override
	public Object getItem(int position) {
		// Each item is the row's name.
		return names.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return activity.createInfoRow(names.get(position), values.get(position));
	}
}
