/*
 * Lists installed non-system apps for backup and indexes APK files already saved in
 * /sdcard/AndroidAssistant_appbackup. Each onResume calls startBackup, which posts message 1 to
 * BackupHandler and then starts a BackupThread. loadInstalledApps rebuilds backupItems and
 * scanBackupFolder rebuilds backupFileKeys, each clearing its list first. copyFile copies one file
 * to another path. An ad view is attached to adLayout on resume and removed on pause.
 */
package com.tools.backup;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brarilor.R;
import com.brarilor.util.AdManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppBackupActivity extends Activity {

    PackageManager packageManager;
    LayoutInflater layoutInflater;
    BackupAdapter backupAdapter;
    SharedPreferences preferences;
    ListView listView;
    LinearLayout progressBar;

    LinearLayout adLayout;

    public List backupItems = new ArrayList();
    /**
     * Each key is a package name followed directly by its version code, so an archive of
     * com.example.app at version 12 yields "com.example.app12".
     */
    List backupFileKeys = new ArrayList();
    Handler handler = new BackupHandler(this);

    public static void copyFile(File source, File destination)
	    throws IOException {
	// Streams close in reverse order of opening even when a read or write throws, and the
	// IOException then reaches the caller; FileOutputStream truncates an existing destination.
	try (FileInputStream filetInputStream = new FileInputStream(source);
		BufferedInputStream bufferedInputStream = new BufferedInputStream(filetInputStream);
		FileOutputStream fileOutputStream = new FileOutputStream(destination);
		BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream)) {
	    // Copies in 5120-byte chunks: a 12000-byte file is read as 5120, 5120 and 1760 bytes, then
	    // read returns -1 and the loop ends.
	    byte[] buffer = new byte[5120];
	    while (true) {
		int length = bufferedInputStream.read(buffer);
		if (length == -1)
		    break;
		bufferedOutputStream.write(buffer, 0, length);
	    }
	    bufferedOutputStream.flush();
	}
    }

    public final void scanBackupFolder() {
	try {
	    // Cleared first so a rescan reflects only the files present now; a failure outside the
	    // per-file catch ends the scan with the keys collected so far.
	    backupFileKeys.clear();
	    File backupDir = new File("/sdcard/AndroidAssistant_appbackup");
	    // A missing folder is created instead of scanned, which leaves the key list empty.
	    if ((backupDir.exists()) && (backupDir.isDirectory())) {
		File[] files = backupDir.listFiles();
		if (files != null) {
		    int i = 0;
		    while (i < files.length) {
			File backupFile = files[i];
			if (backupFile != null)
			    try {
				// An archive that the package manager cannot parse throws inside this try and is
				// skipped, and the loop goes on to the next file.
				if ((backupFile.isFile()) && (backupFile.getName().endsWith("apk"))) {
				    String path = backupFile.getPath();
				    PackageInfo packageInfo = packageManager.getPackageArchiveInfo(path, PackageManager.GET_UNINSTALLED_PACKAGES);
				    packageInfo.applicationInfo.sourceDir = path;
				    packageInfo.applicationInfo.publicSourceDir = path;
				    backupFileKeys.add(packageInfo.applicationInfo.packageName
					    + packageInfo.versionCode);
				}
			    } catch (Exception ignored) {
			    }
			++i;
		    }
		}
	    } else {
		backupDir.mkdirs();
	    }
	} catch (Exception ignored) {
	}
    }

    public final void startBackup() {
	handler.sendEmptyMessage(1);
	new BackupThread(this).start();
    }

    public final void loadInstalledApps() {
	List installedPackages = packageManager.getInstalledPackages(0);
	// Cleared before refilling, so repeated calls never duplicate entries.
	backupItems.clear();
	Iterator iterator = installedPackages.iterator();
	while (iterator.hasNext()) {
	    PackageInfo info = (PackageInfo) iterator.next();
	    // Apps are excluded only when their source path starts with /system; every other installed
	    // package becomes a BackupItem.
	    if (!info.applicationInfo.sourceDir.startsWith("/system"))
		backupItems.add(new BackupItem(this, info));
	}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.appbackup_main);
	this.layoutInflater = LayoutInflater.from(this);
	this.packageManager = getPackageManager();
	this.preferences = getPreferences(MODE_PRIVATE);
	this.backupAdapter = new BackupAdapter(this, this);
	this.listView = (ListView) findViewById(R.id.listView1);
	this.progressBar = (LinearLayout) findViewById(R.id.progressBar);
	this.listView.setAdapter(this.backupAdapter);
	this.listView.setOnItemClickListener(new BackupListItemClickListener(this));
	((Button) findViewById(R.id.button1)).setOnClickListener( new BackupButtonClick(this));
	adLayout = (LinearLayout) findViewById(R.id.adLinearLayout);
    }

    @Override
    public void onPause() {
	try {
	    // Failures while removing the ad view are swallowed so they never stop the pause.
	    adLayout.removeView(AdManager.getAdView(this));
	} catch (Exception e) {
	}
	super.onPause();
    }

    @Override
    public void onResume() {
	try {
	    // Failures while attaching the ad view are swallowed so the resume and the backup pass
	    // after it still run.
	    adLayout.addView(AdManager.getAdView(this));
	} catch (Exception e) {
	}
	super.onResume();
	// Called after super.onResume, so every return to the screen starts a fresh backup pass.
	startBackup();
    }
}
