/*
 * Builds the process page as a grid of TaskManager tasks above a kill button. Tapping a cell flips
 * its checkbox. The button collects the checked tasks, passes them to TaskManager.killTasks and
 * reloads. refresh reads the tasks on a worker thread and refills the adapter through
 * runOnUiThread.
 */
package com.brarilor;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import assistant.cleanassistant.TaskManager;
import assistant.list.ItemAdapter;

/**
 * The process page: the running tasks with a check each, and a button that ends the checked ones.
 */
public class ProcessTab {

	/**
	 * Public so MainActivity can place it in the pager; it is the vertical layout built in the
	 * constructor.
	 */
	public View view;
	MainActivity activity;
	TaskManager manager;
	ItemAdapter adapter;

	public ProcessTab(MainActivity activity) {
		this.activity = activity;
		manager = TaskManager.getInstance(activity);
		adapter = new ItemAdapter(activity);

		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);

		GridView gridView = new GridView(activity);
		gridView.setNumColumns(GridView.AUTO_FIT);
		// AUTO_FIT with a fixed column width lets the column count follow the screen width.
		gridView.setColumnWidth(activity.getResources().getDimensionPixelSize(R.dimen.size_96));
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				TaskManager.TaskItem task = (TaskManager.TaskItem) adapter.getItem(position);
				task.checkBox.setChecked(!task.checkBox.isChecked());
			}
		});
		// Height 0 with weight 1 gives the grid all the space above the button.
		layout.addView(gridView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

		Button button = new Button(activity);
		button.setText(R.string.process_kill);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<TaskManager.TaskItem> checked = new ArrayList<TaskManager.TaskItem>();
				for (int i = 0; i < adapter.getCount(); i++) {
					TaskManager.TaskItem task = (TaskManager.TaskItem) adapter.getItem(i);
					if (task.isChecked()) {
						checked.add(task);
					}
				}
				// refresh(false) reloads without a wait dialog, so the grid then shows whatever
				// getTasks reports after the kill.
				manager.killTasks(ProcessTab.this.activity, checked, 1, false);
				refresh(false);
			}
		});
		layout.addView(button);
		view = layout;
	}

	/**
	 * Reloads the tasks off the UI thread; with showWait a wait dialog covers the load.
	 */
	public void refresh(boolean showWait) {
		// The dialog cannot be cancelled, so it stays up until the load posts back and dismisses
		// it.
		final ProgressDialog pd = showWait
				? ProgressDialog.show(activity, "", activity.getString(R.string.wait), false, false) : null;
		new Thread() {
			@Override
			public void run() {
				final List<TaskManager.TaskItem> tasks = manager.getTasks();
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Clearing and refilling on the UI thread keeps the adapter from changing
						// while the grid draws from it.
						adapter.clear();
						for (TaskManager.TaskItem task : tasks) {
							adapter.add(task);
						}
						adapter.notifyDataSetChanged();
						if (pd != null) {
							pd.dismiss();
						}
					}
				});
			}
		}.start();
	}
}
