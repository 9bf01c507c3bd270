/*
 * Finds APK files for restoring and keeps them as RestoreItem entries in restoreItems, which are
 * shown through RestoreAdapter in listView. Each onResume calls startScan, which hides the list,
 * shows the progress view and starts a RestoreScanThread. loadApkFiles adds the archives found
 * directly inside one folder. An ad view is attached on resume and removed on pause.
 */
package com.tools.backup;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brarilor.R;
import com.brarilor.util.AdManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppRestoreActivity extends Activity {

    PackageManager packageManager;
    LayoutInflater layoutInflater;
    public List restoreItems;
    RestoreAdapter restoreAdapter;
    SharedPreferences preferences;
    ListView listView;
    LinearLayout progressBar;
    Handler handler;

    LinearLayout adLayout;

    /**
     * Fields are filled at construction, so the list and handler exist before onCreate runs.
     */
    public AppRestoreActivity() {
	restoreItems = new ArrayList();
	handler = new RestoreHandler(this);
    }

    public final void startScan() {
	// This method only hides the list, shows the progress view and starts the worker; nothing here
	// switches the views back.
	listView.setVisibility(View.GONE);
	progressBar.setVisibility(View.VISIBLE);
	new RestoreScanThread(this).start();
    }

    /**
     * Appends without clearing and looks only at direct children, so a folder holding a.apk,
     * notes.txt and a subfolder adds just a.apk; a null folder or one that cannot be listed adds
     * nothing.
     */
    public final void loadApkFiles(File file) {
	if (file != null) {
	    File[] allFiles = file.listFiles();
	    if (allFiles != null) {
		for (int i = 0; i < allFiles.length; ++i) {
		    if (allFiles[i].isFile()
			    && allFiles[i].getName().endsWith("apk")) {
			// An archive whose RestoreItem cannot be built is logged and skipped, and the rest of
			// the folder is still read.
			try {
			    restoreItems.add(new RestoreItem(this,
				    allFiles[i].getPath()));
			} catch (Exception e) {
			    e.printStackTrace();
			}
		    }
		}
	    }
	}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.apprestore_main);
	layoutInflater = LayoutInflater.from(this);
	packageManager = getPackageManager();
	preferences = getPreferences(MODE_PRIVATE);
	restoreAdapter = new RestoreAdapter(this, this);
	listView = (ListView) findViewById(R.id.listView1);
	progressBar = (LinearLayout) findViewById(R.id.progressBar);
	listView.setAdapter(restoreAdapter);
	listView.setOnItemClickListener(new RestoreListItemClickListener(this));
	((Button) findViewById(R.id.button1))
		.setOnClickListener(new CancelButtonClick(this));
	((Button) findViewById(R.id.button2))
		.setOnClickListener(new OnClickJoin(this));
	adLayout = (LinearLayout) findViewById(R.id.adLinearLayout);
    }

    @Override
    public void onPause() {
	try {
	    adLayout.removeView(AdManager.getAdView(this));
	} catch (Exception e) {
	}
	super.onPause();
    }

    @Override
    public void onResume() {
	try {
	    adLayout.addView(AdManager.getAdView(this));
	} catch (Exception e) {
	}
	super.onResume();
	// Runs on every resume, so the scan repeats each time the screen comes back.
	startScan();
    }
}
