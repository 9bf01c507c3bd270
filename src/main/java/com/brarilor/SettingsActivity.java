/*
 * Settings screen built in code over the preferences file named after the package, the same file
 * MainActivity reads. Three list preferences are stored as ints through SettingChangeListener. The
 * isPrompt checkbox is stored by the preference framework. applySettings copies the two numeric
 * settings into MyActivity's static fields, and it runs from MainActivity and after each change.
 */
package com.brarilor;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

public class SettingsActivity extends PreferenceActivity {
	SharedPreferences prefs;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Points the framework at the package-named file, so the checkbox writes isPrompt where
		// MainActivity reads it.
		getPreferenceManager().setSharedPreferencesName(getPackageName());
		prefs = getSharedPreferences(getPackageName(), 0);
		PreferenceScreen screen = getPreferenceManager()
				.createPreferenceScreen(this);

		screen.addPreference(createIntList("defaultTab",
				R.string.settings_defaulttab,
				new String[] { getString(R.string.title_status),
						getString(R.string.title_process),
						getString(R.string.title_tools) }, new String[] {
						"0", "1", "2" }, 0));
		screen.addPreference(createIntList("refreshInterval",
				R.string.settings_refresh, new String[] { "10", "30", "60",
						"120" }, new String[] { "10", "30", "60", "120" }, 30));
		screen.addPreference(createIntList("maxProcessCount",
				R.string.settings_maxprocess, new String[] { "1", "2", "3",
						"4", "5" }, new String[] { "1", "2", "3", "4", "5" }, 3));

		CheckBoxPreference prompt = new CheckBoxPreference(this);
		prompt.setKey("isPrompt");
		prompt.setTitle(R.string.settings_prompt);
		prompt.setDefaultValue(true);
		screen.addPreference(prompt);

		setPreferenceScreen(screen);
	}

	// A ListPreference keeps strings, but these keys are read with getInt, so the listener
	// stores them.
	final ListPreference createIntList(String key, int titleId,
			String[] entries, String[] values, int defaultValue) {
		ListPreference list = new ListPreference(this);
		list.setKey(key);
		// Not persistent, so the framework does not save the value as a string under the same key,
		// which getInt could then not read.
		list.setPersistent(false);
		list.setTitle(titleId);
		list.setDialogTitle(titleId);
		list.setEntries(entries);
		list.setEntryValues(values);
		// Shows the stored int, or the default; for example, with nothing saved, refreshInterval
		// starts at "30".
		list.setValue(String.valueOf(prefs.getInt(key, defaultValue)));
		list.setSummary(list.getEntry());
		list.setOnPreferenceChangeListener(new SettingChangeListener(this));
		return list;
	}

	public static void applySettings(Activity activity) {
		SharedPreferences sp = activity.getSharedPreferences(
				activity.getPackageName(), 0);
		// The defaults 30 and 3 match those passed to createIntList.
		MyActivity.refreshInterval = sp.getInt("refreshInterval", 30);
		MyActivity.maxProcessCount = sp.getInt("maxProcessCount", 3);
	}
}
