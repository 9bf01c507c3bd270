/*
 * Feeds the battery screen's process list from items, a list of ProcessItem objects that
 * RefreshHandler swaps in. getView builds each row in code from the activity's size values: icon,
 * label, CPU percentage and a check box tied to the item's checked flag, which the kill button
 * later reads. reset puts in a new empty list instead of clearing the old one, so a list also held
 * by the activity is left untouched.
 */
package com.tools.batteryuse;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ProcessListAdapter extends BaseAdapter {

	Context context;
	BatteryUseActivity activity;
	List items = new ArrayList();

	public ProcessListAdapter(Context context, BatteryUseActivity activity) {
		this.context = context;
		this.activity = activity;
	}

	public final void reset() {
		items = new ArrayList();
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The item is final so that the check box listener below writes to this row's own item.
		final ProcessItem item = (ProcessItem) items.get(position);

		// A new row is built on every call and convertView is ignored, so a row never carries
		// state over from another item.
		LinearLayout row = new LinearLayout(context);
		row.setPadding(activity.itemSpace, activity.itemSpace / 2, activity.itemSpace, activity.itemSpace / 2);

		ImageView icon = new ImageView(context);
		icon.setImageDrawable(item.icon);
		row.addView(icon, new LinearLayout.LayoutParams(activity.iconSize, activity.iconSize));

		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(LinearLayout.VERTICAL);
		texts.setPadding(activity.itemSpace, 0, activity.itemSpace, 0);
		TextView label = new TextView(context);
		label.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.titleSize);
		label.setText(item.label);
		texts.addView(label);
		// A cpuUsage of 1234 becomes 12.34, which goes through decimalFormat before the percent
		// sign is added.
		TextView usage = new TextView(context);
		// cpuUsage is in hundredths of a percent
		usage.setText(activity.decimalFormat.format(item.cpuUsage / 100.0) + "%");
		texts.addView(usage);
		// Zero width with weight 1 lets the text column take all the space left between the icon
		// and the check box.
		row.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

		CheckBox box = new CheckBox(context);
		box.setChecked(item.checked);
		box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				item.checked = isChecked;
			}
		});
		row.addView(box);
		return row;
	}
}
