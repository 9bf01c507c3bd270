/*
 * Builds every row anew from a ResolveInfo, without reusing convertView, and takes sizes and
 * layout params from the activity. The check box shows whether activity.prefs holds the package.
 * Toggling it writes or removes that key at once.
 */
package com.brarilor;

import android.content.pm.ResolveInfo;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of boot receivers: icon, app name and a check that keeps the package in "bootItem".
 */
public class BootListAdapter extends BaseAdapter {

	BootActivity activity;
	List items;

	public BootListAdapter(BootActivity activity, List items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ResolveInfo info = (ResolveInfo) items.get(position);
		// Final so the listener below can capture it.
		final String packageName = info.activityInfo.packageName;
		LinearLayout row = new LinearLayout(activity);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setPadding(activity.spaceSize, activity.spaceSize, activity.spaceSize, activity.spaceSize);

		ImageView icon = new ImageView(activity);
		icon.setImageDrawable(info.activityInfo.applicationInfo.loadIcon(activity.packageManager));
		row.addView(icon, new LinearLayout.LayoutParams(activity.iconSize, activity.iconSize));

		TextView name = new TextView(activity);
		name.setText(info.activityInfo.applicationInfo.loadLabel(activity.packageManager));
		name.setGravity(Gravity.CENTER_VERTICAL);
		name.setPadding(activity.spaceSize, 0, 0, 0);
		row.addView(name, activity.weightedParams);

		CheckBox check = new CheckBox(activity);
		// Checks presence, not the stored value: any entry for the package counts as checked.
		check.setChecked(activity.prefs.contains(packageName));
		// The listener is set after setChecked, so setting the starting state writes nothing.
		check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					// commit writes synchronously. Only the key's presence is read back, through
					// contains.
					activity.prefs.edit().putBoolean(packageName, true).commit();
				} else {
					activity.prefs.edit().remove(packageName).commit();
				}
			}
		});
		row.addView(check, activity.matchParams);
		return row;
	}
}
