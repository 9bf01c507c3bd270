package com.tools.tools;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.content.pm.PackageManager;

public class ActivityResultHandler {

	public static final int REQUEST_STORAGE = 1001;

	/**
	 * Back from the storage-permission screen: the shown fragment is loaded again once the
	 * permission is granted.
	 */
	public static void handleResult(Activity activity, int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_STORAGE || activity.checkSelfPermission(
				Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			return;
		}
		FragmentManager manager = activity.getFragmentManager();
		Fragment fragment = manager.findFragmentById(android.R.id.content);
		if (fragment != null) {
			// One by one: in one transaction the fragment would keep its old view.
			manager.beginTransaction().detach(fragment).commitNow();
			manager.beginTransaction().attach(fragment).commitNow();
		}
	}
}
