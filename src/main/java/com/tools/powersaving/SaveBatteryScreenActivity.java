/*
 * Builds its layout in code: a checkbox for automatic brightness and a slider with the current
 * brightness, which is disabled while automatic mode is on. Each change is written to the system
 * settings only when canWrite allows it. canWrite is also called once at the end of onCreate, so
 * the permission screen opens right away when the permission is missing.
 */
package com.tools.powersaving;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.brarilor.R;

/**
 * Screen brightness, written to the system settings: a slider and the automatic mode.
 */
public class SaveBatteryScreenActivity extends Activity {

	CheckBox autoBox;
	SeekBar brightnessBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.tools_savebattery);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		// The padding is twice the item_space dimension on every side.
		int padding = getResources().getDimensionPixelSize(R.dimen.item_space) * 2;
		layout.setPadding(padding, padding, padding, padding);

		autoBox = new CheckBox(this);
		autoBox.setText(R.string.brightness_auto);
		// Manual is the default when the mode is not set, so the box then starts unchecked.
		autoBox.setChecked(Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
				Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
		layout.addView(autoBox);

		brightnessBar = new SeekBar(this);
		// 0 to 255 is the range of SCREEN_BRIGHTNESS.
		brightnessBar.setMax(255);
		// 128 is used when the brightness setting can't be found.
		brightnessBar.setProgress(Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128));
		brightnessBar.setEnabled(!autoBox.isChecked());
		layout.addView(brightnessBar);
		setContentView(layout);

		autoBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (canWrite()) {
					Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
							isChecked ? Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC
									: Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
				}
				// The slider can be used again only when manual mode is chosen.
				brightnessBar.setEnabled(!isChecked);
			}
		});
		brightnessBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Only the user's drags write, and each step is stored at once, so the brightness
				// changes while sliding.
				if (fromUser && canWrite()) {
					Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, progress);
				}
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		// Called for its effect alone: without the permission, its settings screen opens as soon
		// as this page is created.
		canWrite();
	}

	/**
	 * Without the write-settings permission its system screen opens and false is returned.
	 */
	boolean canWrite() {
		if (Settings.System.canWrite(this)) {
			return true;
		}
		Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
		intent.setData(Uri.parse("package:" + getPackageName()));
		startActivity(intent);
		return false;
	}
}
