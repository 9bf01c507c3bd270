/*
 * Shows device information in a list filled by SystemInfoAdapter. Helper methods build a
 * two-column name and value row, turn sizes into MB or GB text, and read a CPU frequency file. The
 * ad banner is added on resume and removed on pause.
 */
package com.tools.systeminfo;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarilor.R;
import com.brarilor.tools.AdBannerHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;

public class SystemInfoActivity extends Activity {

	/**
	 * With weights 1.5 and 1 in a horizontal row, the name column takes 1.5 / 2.5 = 60% of the
	 * width and the value column 40%.
	 */
	LinearLayout.LayoutParams weightedParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
			LinearLayout.LayoutParams.FILL_PARENT, 1.5f);

	LinearLayout.LayoutParams weightedParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
			LinearLayout.LayoutParams.FILL_PARENT, 1f);

	/**
	 * Shared by both formatters: at most two decimals, with trailing zeros dropped, so 1.50 prints
	 * as 1.5.
	 */
	DecimalFormat sizeFormat = new DecimalFormat("#.##");
	
	LinearLayout adContainer;
	
	PackageManager packageManager;
	
	@Override
	public void onCreate(Bundle icicle) {

		super.onCreate(icicle);
		
		packageManager = getPackageManager();
		
		setContentView(R.layout.systeminfo_main);

		ListView listView = (ListView) this.findViewById(R.id.listView1);
		
		final SystemInfoAdapter adapter = new SystemInfoAdapter(this,this);		
		listView.setAdapter(adapter);
		
		adContainer = (LinearLayout) findViewById(R.id.adLinearLayout);		
	}

	public final View createInfoRow(final String name, final String value) {

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.HORIZONTAL);

		TextView nameText = new TextView(this);
		nameText.setText(name);
		nameText.setBackgroundColor(Color.DKGRAY);
		nameText.setTextSize(18);
		nameText.setPadding(0, 0, 10, 0);
		nameText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		nameText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

		layout.addView(nameText, weightedParams1);

		TextView valueText = new TextView(this);
		valueText.setPadding(10, 10, 10, 10);
		valueText.setText(value);
		valueText.setGravity(Gravity.CENTER_VERTICAL);
		valueText.setTextSize(18);

		layout.addView(valueText, weightedParams2);

		layout.setOnClickListener(null);

		return layout;
	}

	/**
	 * Treats the input as kilobytes. For example, 512,000 becomes 500 MB, while 3,145,728 becomes
	 * 3072, which is over 1024 and is divided again to give 3 GB.
	 */
	public final String formatSize(double size) {

		double result = size / 1024;
		String unit;

		if (result > 1024) {

			result /= 1024;
			unit = " GB";

		} else {

			unit = " MB";
		}

		return sizeFormat.format(result) + unit;
	}

	/**
	 * Reads the first line of the file as an integer in kHz and divides by 1000 to get MHz. For
	 * example, 1,200,000 gives 1200, which is not under 1000, so the result is 1.2 GHz. A missing
	 * or non-numeric line throws NumberFormatException, which neither catch handles.
	 */
	public final String readCpuFrequency(String cpuDev) {

		String result = "Unkown";

		try (FileInputStream fstream = new FileInputStream(new File(cpuDev));
				BufferedReader br = new BufferedReader(new InputStreamReader(fstream), 1)) {

			String line = br.readLine();

			double frequency = Integer.parseInt(line) / 1000D;
			String hzAdd;

			if (frequency < 1000) {

				hzAdd = " MHz";

			} else {

				frequency /= 1000;
				hzAdd = " GHz";
			}

			result = sizeFormat.format(frequency) + hzAdd;

		} catch (FileNotFoundException e) {

			e.printStackTrace();

		} catch (IOException e) {

			e.printStackTrace();
		}

		return result;
	}
	
	@Override
	public void onPause() {
		
		try {
				
			adContainer.removeView(AdBannerHelper.getAdView(this));
				
		} catch (Exception e) {
		}
		
		super.onPause();
	}
	
	@Override
	public void onResume() {
		
		try {
				
			adContainer.addView(AdBannerHelper.getAdView(this));
				
		} catch (Exception e) {
		}
		
		super.onResume();
	}
}
