/*
 * Receives package size results. Each successful result with a nonzero cache adds its cache bytes
 * to the activity's total and counts that package. The result for lastPackage releases the latch,
 * so the thread waiting on it can go on.
 */
package com.tools.systemcleaner;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;

import java.util.concurrent.CountDownLatch;

public class PackageSizeObserver extends IPackageStatsObserver.Stub {

	SystemCleanerActivity activity;
	String lastPackage;
	CountDownLatch lock;

	public PackageSizeObserver(SystemCleanerActivity activity, String lastPackage, CountDownLatch lock) {
		this.activity = activity;
		this.lastPackage = lastPackage;
		this.lock = lock;
	}

	@Override
	public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
		if (succeeded) {
			if (pStats.cacheSize > 0) {
				// Locked on the activity because several results can update the shared totals.
				synchronized (activity) {
					activity.totalSize += pStats.cacheSize;
					activity.packageCount++;
				}
			}
			if (lastPackage.equals(pStats.packageName)) {
				lock.countDown();
			}
		}
	}
}
