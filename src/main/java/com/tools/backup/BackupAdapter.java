/*
 * Shows the entries of AppBackupActivity.backupItems, reading them from the activity on every
 * call. Each row shows the app's icon and name, its version with its backup state, and a tick box
 * that mirrors the item's checked flag.
 */
package com.tools.backup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarilor.R;

public class BackupAdapter extends BaseAdapter {

    Context context;
    AppBackupActivity activity;

    public BackupAdapter(Context context, AppBackupActivity activity) {
	this.context = context;
	this.activity = activity;
    }

    @Override
    public int getCount() {
	// Count and items come straight from the activity's list, so notifyDataSetChanged must run on
	// the main thread after that list changes.
	return activity.backupItems.size();
    }

    @Override
    public Object getItem(int position) {
	return activity.backupItems.get(position);
    }

    @Override
    public long getItemId(int position) {
	return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
	// Rows are inflated once and then reused; every field is set below, so a reused row never
	// shows stale data.
	if (convertView == null)
	    convertView = activity.layoutInflater.inflate(R.layout.appbackup_item, parent, false);
	// The info text fills backup_version with the version name and a backup state string, which
	// isBackedUp decides from the scanned backup keys.
	BackupItem item = (BackupItem) activity.backupItems.get(position);
	((ImageView) convertView.findViewById(R.id.icon)).setImageDrawable(item.icon);
	((TextView) convertView.findViewById(R.id.name)).setText(item.label);
	((TextView) convertView.findViewById(R.id.info)).setText(context.getString(
		R.string.backup_version, item.packageInfo.versionName,
		context.getString(item.isBackedUp() ? R.string.backup_done : R.string.backup_none)));
	((CheckBox) convertView.findViewById(R.id.checkBox)).setChecked(item.checked);
	return convertView;
    }
}
