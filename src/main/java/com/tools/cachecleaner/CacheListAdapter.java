/*
 * Shows the package stats that CacheHandler collects in activity.packages, one row per package
 * with icon, app label and formatted cache size. The list lives in the activity and this adapter
 * only reads it, so the handler must call notifyDataSetChanged after every change.
 */
package com.tools.cachecleaner;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CacheListAdapter extends BaseAdapter {

	Context context;
	CacheCleanerActivity activity;

	public CacheListAdapter(Context context, CacheCleanerActivity activity) {
		this.context = context;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// onCreate sets this adapter before it makes the list.
		return activity.packages == null ? 0 : activity.packages.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.packages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// getItem indexes packages directly, so position must stay below getCount.
		PackageStats stats = (PackageStats) getItem(position);
		PackageManager pm = activity.packageManager;

		// A new row is built on every call; convertView is not reused.
		LinearLayout row = new LinearLayout(context);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setPadding(activity.spaceSize, activity.spaceSize, activity.spaceSize, activity.spaceSize);

		ImageView icon = new ImageView(context);
		TextView name = new TextView(context);
		name.setPadding(activity.spaceSize, 0, activity.spaceSize, 0);
		// If the package can't be resolved, the name shows the raw package name; the icon stays
		// empty unless the icon lookup already succeeded.
		try {
			Drawable drawable = pm.getApplicationIcon(stats.packageName);
			icon.setImageDrawable(drawable);
			name.setText(pm.getApplicationInfo(stats.packageName, 0).loadLabel(pm));
		} catch (PackageManager.NameNotFoundException e) {
			name.setText(stats.packageName);
		}
		row.addView(icon, new LinearLayout.LayoutParams(activity.iconSize, activity.iconSize));
		// The name uses the activity's shared itemLayoutParams; the size text is added after it
		// with default sizing.
		row.addView(name, activity.itemLayoutParams);

		TextView size = new TextView(context);
		size.setText(CacheCleanerActivity.formatSize(stats.cacheSize));
		row.addView(size);
		return row;
	}
}
