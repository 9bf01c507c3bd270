/*
 * Feeds the ignored-apps list view from IgnoreActivity.appList, reading the activity's list on
 * every call so changes show after notifyDataSetChanged. Each row is a horizontal layout of the
 * app icon and its label, sized by the activity's spaceSize and iconSize.
 */
package com.brarilor;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class IgnoreListAdapter extends BaseAdapter {
	Context context;
	IgnoreActivity ignoreActivity;

	public IgnoreListAdapter(Context context, IgnoreActivity activity) {
		this.context = context;
		this.ignoreActivity = activity;
	}

	public int getCount() {
		return ignoreActivity.appList.size();
	}

	public Object getItem(int position) {
		return ignoreActivity.appList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * convertView is not reused, so a new row is built on each call. createRow is static and takes
	 * the activity as a parameter, so it needs no adapter instance.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		return createRow(context, ignoreActivity,
				(ApplicationInfo) getItem(position));
	}

	static View createRow(Context context, IgnoreActivity activity,
			ApplicationInfo info) {
		LinearLayout row = new LinearLayout(context);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setPadding(activity.spaceSize, activity.spaceSize,
				activity.spaceSize, activity.spaceSize);
		ImageView icon = new ImageView(context);
		icon.setImageDrawable(info.loadIcon(activity.packageManager));
		row.addView(icon, activity.iconSize, activity.iconSize);
		TextView name = new TextView(context);
		name.setPadding(activity.spaceSize, 0, 0, 0);
		name.setTextSize(18);
		name.setText(info.loadLabel(activity.packageManager));
		row.addView(name);
		return row;
	}
}
