/*
 * Saves a chosen list value as an int under the preference's key, reapplies settings to
 * MyActivity's statics, and sets the summary to the chosen entry's label. Returning true lets the
 * ListPreference keep the new value.
 */
package com.brarilor;

import android.preference.ListPreference;
import android.preference.Preference;

public class SettingChangeListener implements
		Preference.OnPreferenceChangeListener {
	SettingsActivity settingsActivity;

	public SettingChangeListener(SettingsActivity activity) {
		this.settingsActivity = activity;
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		settingsActivity.prefs.edit()
				.putInt(preference.getKey(), Integer.parseInt((String) newValue))
				.commit();
		SettingsActivity.applySettings(settingsActivity);
		ListPreference list = (ListPreference) preference;
		list.setSummary(list.getEntries()[list
				.findIndexOfValue((String) newValue)]);
		return true;
	}
}
