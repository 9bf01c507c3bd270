/*
 * Lists installed packages whose source path does not start with /system, using the userApps list,
 * with buttons to uninstall, select all and refresh. Every onResume adds the ad banner and calls
 * showLoading, which hides the list, shows the progress bar and starts a LoadAppsTask.
 * loadUserApps rebuilds userApps from the package manager.
 */
package com.tools.uninstall;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brarilor.R;
import com.brarilor.tools.AdBannerHelper;

import java.util.ArrayList;
import java.util.List;

public class UninstallActivity extends Activity {
	
	/**
	 * A raw list; loadUserApps fills it only with AppItem objects.
	 */
	public List userApps = new ArrayList();
    ListView listView;
	SharedPreferences prefs;
	
	UninstallAdapter adapter;
	
	LayoutInflater inflater;
	
	LinearLayout progressBar;
	
	Handler handler = new UninstallHandler(this);
	
	LinearLayout adContainer;
	
	PackageManager packageManager;
	
	@Override
	public void onCreate(Bundle icicle) {
		
		super.onCreate(icicle);
		
		setContentView(R.layout.uninstall_main);
		
		inflater = LayoutInflater.from(this);
		packageManager = getPackageManager();
		prefs = getPreferences(MODE_PRIVATE);
		
		adapter = new UninstallAdapter(this, this);
		
		listView = (ListView) findViewById(R.id.listView1);
		progressBar = (LinearLayout) findViewById(R.id.progressBar);
		
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AppClickListener(this));
		listView.setOnItemLongClickListener(new AppLongClickListener(this));
		
		Button button1 = (Button) findViewById(R.id.button1);		
		button1.setOnClickListener(new UninstallButtonListener(this));
		
		Button button2 = (Button) findViewById(R.id.button2);
		button2.setOnClickListener(new SelectAllButtonListener(this));
		
		Button button3 = (Button) findViewById(R.id.button3);
		button3.setOnClickListener(new RefreshButtonListener(this));
			
		adContainer = (LinearLayout) findViewById(R.id.adLinearLayout);

	}
	
	public final void showLoading() {
		
		listView.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		
		new LoadAppsTask(this).start();
	}
	
	/**
	 * Clears userApps before refilling it, so repeated refreshes do not add duplicates.
	 */
	public final void loadUserApps() {

		List<PackageInfo> packages = packageManager.getInstalledPackages(0);
		
		userApps.clear();
		
		for (PackageInfo pkgInfo : packages) {
			// A plain prefix test: /data/app/x.apk is kept, while /system/app/x.apk and any other
			// path beginning with /system are left out.
			if (!pkgInfo.applicationInfo.sourceDir.startsWith("/system")) {
				userApps.add(new AppItem(this, pkgInfo));
			}
		}
	}
	
	@Override
	public void onResume() {
		
		try {
				
			adContainer.addView(AdBannerHelper.getAdView(this));
				
		} catch (Exception e) {
		}
		
		super.onResume();
		
		// Called on every resume, so returning to the activity, for example after an uninstall,
		// reloads the list.
		showLoading();
	}
	
	@Override
	public void onPause() {
		
		try {
				
			adContainer.removeView(AdBannerHelper.getAdView(this));
				
		} catch (Exception e) {
		}
		
		super.onPause();
	}
}
