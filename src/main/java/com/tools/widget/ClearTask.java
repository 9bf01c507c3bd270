/*
 * Works as a short-lived launcher. Without the overlay permission it asks for it through a dialog
 * and ends when that dialog closes. With the permission it loads the running tasks into a new
 * TaskManager.windowAdapter, shows TaskWindow as a floating window and finishes at once.
 * showPermissionDialog can also be used by other activities, and it returns the dialog so callers
 * can dismiss it later.
 */
package com.tools.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import assistant.cleanassistant.TaskManager;
import assistant.cleanassistant.TaskWindow;
import assistant.engine.floatingview.standout.StandOutWindow;

import com.brarilor.R;

import java.util.List;

/**
 * Fills the booster window with the running tasks and shows it.
 */
public class ClearTask extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!Settings.canDrawOverlays(this)) {
			Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
					Uri.parse("package:" + getPackageName()));
			// finish is true, so any closing of the dialog, whether by OK, cancel or back, ends
			// this activity; onCreate returns without touching windowAdapter.
			showPermissionDialog(this, true, intent, R.string.overlay_p);
			return;
		}
		// A fresh adapter is made on each launch. It is bound to the application context because
		// it lives on in the window after this activity finishes.
		TaskManager.windowAdapter = new TaskManager.WindowAdapter(getApplicationContext());
		TaskManager.windowAdapter.mode = getIntent().getBooleanExtra("isHome", false) ? 1 : 0;
		List<TaskManager.TaskItem> tasks = TaskManager.getInstance(this).getTasks();
		for (TaskManager.TaskItem task : tasks) {
			TaskManager.windowAdapter.add(task);
		}
		StandOutWindow.show(this, TaskWindow.class, 0);
		finish();
	}

	/**
	 * Shows the message with a button that starts the intent. finish: the activity closes with the
	 * dialog.
	 */
	public static Dialog showPermissionDialog(final Activity activity, boolean finish, final Intent intent, int message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.startActivity(intent);
					}
				})
				.setNegativeButton(android.R.string.cancel, null);
		if (finish) {
			builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					// Runs on every dismissal, including the one after OK has already started the
					// intent.
					activity.finish();
				}
			});
		}
		return builder.show();
	}
}
