/*
 * Base of list entries that build their own view and remember the adapter that holds them.
 */
package assistant.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * An entry of an ItemAdapter that makes its own cell view.
 */
public abstract class ListItem {
    ItemAdapter adapter;

    public abstract View getView(Context context, ViewGroup parent);

    /**
     * Takes the item out of the adapter it was added to.
     */
    public void remove() {
        // Does nothing for an item that was never added or has already been removed.
        if (adapter != null) {
            adapter.remove(this);
        }
    }
}
