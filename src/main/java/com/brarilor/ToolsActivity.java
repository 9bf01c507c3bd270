/*
 * Shows a grid of tool shortcuts and drives five system toggles (Bluetooth, Wi-Fi, GPS, auto-sync
 * and airplane mode) whose image views live in MyActivity.layout3 rather than in this activity's
 * own content view. onCreate builds the grid, wires the toggle clicks and registers a receiver for
 * Bluetooth and Wi-Fi state broadcasts, and onStart repaints every toggle from the current state.
 * Clicks on Bluetooth and Wi-Fi only request a change and leave the icon to updateBluetoothIcon
 * and updateWifiIcon. Clicks on GPS, auto-sync and airplane mode repaint their own icon at once.
 * The receiver is unregistered in onDestroy.
 */
package com.brarilor;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brarilor.util.AdManager;
import com.brarilor.util.DisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class ToolsActivity extends Activity implements View.OnClickListener {

    ToolsAdapter adapter;
    PackageManager packageManager;
    private ImageView ivBluetooth;
    private ImageView ivWlan, ivGps, ivAutosync, ivAirplane;
    List items = new ArrayList();
    /**
     * Receives this activity as its constructor argument; it is registered in onCreate for the
     * Bluetooth and Wi-Fi state actions and unregistered in onDestroy.
     */
    BroadcastReceiver stateReceiver = new ToolsStateReceiver(this);
    android.widget.LinearLayout.LayoutParams itemLayoutParams = new android.widget.LinearLayout.LayoutParams(
	    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F);
    /**
     * These initializers run when the activity object is constructed, before onCreate, so
     * MyActivity.resources must already be set by then.
     */
    int itemSize = MyActivity.resources.getDimensionPixelSize(R.dimen.size_48);
    /**
     * Three item_space units, so an 8 px dimension gives 24 px of grid padding on each side.
     */
    int itemPadding = MyActivity.resources.getDimensionPixelSize(R.dimen.item_space) * 3;
    int dividerWidth = MyActivity.resources.getDimensionPixelSize(R.dimen.size_1) * 3;

    @Override
    public void onClick(View v) {
	// Views are matched by identity, so only the toggle image views looked up in onCreate reach a
	// branch; any other view falls through with no effect.
	if (v == ivBluetooth) {
	    // State 0 is treated as off and 2 as on; any other value, such as the transitional 1 or 3,
	    // makes the tap do nothing, and the icon is not touched here.
	    int flag = AdManager.getBluetoothState(this);
	    if (flag == 0) {
		AdManager.setBluetoothEnabled(this, true);
	    } else if (flag == 2) {
		AdManager.setBluetoothEnabled(this, false);
	    }
	} else if (v == ivWlan) {
	    // Only a settled disabled or enabled state triggers a change, so taps while Wi-Fi is
	    // enabling, disabling or unknown are ignored.
	    int flag = AdManager.getWifiState(this);
	    if (flag == WifiManager.WIFI_STATE_DISABLED) {
		AdManager.setWifiEnabled(this, true);
	    } else if (flag == WifiManager.WIFI_STATE_ENABLED) {
		AdManager.setWifiEnabled(this, false);
	    }
	} else if (v == ivGps) {
	    // The icon is set to the opposite of the current state before toggleGps runs, so it shows
	    // the expected result; for example, GPS that is off now shows ic_gps.
	    ivGps.setImageResource(!AdManager.isGpsEnabled(this) ? R.drawable.ic_gps
		    : R.drawable.ic_gps_disable);
	    AdManager.toggleGps(this);
	} else if (v == ivAutosync) {
	    // Same pattern as GPS: the icon predicts the post-toggle state instead of reading it back.
	    ivAutosync
		    .setImageResource(!AdManager.isAutoSyncEnabled(this) ? R.drawable.ic_autosync
			    : R.drawable.ic_autosync_disable);
	    AdManager.toggleAutoSync(this);
	} else if (v == ivAirplane) {
	    // Unlike GPS and auto-sync, the mode is written first and then read back, so the icon
	    // follows whatever isAirplaneModeOn reports after the write.
	    AdManager.setAirplaneMode(this, !AdManager.isAirplaneModeOn(this));
	    ivAirplane.setImageResource(AdManager.isAirplaneModeOn(this) ? R.drawable.ic_airplane
		    : R.drawable.ic_airplane_disable);
	}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	adapter = new ToolsAdapter(this, this);
	LinearLayout linearLayout = new LinearLayout(this);
	linearLayout.setOrientation(LinearLayout.VERTICAL);
	GridView gridView = new GridView(this);
	gridView.setPadding(itemPadding, itemPadding, itemPadding, itemPadding);
	// A zero cache color hint makes the grid draw its scrolling cache transparently over the
	// background.
	gridView.setCacheColorHint(0);
	// One column per 100 px of screen width, with the remainder dropped; 720 gives 7 columns and
	// 1080 gives 10.
	gridView.setNumColumns(DisplayHelper.getScreenWidth(this) / 100);
	linearLayout.addView(gridView);
	gridView.setAdapter(adapter);
	gridView.setOnItemClickListener(new ToolsItemClickListener(this));
	setContentView(linearLayout);
	this.packageManager = getPackageManager();
	// MyActivity.layout3 must already contain imageView1 to imageView5; Bluetooth gets its click
	// listener in onStart instead of here.
	ivBluetooth = (ImageView) MyActivity.layout3.findViewById(R.id.imageView1);
	ivWlan = (ImageView) MyActivity.layout3.findViewById(R.id.imageView2);
	ivWlan.setOnClickListener(this);
	ivGps = (ImageView) MyActivity.layout3.findViewById(R.id.imageView3);
	ivGps.setOnClickListener(this);
	ivAutosync = (ImageView) MyActivity.layout3.findViewById(R.id.imageView4);
	ivAutosync.setOnClickListener(this);

	// Where auto-sync is unavailable, the toggle is disabled but still gets its icon in onStart.
	if (!AdManager.isAutoSyncAvailable(this))
	    ivAutosync.setEnabled(false);
	ivAirplane = (ImageView) MyActivity.layout3.findViewById(R.id.imageView5);
	ivAirplane.setOnClickListener(this);

	// Cleared first so the list holds only the thirteen entries added below, in the order the grid
	// shows them.
	items.clear();
	items.add(new ToolsItem(this, R.drawable.tools_volumecontrol,
		R.string.txt_volume));
	items.add(new ToolsItem(this, R.drawable.tools_volumemodecontrol,
		R.string.txt_volumeMode));
	items.add(new ToolsItem(this, R.drawable.shortcuts_image_1,
		R.string.tools_savebattery));
	items.add(new ToolsItem(this, R.drawable.shortcuts_image_3,
		R.string.tools_cache));
	items.add(new ToolsItem(this, R.drawable.shortcuts_image_7,
		R.string.tools_clean));
	items.add(new ToolsItem(this, R.drawable.shortcuts_image_4,
		R.string.tools_fileManager));
	items.add(new ToolsItem(this, R.drawable.shortcuts_image_6,
		R.string.tools_installer));
	items.add(new ToolsItem(this, R.drawable.shortcuts_image_5,
		R.string.menu_uninstall));
	items.add(new ToolsItem(this, R.drawable.tools_boot,
		R.string.menu_boot));
	items.add(new ToolsItem(this, R.drawable.tools_batteryuse,
		R.string.tools_batteryuse));
	items.add(new ToolsItem(this, R.drawable.tools_systeminfo,
		R.string.tools_systeminfo));
	items.add(new ToolsItem(this, R.drawable.shortcuts_image_8,
		R.string.tools_app2sd));
	items.add(new ToolsItem(this, R.drawable.shortcuts_image_9,
		R.string.shortcuts_text_9));
	adapter.setItems(items);
	// Two Bluetooth actions are registered, a literal string and
	// BluetoothAdapter.ACTION_STATE_CHANGED, so either broadcast name reaches the receiver; the
	// Wi-Fi string equals WifiManager.WIFI_STATE_CHANGED_ACTION.
	IntentFilter intentFilter = new IntentFilter();
	intentFilter.addAction("android.bluetooth.intent.action.BLUETOOTH_STATE_CHANGED");
	intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
	intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
	registerReceiver(stateReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
	super.onDestroy();
	// unregisterReceiver throws when the receiver is not registered; the exception is swallowed so
	// teardown still completes.
	try {
	    unregisterReceiver(stateReceiver);
	} catch (Exception e) {
	}
    }

    @Override
    public void onStart() {
	super.onStart();
	// Every toggle is repainted from live state because settings may have changed while the
	// activity was stopped.
	updateBluetoothIcon(AdManager.getBluetoothState(this));
	updateWifiIcon(AdManager.getWifiState(this));
	ivGps.setImageResource(AdManager.isGpsEnabled(this) ? R.drawable.ic_gps
		: R.drawable.ic_gps_disable);
	ivAutosync.setImageResource(AdManager.isAutoSyncEnabled(this) ? R.drawable.ic_autosync
		: R.drawable.ic_autosync_disable);
	ivAirplane.setImageResource(AdManager.isAirplaneModeOn(this) ? R.drawable.ic_airplane
		: R.drawable.ic_airplane_disable);
	// Set on each start rather than in onCreate; setting the same listener again just replaces it.
	ivBluetooth.setOnClickListener(this);
    }

    /**
     * Code 0 shows the disabled icon and 2 the enabled one, both leaving the view clickable;
     * unlisted codes change nothing.
     */
    public final void updateBluetoothIcon(int connectState) {
	switch (connectState) {
	case 0:
	    ivBluetooth.setEnabled(true);
	    ivBluetooth.setImageResource(R.drawable.ic_bluetooth_disable);
	    break;
	case 2:
	    ivBluetooth.setEnabled(true);
	    ivBluetooth.setImageResource(R.drawable.ic_bluetooth);
	    break;
	case 1:
	case 3:
	    // state is changing, the button waits until it has settled
	    ivBluetooth.setEnabled(false);
	    break;
	default:
	    break;
	}
    }

    /**
     * Settled states make the toggle clickable and pick its icon; while Wi-Fi is switching, the
     * view is disabled so its click listener is not called, and WIFI_STATE_UNKNOWN keeps the
     * previous look.
     */
    public final void updateWifiIcon(int connectState) {
	switch (connectState) {
	case WifiManager.WIFI_STATE_ENABLING:
	case WifiManager.WIFI_STATE_DISABLING:
	    ivWlan.setEnabled(false);
	    break;
	case WifiManager.WIFI_STATE_DISABLED:
	    ivWlan.setEnabled(true);
	    ivWlan.setImageResource(R.drawable.ic_wifi_disable);
	    break;
	case WifiManager.WIFI_STATE_ENABLED:
	    ivWlan.setEnabled(true);
	    ivWlan.setImageResource(R.drawable.ic_wifi);
	    break;
	case WifiManager.WIFI_STATE_UNKNOWN:
	default:
	    break;
	}
    }
}
