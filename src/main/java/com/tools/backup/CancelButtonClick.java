package com.tools.backup;

import android.view.View;

/**
 * Closes the restore screen when its cancel button is tapped, without restoring anything.
 */
public class CancelButtonClick implements View.OnClickListener {

    AppRestoreActivity activity;

    public CancelButtonClick(AppRestoreActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onClick(View view) {
	activity.finish();
    }
}
