/*
 * Toggles the checked flag of the tapped restore entry in the activity's shared restoreItems list,
 * then redraws the list so the row shows the new state.
 */
package com.tools.backup;

import android.view.View;
import android.widget.AdapterView;

public class RestoreListItemClickListener implements AdapterView.OnItemClickListener {

    AppRestoreActivity activity;

    public RestoreListItemClickListener(AppRestoreActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
	// Position indexes restoreItems directly, so the adapter must show that list in the same
	// order.
	RestoreItem item = (RestoreItem) activity.restoreItems.get(position);
	item.checked = !item.checked;
	activity.restoreAdapter.notifyDataSetChanged();
    }
}
