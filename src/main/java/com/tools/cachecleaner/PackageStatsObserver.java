/*
 * Gets one package's stats per binder callback. Stats with a nonzero cache go to the handler as
 * STATS, and when the stats for lastPackage arrive the latch opens so the waiting loader can go
 * on.
 */
package com.tools.cachecleaner;

import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageStats;

import java.util.concurrent.CountDownLatch;

public class PackageStatsObserver extends IPackageStatsObserver.Stub {

	CacheCleanerActivity activity;
	String lastPackage;
	CountDownLatch latch;

	public PackageStatsObserver(CacheCleanerActivity activity, String lastPackage, CountDownLatch latch) {
		this.activity = activity;
		this.lastPackage = lastPackage;
		this.latch = latch;
	}

	@Override
	public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
		if (succeeded) {
			if (pStats.cacheSize > 0) {
				activity.handler.sendMessage(activity.handler.obtainMessage(CacheHandler.STATS, pStats));
			}
			// The latch counts down only on a successful result whose package equals lastPackage.
			if (lastPackage.equals(pStats.packageName)) {
				latch.countDown();
			}
		}
	}
}
