package com.tools.backup;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.util.Iterator;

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
		intent.setDataAndType(Uri.fromFile(new File(item.path)),
			"application/vnd.android.package-archive");
		activity.startActivity(intent);
	    }
	}
    }
}
