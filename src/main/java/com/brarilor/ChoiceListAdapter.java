/*
 * Adapts a list of ApplicationInfo for the choice dialog, drawing each row with the ignore list's
 * row builder.
 */
package com.brarilor;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class ChoiceListAdapter extends BaseAdapter {
	Context context;
	IgnoreActivity ignoreActivity;
	List list;

	public ChoiceListAdapter(Context context, IgnoreActivity activity,
			List list) {
		this.context = context;
		this.ignoreActivity = activity;
		this.list = list;
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		// Ids are positions.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is made on every call, and convertView is ignored.
		return IgnoreListAdapter.createRow(context, ignoreActivity,
				(ApplicationInfo) getItem(position));
	}
}
