/*
 * Lists installed packages with their cache sizes and frees cache on request. showProgressAndLoad
 * shows a cancelable wait dialog and starts CacheLoaderThread. queryPackageSizes calls the hidden
 * PackageManager method getPackageSizeInfo through reflection once per installed package, each
 * call with a new PackageStatsObserver carrying the last package's name and one shared latch, then
 * blocks until that latch is counted down. freeStorage looks up the hidden freeStorageAndNotify
 * method once, keeps it with its argument array, and posts CacheHandler.CLEAN to the handler.
 */
package com.tools.cachecleaner;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brarilor.R;
import com.brarilor.tools.AdBannerHelper;

import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class CacheCleanerActivity extends Activity {

	PackageManager packageManager;
	ListView listView;
	CacheListAdapter adapter;

	List packages;
	Resources resources;
	int iconSize;
	int spaceSize;
	LinearLayout.LayoutParams itemLayoutParams;
	public static DecimalFormat sizeFormat = new DecimalFormat("#.##");
	Button cleanButton;
	long cachedBytes = 0L;

	int scanIndex = 0;
	Handler handler = new CacheHandler(this);
	LinearLayout adContainer;

	/**
	 * Converts to KB, and to MB only above 1024 KB, with at most two decimals: 512 bytes gives
	 * "0.5 KB", exactly 1048576 bytes gives "1024 KB" and 3145728 bytes gives "3 MB".
	 */
	public static String formatSize(double bytes) {
		String size = "";

		bytes = bytes / 1024.0D;
		if (bytes > 1024.0D) {
			bytes = bytes / 1024.0D;
			size = " MB";
		} else {
			size = " KB";
		}
		size = sizeFormat.format(bytes) + size;
		return size;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cachecleaner_main);
		packageManager = getPackageManager();
		adapter = new CacheListAdapter(this, this);
		listView = (ListView) findViewById(R.id.list);
		listView.setAdapter(adapter);
		resources = getResources();
		iconSize = resources.getDimensionPixelSize(R.dimen.item_icon_size);
		spaceSize = resources.getDimensionPixelSize(R.dimen.space_size);
		// Weight 1 lets items share the row.
		itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
		packages = new ArrayList();
		listView.setOnItemClickListener(new ItemClickListener(this));
		cleanButton = ((Button) findViewById(R.id.button1));
		cleanButton.setOnClickListener(new Button1ClickListener(this));
		((Button) findViewById(R.id.button2)).setOnClickListener(new Button2ClickListener(this));
		showProgressAndLoad();

		adContainer = (LinearLayout) findViewById(R.id.adLinearLayout);
	}

	@Override
	public void onPause() {
		try {
			adContainer.removeView(AdBannerHelper.getAdView(this));
		} catch (Exception e) {

		}
		super.onPause();
	}

	@Override
	public void onResume() {
		try {
			adContainer.addView(AdBannerHelper.getAdView(this));
		} catch (Exception e) {

		}
		super.onResume();
	}
	
	public final void showProgressAndLoad() {
		ProgressDialog progressDialog = ProgressDialog.show(this, "", getString(R.string.wait), true, true);
		new CacheLoaderThread(this, progressDialog).start();
	}

	public final void queryPackageSizes() {
		try {
			packages.clear();
			// A count of one: the wait below ends on the first countDown, whichever observer makes
			// it.
			final CountDownLatch latch = new CountDownLatch(1);
			Method method = getPackageManager().getClass().getMethod("getPackageSizeInfo", new Class[] { String.class, IPackageStatsObserver.class });

			// GET_UNINSTALLED_PACKAGES also returns packages that were removed but kept their
			// data.
			List<PackageInfo> installedPackages = packageManager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES | PackageManager.GET_DISABLED_COMPONENTS);
			// With an empty list, get(-1) throws and the catch below ends the method before any
			// size query.
			String lastApp = installedPackages.get(installedPackages.size() - 1).packageName;

			Iterator<PackageInfo> iterator = installedPackages.iterator();
			while (iterator.hasNext()) {
				PackageInfo info = iterator.next();
				PackageStatsObserver observer = new PackageStatsObserver(this, lastApp, latch);
				method.invoke(getPackageManager(), info.packageName, observer);
			}
			// Blocks the calling thread with no timeout, so this must not run on the main thread.
			latch.await();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public long cacheSize = 0L;
	public int cacheItemCount = 0;
	Method freeStorageMethod;
	Object[] freeStorageArgs;

	int cleanMessage = 0;

	public final void freeStorage() {
		// Nothing to free while the scanned cache total is zero.
		if (cacheSize == 0L) {
			return;
		}
		try {
			// The reflection lookup happens only on the first call; later calls reuse the cached
			// Method and argument array.
			if (freeStorageMethod == null) {
				freeStorageMethod = packageManager.getClass().getMethod("freeStorageAndNotify", new Class[] { Long.TYPE, IPackageDataObserver.class });
				freeStorageMethod.setAccessible(true);
				freeStorageArgs = new Object[2];
				freeStorageArgs[1] = new PackageDataObserver(this);
			}
			cleanMessage = CacheHandler.CLEAN;
			handler.sendEmptyMessage(cleanMessage);
		} catch (Exception e) {
			System.out.println("Exception: " + e.getMessage());
		}
	}
}
