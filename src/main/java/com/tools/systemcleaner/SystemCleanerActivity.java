/*
 * Builds thirteen cleaning categories as CleanItem objects, each with a count, a byte size and a
 * list of matched files, then starts a ScanTask as soon as the activity is created. scanDirectory
 * walks folders recursively: it counts empty folders directly and passes every other file to
 * classifyFile, which sorts it into a category by its length and path. scanLostDir and
 * scanThumbnails fill the same slots for a single folder. computePackageSizes and freeStorage call
 * hidden PackageManager methods through reflection and report back through observers and the
 * shared handler. The hard-coded indexes in the scan code must match the row order of the table
 * built in onCreate.
 */
package com.tools.systemcleaner;

import android.app.Activity;
import android.content.Context;
import android.content.SearchRecentSuggestionsProvider;
import android.content.SharedPreferences;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.provider.Browser;
import android.provider.SearchRecentSuggestions;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.brarilor.R;
import com.brarilor.tools.AdBannerHelper;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class SystemCleanerActivity extends Activity {
	
	ListView listView;
	SharedPreferences prefs;
	
	CleanerAdapter adapter;
	LayoutInflater inflater;
	
	/**
	 * Shared with the listeners and observers created below; freeStorage posts its STORAGE_FREED
	 * and SCANNED messages here.
	 */
	Handler handler = new CleanerHandler(this);
	
	Button stopButton;
	LinearLayout progressBar;
	
	PackageManager packageManager;
	
	/**
	 * Index i holds the category built from row i of the table in onCreate: 0 cache, 1 thumbnails,
	 * 2 lost files, 3 temp, 4 logs, 5 empty folders, 6 empty files, and 7 to 12 for the history
	 * and clipboard entries.
	 */
	CleanItem[] items;
	
	/**
	 * highlighter Format
	 */
	String highlightFormat = "<font color=\"#FF0000\">%s</font>";
	
	/**
	 * Running totals that computePackageSizes resets to zero; freeStorage skips the storage
	 * request entirely when totalSize is still zero.
	 */
	long totalSize = 0;
	int fileCount = 0;
	int packageCount = 0;
	
	/**
	 * Marked volatile so a change made on one thread is seen by code running on another.
	 */
	volatile boolean stopped;
	
	LinearLayout adContainer;
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.systemclear_main);
		
		prefs = getPreferences(MODE_PRIVATE);
		packageManager = getPackageManager();
		
		listView = (ListView) findViewById(R.id.listView1);
		inflater = LayoutInflater.from(this);
		
		progressBar = (LinearLayout) findViewById(R.id.progressBar);
		adContainer = (LinearLayout) findViewById(R.id.adLinearLayout);
			
		adapter = new CleanerAdapter(this, this);
		listView.setAdapter(adapter);		
		listView.setOnItemClickListener(new CleanerItemClickListener(this));
		
		Button button1 = (Button) findViewById(R.id.button1);
		button1.setOnClickListener(new CleanButtonListener(this));
		
		stopButton = (Button) findViewById(R.id.button2);
		stopButton.setOnClickListener(new StopButtonListener(this));
		
		// Each row pairs an icon with a label resource. A row's position becomes its CleanItem
		// index, so reordering rows changes what items[1] to items[6] mean in the scan methods.
		int itemArray[][] = new int[][] { 
				{ R.drawable.shortcuts_image_3, R.string.systemcleaner_cache },
				{ R.drawable.filemanager_image, R.string.systemcleaner_thumbnail },
				{ R.drawable.filemanager_unknow, R.string.systemcleaner_lostdir },
				{ R.drawable.filemanager_unknow, R.string.systemcleaner_temp },
				{ R.drawable.filemanager_unknow, R.string.systemcleaner_log },
				{ R.drawable.shortcuts_image_4, R.string.systemcleaner_emptydirectory },
				{ R.drawable.filemanager_text, R.string.systemcleaner_emptyfile },
				{ R.drawable.systemclean_browser, R.string.systemclean_browserhistory },
				{ R.drawable.systemclean_clipboard, R.string.systemclean_clipboard },
				{ R.drawable.systemclean_market, R.string.systemclean_markethistory },
				{ R.drawable.systemclean_gmail, R.string.systemclean_gmailhistory },
				{ R.drawable.systemclean_earth, R.string.systemclean_googleearthhistory },
				{ R.drawable.systemclean_map, R.string.systemclean_googlemaphistory } };

		items = new CleanItem[itemArray.length];
		for (int i = 0; i < items.length; i++) {
			items[i] = new CleanItem(this, itemArray[i][0], itemArray[i][1]);
		}		
		startScan();
	}
	
	public final void startScan() {
		new ScanTask(this).start();
	}
	
	/**
	 * listFiles returns null for a path that is not a readable directory, so such paths are
	 * ignored. An empty array marks an empty folder, counted without any size. For example, /a
	 * holding an empty folder /a/b and a file x adds /a/b to items[5] and sends x to classifyFile.
	 */
	public final void scanDirectory(File file) {
		
		File[] files = file.listFiles();
		if (files != null) {
			if (files.length == 0) {
				items[5].count++;
				items[5].files.add(file);
			} else {
				for (File f : files) {
					if (f.isDirectory()) {
						scanDirectory(f);
					} else {
						classifyFile(f);
					}
				}
			}
		}
	}
	
	/**
	 * Only the first matching branch applies, so the order of the tests decides the category. An
	 * empty .log file counts only as an empty file. /sdcard/LOST.DIR/x.log enters the LOST.DIR
	 * branch, fails the all-digits name test, and is counted nowhere.
	 */
	public final void classifyFile(File file) {
		
		String filePath = file.getAbsolutePath();

		// Zero-length files go to the empty-file category; no size is added because they have
		// none.
		if (file.length() == 0) {
			
			items[6].count++;
			items[6].files.add(file);
			
		} else if (filePath.contains("/LOST.DIR/")) {
			
			if (TextUtils.isDigitsOnly(file.getName())) {
				items[2].count++;
				items[2].size += file.length();
				items[2].files.add(file);
			}
			
		} else if (filePath.endsWith(".log")) {			
			
			items[4].count++;
			items[4].size += file.length();
			items[4].files.add(file);
			
		} else if (filePath.contains("/DCIM/.thumbnails/")) {
			
			if (file.exists() && file.isFile() && (file.getName().endsWith(".jpg") || file.getName().startsWith(".thumbdata"))) {
				items[1].count++;
				items[1].size += file.length();
				items[1].files.add(file);
			}			
		} else if (filePath.endsWith(".tmp") && filePath.contains("dalvik-cache")) {
			
			// A file counts as temp only when it ends in .tmp and its path also contains
			// dalvik-cache; a .tmp file elsewhere is not counted.
			items[3].count++;
			items[3].size += file.length();
			items[3].files.add(file);
		}	
	}

	/**
	 * Looks only at the direct children of lostDir, and only at regular files whose names are all
	 * digits; subfolders are not entered.
	 */
	public final void scanLostDir(File lostDir) {
		
		File[] files = lostDir.listFiles();
		
		if (files != null) {
			for (File f : files) {
				if (f.isFile() && TextUtils.isDigitsOnly(f.getName())) {
					items[2].count++;
					items[2].size += f.length();
					items[2].files.add(f);
				}
			}
		}
	}
	
	/**
	 * Same filter as the thumbnail branch of classifyFile, but for the direct children of one
	 * folder only.
	 */
	public final void scanThumbnails(File thumbnailDir) {
		
		File[] files = thumbnailDir.listFiles();
		
		if (files != null) {
			for (File file : files) {
				if (file.isFile() && (file.getName().endsWith(".jpg") || file.getName().startsWith(".thumbdata"))) {
					items[1].count++;
					items[1].size += file.length();
					items[1].files.add(file);
				}
			}
		}
	}
		
	/**
	 * Returns false if building the suggestions helper or clearing it throws; any exception is
	 * caught.
	 */
	final boolean clearSearchHistory(String authority) {

		boolean result = true;

		try {

			SearchRecentSuggestions sugs = new SearchRecentSuggestions(this, authority, SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES);

			// erase recent query suggestions
			sugs.clearHistory();

		} catch (Exception e) {

			result = false;
		}

		return result;
	}
	
	/**
	 * Returns true only when both calls complete; if clearHistory throws, clearSearches is never
	 * reached.
	 */
	final boolean clearBrowserHistory() {

		boolean result = false;

		try {

			// delete browser history as well as the search history
			Browser.clearHistory(getContentResolver());
			Browser.clearSearches(getContentResolver());

			result = true;

		} catch (Exception e) {
		}

		return result;
	}
	
	/**
	 * Clears the clipboard by setting its text to an empty string; a failed service lookup or cast
	 * makes this return false.
	 */
	final boolean clearClipboard() {

		boolean result = false;

		try {
			
			ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			
			clipboard.setText("");
			
			result = true;

		} catch (Exception e) {
		}

		return result;
	}
	
	public final void freeStorage() {

		try {

			// Nothing was found, so the storage request is skipped and STORAGE_FREED goes straight to
			// the handler.
			if (totalSize != 0) {				
				
				final StatFs data = new StatFs(Environment.getDataDirectory().getPath());
				
				// The cast to long comes before the multiply, so large partitions do not overflow
				// int. For example, 4096 bytes × 1,000,000 blocks = 4,096,000,000, which is past
				// the int range. The result is the partition size minus one.
				final long lowestFreeBlockSize = (long) data.getBlockSize() * data.getBlockCount() - 1;
				
				// Targets in bytes, computed in long. The second entry is 2,147,483,647 × 20 =
				// 42,949,672,940. Only the first entry is passed on the initial call below.
				final long freeStorageAtLeast[] = { 
						Long.valueOf(Integer.MAX_VALUE), 
						Long.valueOf(Integer.MAX_VALUE) *20, 
						Long.valueOf(Integer.MAX_VALUE) *200, 
						Long.valueOf(lowestFreeBlockSize), 
						Long.valueOf(Long.MAX_VALUE) 
				};

				final Class[] typesOfFunc = { Long.TYPE, IPackageDataObserver.class };

				// hidden PackageManager API, reached through reflection
				final Method method = packageManager.getClass().getMethod("freeStorageAndNotify", typesOfFunc);
				method.setAccessible(true);

				final Object[] args = new Object[2];
				args[0] = freeStorageAtLeast[0];
				// The observer gets the same args array, the target list and the reflected method,
				// together with the activity.
				args[1] = new StorageFreeObserver(this, args, freeStorageAtLeast, method);
				method.invoke(packageManager, args);
				
			} else {
				
				handler.sendEmptyMessage(CleanerHandler.STORAGE_FREED);
			}

		} catch (Exception e) {
			// Nothing was freed, so the list is only refreshed, without the cleaned message.
			handler.sendEmptyMessage(CleanerHandler.SCANNED);
		}
	}
	
	/**
	 * Resets the totals, then requests size info for every installed package; each observer is
	 * told the last package name and shares one latch.
	 */
	public final void computePackageSizes() {

		try {

			totalSize = 0;
			fileCount = 0;
			packageCount = 0;
			
			CountDownLatch lock = new CountDownLatch(1);
			// hidden PackageManager API, reached through reflection
			final Method method = packageManager.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
			
			final List<PackageInfo> packages = packageManager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES | PackageManager.GET_DISABLED_COMPONENTS);
			
			// An empty package list makes this index -1; the resulting exception is caught below
			// and only printed.
			String lastPackage = packages.get(packages.size() - 1).packageName;
			
			for (PackageInfo appInfo : packages) {
				method.invoke(packageManager, new Object[] { appInfo.packageName, new PackageSizeObserver(this, lastPackage, lock) });
			}
			
			// Blocks the calling thread until the latch's single count is released; only the
			// observers are given the latch.
			lock.await();

		} catch (Exception e) {
			System.out.println("Exception: " + e.getMessage());
		}
	}
	
	
	/**
	 * The ad view is added on resume and removed in onPause; any failure from the ad helper is
	 * ignored.
	 */
	@Override
	public void onResume() {
		
		try {
				
			adContainer.addView(AdBannerHelper.getAdView(this));
				
		} catch (Exception e) {
		}
		
		super.onResume();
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
