package com.brarilor;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Feeds a list of ToolsItem into a grid or list. Each cell is an icon above a centred label, built
 * in code rather than inflated from a layout.
 */
public class ToolsAdapter extends BaseAdapter {

	Context context;
	ToolsActivity activity;
	/**
	 * Starts as an empty list so that getCount works before setItems is ever called.
	 */
	List items = new ArrayList();

	public ToolsAdapter(Context context, ToolsActivity activity) {
		this.context = context;
		this.activity = activity;
	}

	/**
	 * Keeps the caller's own list rather than a copy, then redraws. Later changes to that list
	 * appear only after another notifyDataSetChanged.
	 */
	public void setItems(List items) {
		this.items = items;
		notifyDataSetChanged();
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
		// Ids are positions, so an item's id changes whenever the list order changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ToolsItem item = (ToolsItem) items.get(position);
		// A new cell is built on every call; convertView is never reused.
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_HORIZONTAL);

		ImageView icon = new ImageView(context);
		icon.setImageResource(item.icon);
		// The icon is a square of activity.itemSize pixels, and the label below it takes its
		// natural height.
		layout.addView(icon, new LinearLayout.LayoutParams(activity.itemSize, activity.itemSize));

		TextView label = new TextView(context);
		label.setText(item.label);
		label.setGravity(Gravity.CENTER_HORIZONTAL);
		layout.addView(label);
		return layout;
	}
}
