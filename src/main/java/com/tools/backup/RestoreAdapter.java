package com.tools.backup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarilor.R;

/**
 * Lists the archives in AppRestoreActivity.restoreItems, reading them from the activity on every
 * call. Each row shows the archive's icon, label and version name, whether that package is
 * installed, and a tick box for its checked flag.
 */
public class RestoreAdapter extends BaseAdapter {

    Context context;
    AppRestoreActivity activity;

    public RestoreAdapter(Context context, AppRestoreActivity activity) {
	this.context = context;
	this.activity = activity;
    }

    @Override
    public int getCount() {
	return activity.restoreItems.size();
    }

    @Override
    public Object getItem(int position) {
	return activity.restoreItems.get(position);
    }

    @Override
    public long getItemId(int position) {
	return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
	// Uses the same row layout as the backup list; reused rows are fully rewritten below.
	if (convertView == null)
	    convertView = activity.layoutInflater.inflate(R.layout.appbackup_item, parent, false);
	// The installed state was fixed when the item was built, so it stays the same until the items
	// are rebuilt.
	RestoreItem item = (RestoreItem) activity.restoreItems.get(position);
	((ImageView) convertView.findViewById(R.id.icon)).setImageDrawable(item.icon);
	((TextView) convertView.findViewById(R.id.name)).setText(item.label);
	((TextView) convertView.findViewById(R.id.info)).setText(context.getString(
		R.string.backup_version, item.packageInfo.versionName,
		context.getString(item.installed ? R.string.restore_installed : R.string.restore_notinstalled)));
	((CheckBox) convertView.findViewById(R.id.checkBox)).setChecked(item.checked);
	return convertView;
    }
}
