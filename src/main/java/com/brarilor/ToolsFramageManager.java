/*
 * Works as a pass-through screen. It reads an int extra that names a tool by its label string id
 * and builds an Intent for the matching screen. It copies an optional "path" string across, starts
 * that screen and finishes at once, so it is never left on screen. Image, video and large-file
 * cleaning all open MyFragmentManager with a page index; the other tools open their own activities
 * or system settings screens.
 */
package com.brarilor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.tools.backup.AppBackupActivity;
import com.tools.backup.AppRestoreActivity;
import com.tools.batteryuse.BatteryUseActivity;
import com.tools.cachecleaner.CacheCleanerActivity;
import com.tools.fileclean.MyFragmentManager;
import com.tools.filemanager.FileManagerActivity;
import com.tools.systemcleaner.SystemCleanerActivity;
import com.tools.systeminfo.SystemInfoActivity;
import com.tools.uninstall.UninstallActivity;

/**
 * Opens the tool that "fragmentId" (a tool's label) names, passing "path" on, and finishes.
 */
public class ToolsFramageManager extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = null;
		// A missing extra reads as 0, which matches no case, so nothing is started.
		switch (getIntent().getIntExtra("fragmentId", 0)) {
		case R.string.tools_imageclear:
			intent = fileClean(0);
			break;
		case R.string.tools_videoclear:
			intent = fileClean(1);
			break;
		// These three labels all open page 2 of MyFragmentManager.
		case R.string.tools_bigfileclear:
		case R.string.systeminfo_interna:
		case R.string.app2sd_table2:
			intent = fileClean(2);
			break;
		case R.string.tools_cache:
			intent = new Intent(this, CacheCleanerActivity.class);
			break;
		case R.string.tools_clean:
			intent = new Intent(this, SystemCleanerActivity.class);
			break;
		case R.string.tools_uninstall:
			intent = new Intent(this, UninstallActivity.class);
			break;
		case R.string.tools_installer:
			intent = new Intent(this, AppRestoreActivity.class);
			break;
		case R.string.tools_appbackup:
			intent = new Intent(this, AppBackupActivity.class);
			break;
		case R.string.tools_startup:
			intent = new Intent(this, BootActivity.class);
			break;
		case R.string.tools_batteryuse:
			intent = new Intent(this, BatteryUseActivity.class);
			break;
		case R.string.tools_fileManager:
			intent = new Intent(this, FileManagerActivity.class);
			break;
		case R.string.tools_systeminfo:
			intent = new Intent(this, SystemInfoActivity.class);
			break;
		case R.string.tools_app2sd:
			// System settings screens are started the same way and also receive the path extra
			// when it is present.
			intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
			break;
		case R.string.tools_permission:
			intent = new Intent(Settings.ACTION_APPLICATION_SETTINGS);
			break;
		}
		// An unknown id leaves intent null, so control goes straight to finish.
		if (intent != null) {
			if (getIntent().hasExtra("path")) {
				intent.putExtra("path", getIntent().getStringExtra("path"));
			}
			startActivity(intent);
		}
		// Runs on every path, including when nothing was started.
		finish();
	}

	/**
	 * The index picks the page inside MyFragmentManager; the cases above use 0 for images, 1 for
	 * videos and 2 for large files.
	 */
	Intent fileClean(int index) {
		return new Intent(this, MyFragmentManager.class).putExtra("FRAGMENT_INDEX", index);
	}
}
