/*
 * Shows ProcessActivity.processList as rows of icon, coloured label, CPU and memory text, and an
 * end button wired to EndProcessListener for that item. The list is read from the activity on
 * every call, so a list swapped in by ProcessHandler shows after notifyDataSetChanged.
 */
package com.brarilor;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class ProcessListAdapter extends BaseAdapter {
	Context context;
	ProcessActivity processActivity;

	public ProcessListAdapter(Context context, ProcessActivity activity) {
		this.context = context;
		this.processActivity = activity;
	}

	public void reset() {
		// Swaps in a fresh empty list rather than clearing the current one, so a list handed over
		// by a loader is left untouched.
		processActivity.processList = new ArrayList();
		notifyDataSetChanged();
	}

	public int getCount() {
		// A null list counts as empty, so the view shows no rows before the first load.
		return processActivity.processList == null ? 0
				: processActivity.processList.size();
	}

	public Object getItem(int position) {
		return processActivity.processList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ProcessItem item = (ProcessItem) getItem(position);
		LinearLayout row = new LinearLayout(context);
		row.setGravity(Gravity.CENTER_VERTICAL);
		row.setPadding(processActivity.itemSpacing, processActivity.itemSpacing,
				processActivity.itemSpacing, processActivity.itemSpacing);

		ImageView icon = new ImageView(context);
		icon.setImageDrawable(item.icon);
		row.addView(icon, processActivity.iconSize, processActivity.iconSize);

		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(LinearLayout.VERTICAL);
		texts.setPadding(processActivity.itemSpacing, 0, 0, 0);
		TextView name = new TextView(context);
		name.setTextSize(TypedValue.COMPLEX_UNIT_PX, processActivity.titleSize);
		name.setTextColor(item.color);
		name.setText(item.label);
		texts.addView(name);
		TextView usage = new TextView(context);
		// cpu is divided by 100 before formatting, so 1234 becomes 12.34. memory is multiplied by
		// 4 before formatSize, so 256 becomes 1024.
		usage.setText(processActivity.cpuLabel
				+ StatusActivity.formatter.format(item.cpu / 100.0) + "%  "
				+ processActivity.memLabel
				+ StatusActivity.formatSize(item.memory * 4));
		texts.addView(usage);
		// Width 0 with weight 1 makes the text column take the space left between the icon and the
		// button.
		row.addView(texts, new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1));

		Button end = new Button(context);
		end.setText(R.string.process_end);
		end.setOnClickListener(new EndProcessListener(processActivity, item));
		row.addView(end);
		return row;
	}
}
