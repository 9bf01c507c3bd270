/*
 * Backs a grid with a list of TextViews that serve as the cell views themselves. reorderItems
 * moves one entry and tells the grid to redraw.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The tiles of a DynamicGridView, in the order the grid moves them to.
 */
public class ItemAdapter extends BaseAdapter {

	Context context;
	List<TextView> items;
	int columnCount;

	public ItemAdapter(Context context, List<TextView> items, int columnCount) {
		this.context = context;
		this.items = items;
		this.columnCount = columnCount;
	}

	public void reorderItems(int from, int to) {
		// The item is removed first, then inserted at to in the shortened list. With A,B,C,D,
		// moving from 0 to 2 gives B,C,D and then B,C,A,D.
		items.add(to, items.remove(from));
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
		// The id is the view's own id, so tiles that share a view id also share an item id.
		return items.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored. Each position always returns the view stored for it.
		return items.get(position);
	}
}
