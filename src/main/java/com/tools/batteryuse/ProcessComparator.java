/*
 * Orders process items by cpuUsage, highest first; b is compared with a to reverse the order, so
 * 500 sorts before 20.
 */
package com.tools.batteryuse;

import java.util.Comparator;

public class ProcessComparator implements Comparator {

	BatteryUseActivity activity;

	public ProcessComparator(BatteryUseActivity activity) {
		this.activity = activity;
	}

	@Override
	public int compare(Object a, Object b) {
		return Integer.compare(((ProcessItem) b).cpuUsage, ((ProcessItem) a).cpuUsage);
	}
}
