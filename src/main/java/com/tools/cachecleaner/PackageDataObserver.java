/*
 * Binder callback for the cache removal request; whatever the package or result, it posts CLEANED
 * so the handler empties the list on the main thread.
 */
package com.tools.cachecleaner;

import android.content.pm.IPackageDataObserver;

public class PackageDataObserver extends IPackageDataObserver.Stub {

	CacheCleanerActivity activity;

	public PackageDataObserver(CacheCleanerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRemoveCompleted(String packageName, boolean succeeded) {
		activity.handler.sendEmptyMessage(CacheHandler.CLEANED);
	}
}
