package com.tools.systemcleaner;

import android.content.pm.IPackageDataObserver;

import java.lang.reflect.Method;

public class StorageFreeObserver extends IPackageDataObserver.Stub {

	SystemCleanerActivity activity;
	Object[] args;
	long[] sizes;
	Method method;
	int index = 0;

	public StorageFreeObserver(SystemCleanerActivity activity, Object[] args, long[] sizes, Method method) {
		this.activity = activity;
		this.args = args;
		this.sizes = sizes;
		this.method = method;
	}

	/**
	 * Asks again with the next candidate size, so that each request frees more, until all were tried.
	 */
	@Override
	public void onRemoveCompleted(String packageName, boolean succeeded) {
		index++;
		if (index < sizes.length) {
			args[0] = sizes[index];
			try {
				method.invoke(activity.packageManager, args);
				return;
			} catch (Exception e) {
			}
		}
		activity.handler.sendEmptyMessage(CleanerHandler.STORAGE_FREED);
	}
}
