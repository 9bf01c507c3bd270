package com.brarilor;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

/**
 * Passes radio state broadcasts to ToolsActivity so its Bluetooth and Wi-Fi icons follow the real
 * state. It handles the current Bluetooth action, an older Bluetooth action string with its own
 * extra, and the Wi-Fi action, and ignores anything else.
 */
public class ToolsStateReceiver extends BroadcastReceiver {

	ToolsActivity activity;

	public ToolsStateReceiver(ToolsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
			// the adapter's states 10..13 become 0..3
			activity.updateBluetoothIcon(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) % 10);
		} else if ("android.bluetooth.intent.action.BLUETOOTH_STATE_CHANGED".equals(action)) {
			// The older broadcast's state is passed on unchanged, with no remainder step. A
			// missing extra gives -1 here, and in the first branch too, because -1 % 10 is -1 in
			// Java.
			activity.updateBluetoothIcon(intent.getIntExtra("android.bluetooth.intent.BLUETOOTH_STATE", -1));
		} else if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
			// The Wi-Fi state is passed on raw, and is -1 when the extra is absent.
			activity.updateWifiIcon(intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1));
		}
	}
}
