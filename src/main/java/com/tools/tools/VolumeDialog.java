/*
 * Builds a dialog in code with a labelled slider for each of the ring, media, alarm and
 * notification streams. Each slider starts at its stream's current level. When the user drags it,
 * that stream is set at once through AudioManager, so the OK button only closes the dialog. Any
 * pending dialog passed in is dismissed before this one is built.
 */
package com.tools.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brarilor.R;

/**
 * One slider per audio stream; moving a slider sets that stream's volume.
 */
public class VolumeDialog {

	/**
	 * STREAMS and LABELS are parallel: index i pairs a stream with its label, so both must keep
	 * the same length and order.
	 */
	static final int[] STREAMS = { AudioManager.STREAM_RING, AudioManager.STREAM_MUSIC, AudioManager.STREAM_ALARM,
			AudioManager.STREAM_NOTIFICATION };
	static final int[] LABELS = { R.string.volume_ring, R.string.volume_media, R.string.volume_alarm,
			R.string.volume_notification };

	Activity activity;
	AudioManager audioManager;

	/**
	 * pending is the permission dialog still waiting on screen, if any; it gives way to this one.
	 */
	public VolumeDialog(Dialog pending, Activity activity) {
		this.activity = activity;
		if (pending != null && pending.isShowing()) {
			pending.dismiss();
		}
		audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		int padding = activity.getResources().getDimensionPixelSize(R.dimen.item_space) * 2;
		layout.setPadding(padding, padding, padding, padding);
		for (int i = 0; i < STREAMS.length; i++) {
			TextView label = new TextView(activity);
			label.setText(LABELS[i]);
			layout.addView(label);
			layout.addView(createSlider(STREAMS[i]));
		}
		new AlertDialog.Builder(activity).setTitle(R.string.txt_volume).setView(layout)
				.setPositiveButton(R.string.ok, null).show();
	}

	SeekBar createSlider(final int stream) {
		SeekBar slider = new SeekBar(activity);
		// The range is 0 to the stream's own maximum, so a progress value is already a volume
		// index and needs no scaling.
		slider.setMax(audioManager.getStreamMaxVolume(stream));
		slider.setProgress(audioManager.getStreamVolume(stream));
		slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Only user drags reach AudioManager; progress changes made in code report
				// fromUser false and are ignored.
				if (fromUser) {
					// FLAG_PLAY_SOUND makes the system play a short tone at the new level on each
					// change.
					audioManager.setStreamVolume(stream, progress, AudioManager.FLAG_PLAY_SOUND);
				}
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		return slider;
	}
}
