/*
 * Feeds the activity's items to the cleaner list, one multiple-choice row each, showing the item's
 * icon, label and checked state.
 */
package com.tools.systemcleaner;

import android.content.Context;
import android.text.Html;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.brarilor.R;

public class CleanerAdapter extends BaseAdapter {

	Context context;
	SystemCleanerActivity activity;

	public CleanerAdapter(Context context, SystemCleanerActivity activity) {
		this.context = context;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// onCreate sets this adapter before it makes the items.
		return activity.items == null ? 0 : activity.items.length;
	}

	@Override
	public Object getItem(int position) {
		return activity.items[position];
	}

	@Override
	public long getItemId(int position) {
		// Ids are the row positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CleanItem item = activity.items[position];
		// convertView is not reused, so each call inflates a new row.
		CheckedTextView view = (CheckedTextView) activity.inflater.inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
		view.setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0);
		String text = context.getString(item.label);
		// Rows 0 to 6 are the cache and file buckets; the rest are histories without a count.
		if (position <= 6) {
			// The found string gets the count and a readable size from formatFileSize, then
			// highlightFormat wraps it on a second line.
			String found = context.getString(R.string.systemcleaner_found, item.count, Formatter.formatFileSize(context, item.size));
			text += "<br>" + String.format(activity.highlightFormat, found);
		}
		// fromHtml turns the <br> into a line break.
		view.setText(Html.fromHtml(text));
		view.setChecked(item.checked);
		return view;
	}
}
