package com.tools.backup;

import android.content.Intent;
import android.view.View;

import com.tools.filemanager.FileProvider;

import java.io.File;
import java.util.Iterator;

/**
 * Starts a system install screen for each checked restore item in turn, so checking several
 * archives opens several install screens.
 */
public class OnClickJoin implements View.OnClickListener {

    AppRestoreActivity activity;

    public OnClickJoin(AppRestoreActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onClick(View view) {
	Iterator iterator = activity.restoreItems.iterator();
	while (iterator.hasNext()) {
	    RestoreItem item = (RestoreItem) iterator.next();
	    if (item.checked) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The file is exposed as a content URI with the package archive MIME type, and the read
		// grant below lets the installer open it.
		intent.setDataAndType(FileProvider.getUri(new File(item.path)),
			"application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		activity.startActivity(intent);
	    }
	}
    }
}
