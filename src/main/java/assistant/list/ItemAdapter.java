/*
 * Holds ListItems and asks each one to build its own cell, so getView ignores convertView. add and
 * remove set or clear the item's adapter link, which is how ListItem.remove finds this adapter.
 * Every change notifies the list.
 */
package assistant.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class ItemAdapter extends BaseAdapter {
    protected Context context;
    private List<ListItem> items = new ArrayList<ListItem>();

    public ItemAdapter(Context context) {
        this.context = context;
    }

    public void add(ListItem item) {
        item.adapter = this;
        items.add(item);
        notifyDataSetChanged();
    }

    public void remove(ListItem item) {
        // Removing an item that is not present still clears its adapter link.
        items.remove(item);
        item.adapter = null;
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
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
        // Ids are positions, so they shift when an earlier item is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return items.get(position).getView(context, parent);
    }
}
