/*
 * Feeds the uninstall list straight from activity.userApps and builds each row in code: the icon,
 * the label over the version, and a checkbox that mirrors the item's checked flag. Positions
 * double as item ids, so a position handed to a listener indexes userApps directly.
 */
package com.tools.uninstall;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarilor.R;

public class UninstallAdapter extends BaseAdapter {

	Context context;
	UninstallActivity activity;

	public UninstallAdapter(Context context, UninstallActivity activity) {
		this.context = context;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.userApps.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.userApps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is never reused: every call builds a new row, so the box always reflects
		// item.checked at that moment.
		AppItem item = (AppItem) activity.userApps.get(position);
		int space = context.getResources().getDimensionPixelSize(R.dimen.item_space);
		int iconSize = context.getResources().getDimensionPixelSize(R.dimen.item_icon_size);

		LinearLayout row = new LinearLayout(context);
		row.setPadding(space, space, space, space);

		ImageView icon = new ImageView(context);
		icon.setImageDrawable(item.icon);
		row.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));

		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(LinearLayout.VERTICAL);
		texts.setPadding(space, 0, space, 0);
		TextView label = new TextView(context);
		label.setText(item.label);
		texts.addView(label);
		TextView version = new TextView(context);
		version.setText(item.version);
		texts.addView(version);
		// Width 0 with weight 1 lets the text column take all the space left after the icon, which
		// pushes the checkbox to the right edge.
		row.addView(texts, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

		// The row takes the tap, so the box only shows the state.
		CheckBox box = new CheckBox(context);
		// A focusable child would keep the ListView from delivering item clicks to
		// AppClickListener.
		box.setFocusable(false);
		box.setClickable(false);
		box.setChecked(item.checked);
		row.addView(box);
		return row;
	}
}
