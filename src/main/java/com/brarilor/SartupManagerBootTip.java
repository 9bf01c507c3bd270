/*
 * Builds its whole UI in code: a tip, a multiple-choice list of app labels and an end button.
 * Package names arrive as a serializable list extra. Labels are added in the same order, so list
 * position i matches packageNameList index i, and the button depends on that.
 */
package com.brarilor;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the checked apps that were not restarted after boot (packageNameList) and lets the user
 * end the ones still checked.
 */
public class SartupManagerBootTip extends Activity {

	List packageNameList;
	ListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires a packageNameList extra of strings, because the loop below reads its size.
		packageNameList = (List) getIntent().getSerializableExtra("packageNameList");
		PackageManager packageManager = getPackageManager();
		List names = new ArrayList();
		for (int i = 0; i < packageNameList.size(); i++) {
			String packageName = (String) packageNameList.get(i);
			try {
				names.add(packageManager.getApplicationInfo(packageName, 0).loadLabel(packageManager).toString());
			} catch (PackageManager.NameNotFoundException e) {
				// An uninstalled package keeps its row, shown by its package name, so positions
				// stay aligned.
				names.add(packageName);
			}
		}

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView tip = new TextView(this);
		tip.setText(R.string.boot_tip);
		layout.addView(tip);

		listView = new ListView(this);
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		listView.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_multiple_choice, names));
		// Every row starts checked, so pressing end without changes acts on all listed packages.
		for (int i = 0; i < names.size(); i++) {
			listView.setItemChecked(i, true);
		}
		layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

		Button endButton = new Button(this);
		endButton.setText(R.string.boot_end);
		endButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
				for (int i = 0; i < packageNameList.size(); i++) {
					if (listView.isItemChecked(i)) {
						// restartPackage is called for each checked name, and the activity then
						// closes however many were checked, including none.
						am.restartPackage((String) packageNameList.get(i));
					}
				}
				finish();
			}
		});
		layout.addView(endButton);
		setContentView(layout);
	}
}
