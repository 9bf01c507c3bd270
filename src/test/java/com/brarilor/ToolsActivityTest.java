/*
 * Robolectric tests for the Tools tab's quick toggles and tool grid. startToolsTab builds
 * MyActivity on tab index 2, takes the Intent the shadow TabHost holds for that tab, and starts
 * ToolsActivity from it, so the tool screen gets the same extras as in the app. The toggles are
 * looked up through the static MyActivity.layout3, so toggle only works after startToolsTab has
 * run. Each step clicks a view or sends a system broadcast, then idles the main looper so the
 * registered receivers run before icons and started intents are checked.
 */
package com.brarilor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SyncAdapterType;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;

import com.tools.backup.AppBackupActivity;
import com.tools.backup.AppRestoreActivity;
import com.tools.batteryuse.BatteryUseActivity;
import com.tools.cachecleaner.CacheCleanerActivity;
import com.tools.filemanager.FileManagerActivity;
import com.tools.powersaving.SaveBatteryScreenActivity;
import com.tools.systemcleaner.SystemCleanerActivity;
import com.tools.systeminfo.SystemInfoActivity;
import com.tools.uninstall.UninstallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTabHost;

@RunWith(RobolectricTestRunner.class)
public class ToolsActivityTest {

	/**
	 * One application instance for the whole test: broadcasts are sent through it and system
	 * services come from it, so they reach the receivers the activity registered.
	 */
	Application app = RuntimeEnvironment.getApplication();

	/** The classic window on its Tools tab; the shadowed TabHost starts no tab content, so the tab's own intent is started. */
	ToolsActivity startToolsTab() {
		// setup() runs create through resume, so the tab host has its tabs and a current spec
		// before that spec is read.
		MyActivity main = Robolectric.buildActivity(MyActivity.class,
				new Intent(app, MyActivity.class).putExtra("tableIndex", 2)).setup().get();
		TabHost.TabSpec spec = ((ShadowTabHost) Shadow.extract(main.getTabHost())).getCurrentTabSpec();
		// The tab's content Intent is started unchanged, so ToolsActivity sees exactly what the
		// tab would have launched.
		Intent intent = ((ShadowTabHost.ShadowTabSpec) Shadow.extract(spec)).getContentAsIntent();
		return Robolectric.buildActivity(ToolsActivity.class, intent).setup().get();
	}

	/**
	 * Reads MyActivity.layout3, a static view, so it finds whatever the last started activity put
	 * there; call it only after startToolsTab.
	 */
	ImageView toggle(int id) {
		return (ImageView) MyActivity.layout3.findViewById(id);
	}

	/**
	 * Compares icons by the resource id the drawable was created from, so assertions can name
	 * R.drawable ids instead of comparing bitmaps.
	 */
	static int icon(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void togglesSwitchTheStateAndIconsFollowTheBroadcasts() {
		// Set before the activity starts; the sync toggle is expected to be enabled further down.
		ShadowContentResolver.setSyncAdapterTypes(new SyncAdapterType[] { new SyncAdapterType("a", "b", true, true) });
		ToolsActivity activity = startToolsTab();
		ImageView bluetooth = toggle(R.id.imageView1);
		// The shadow adapter is off at start, so the disabled icon shows.
		assertEquals(R.drawable.ic_bluetooth_disable, icon(bluetooth));

		// The click switches the adapter on at once, but the icon only changes once a state
		// broadcast arrives and the looper delivers it.
		bluetooth.performClick();
		assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
		app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE,
				BluetoothAdapter.STATE_ON));
		ShadowLooper.idleMainLooper();
		assertEquals(R.drawable.ic_bluetooth, icon(bluetooth));

		// while the adapter is changing, the button waits and a click changes nothing
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_TURNING_OFF);
		app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE,
				BluetoothAdapter.STATE_TURNING_OFF));
		ShadowLooper.idleMainLooper();
		// During STATE_TURNING_OFF the toggle view is disabled, so the click below cannot start
		// another change and the state stays TURNING_OFF.
		assertFalse(bluetooth.isEnabled());
		bluetooth.performClick();
		assertEquals(BluetoothAdapter.STATE_TURNING_OFF, BluetoothAdapter.getDefaultAdapter().getState());

		WifiManager wifi = (WifiManager) app.getSystemService(WifiManager.class);
		// The click turns wifi off straight away; as with Bluetooth, the icon waits for
		// WIFI_STATE_CHANGED with WIFI_STATE_DISABLED.
		toggle(R.id.imageView2).performClick();
		assertFalse(wifi.isWifiEnabled());
		app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE,
				WifiManager.WIFI_STATE_DISABLED));
		ShadowLooper.idleMainLooper();
		assertEquals(R.drawable.ic_wifi_disable, icon(toggle(R.id.imageView2)));

		ImageView sync = toggle(R.id.imageView4);
		assertTrue(sync.isEnabled());
		// Sync needs no broadcast: the master sync flag and the icon are both updated within the
		// click itself.
		sync.performClick();
		assertTrue(ContentResolver.getMasterSyncAutomatically());
		assertEquals(R.drawable.ic_autosync, icon(sync));

		// GPS and airplane mode are the system's to switch: their settings screens open
		shadowOf((LocationManager) app.getSystemService(LocationManager.class)).setProviderEnabled(
				LocationManager.GPS_PROVIDER, false);
		toggle(R.id.imageView3).performClick();
		assertEquals(R.drawable.ic_gps, icon(toggle(R.id.imageView3)));
		// getNextStartedActivity removes the intent it returns, so each check sees only the intent
		// the click just before it started.
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
		toggle(R.id.imageView5).performClick();
		assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
		assertEquals(R.drawable.ic_airplane_disable, icon(toggle(R.id.imageView5)));
	}

	@Test
	public void eachGridItemOpensItsTool() {
		ToolsActivity activity = startToolsTab();
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		GridView grid = (GridView) ((LinearLayout) content.getChildAt(0)).getChildAt(0);
		// 13 tiles: position 0 opens a dialog, positions 2 to 12 are mapped in the tools array
		// below, and position 1 is not clicked here.
		assertEquals(13, grid.getAdapter().getCount());

		// A null view with position 0 and id 0 reaches the grid's item click listener the way a
		// tap would.
		grid.performItemClick(null, 0, 0);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		// Entry i is the tool for grid position i + 2; null marks the tile that opens the system's
		// manage-applications settings instead of a tool class.
		Class[] tools = { SaveBatteryScreenActivity.class, CacheCleanerActivity.class, SystemCleanerActivity.class,
				FileManagerActivity.class, AppRestoreActivity.class, UninstallActivity.class, BootActivity.class,
				BatteryUseActivity.class, SystemInfoActivity.class, null, AppBackupActivity.class };
		for (int i = 0; i < tools.length; i++) {
			grid.performItemClick(null, i + 2, i + 2);
			Intent started = shadowOf(activity).getNextStartedActivity();
			if (tools[i] == null) {
				assertEquals(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS, started.getAction());
			} else {
				// The started intent names its target by component, so class names are compared.
				assertEquals(tools[i].getName(), started.getComponent().getClassName());
			}
		}
	}
}
