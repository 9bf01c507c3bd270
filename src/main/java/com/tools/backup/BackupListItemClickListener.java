package com.tools.backup;

import android.view.View;
import android.widget.AdapterView;

/**
 * Flips the checked flag of the tapped backup item and redraws the list so its tick box follows.
 */
public class BackupListItemClickListener implements AdapterView.OnItemClickListener {

    AppBackupActivity activity;

    public BackupListItemClickListener(AppBackupActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
	// The position indexes backupItems directly, the same index the adapter uses for that row.
	BackupItem item = (BackupItem) activity.backupItems.get(position);
	item.checked = !item.checked;
	activity.backupAdapter.notifyDataSetChanged();
    }
}
