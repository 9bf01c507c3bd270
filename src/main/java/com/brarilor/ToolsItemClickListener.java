package com.brarilor;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;

import com.tools.backup.AppBackupActivity;
import com.tools.backup.AppRestoreActivity;
import com.tools.batteryuse.BatteryUseActivity;
import com.tools.cachecleaner.CacheCleanerActivity;
import com.tools.filemanager.FileManagerActivity;
import com.tools.powersaving.SaveBatteryScreenActivity;
import com.tools.systemcleaner.SystemCleanerActivity;
import com.tools.systeminfo.SystemInfoActivity;
import com.tools.tools.RingtoneDialog;
import com.tools.tools.VolumeDialog;
import com.tools.uninstall.UninstallActivity;

/**
 * Opens the tool whose tile was tapped, choosing by the item's label string id. Two labels open
 * dialogs in place, one opens a system settings screen, and the rest start activities through
 * start.
 */
public class ToolsItemClickListener implements AdapterView.OnItemClickListener {

	ToolsActivity activity;

	public ToolsItemClickListener(ToolsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The item is read through the adapter view, so the position is resolved the same way the
		// adapter filled the list.
		ToolsItem item = (ToolsItem) parent.getItemAtPosition(position);
		// Only these exact label ids do anything; a tile with any other label falls to default and
		// the tap is ignored.
		switch (item.label) {
		case R.string.txt_volume:
			new VolumeDialog(null, activity);
			break;
		case R.string.txt_volumeMode:
			// The ringtone dialog is created only when canShow allows it for this activity;
			// otherwise the tap has no effect.
			if (RingtoneDialog.canShow(activity)) {
				new RingtoneDialog(activity);
			}
			break;
		case R.string.tools_savebattery:
			start(SaveBatteryScreenActivity.class);
			break;
		case R.string.tools_cache:
			start(CacheCleanerActivity.class);
			break;
		case R.string.tools_clean:
			start(SystemCleanerActivity.class);
			break;
		case R.string.tools_fileManager:
			start(FileManagerActivity.class);
			break;
		case R.string.tools_installer:
			start(AppRestoreActivity.class);
			break;
		case R.string.menu_uninstall:
			start(UninstallActivity.class);
			break;
		case R.string.menu_boot:
			start(BootActivity.class);
			break;
		case R.string.tools_batteryuse:
			start(BatteryUseActivity.class);
			break;
		case R.string.tools_systeminfo:
			start(SystemInfoActivity.class);
			break;
		// Unlike the other cases, this opens a system screen by action rather than a class in this
		// app.
		case R.string.tools_app2sd:
			activity.startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
			break;
		case R.string.shortcuts_text_9:
			start(AppBackupActivity.class);
			break;
		default:
			break;
		}
	}

	/**
	 * A plain explicit start with no extras, so tools opened from here receive no path.
	 */
	void start(Class activityClass) {
		activity.startActivity(new Intent(activity, activityClass));
	}
}
