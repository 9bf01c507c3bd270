/*
 * Static helpers for screen sizes and file sizes, plus two bitmaps drawn in code: a battery and a
 * storage bar. Each bitmap is drawn at the width asked for, with colours taken from theme
 * attributes.
 */
package com.tools.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.DisplayMetrics;

import com.brarilor.R;

import java.text.DecimalFormat;

public class ScreenMetrics {

	/**
	 * Up to two decimals with trailing zeros dropped, so 1.50 prints as 1.5, using the default
	 * locale's separator.
	 */
	public static DecimalFormat decimalFormat = new DecimalFormat("#.##");

	/**
	 * Width in pixels.
	 */
	public static int getWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenWidthDp(Context context) {
		// screenWidthDp follows the current orientation.
		return context.getResources().getConfiguration().screenWidthDp;
	}

	/**
	 * The shorter side of the screen, in dp.
	 */
	public static int getShortSide(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// For example, 1080 by 2340 px at density 2.75 gives 392, because the int cast drops the
		// fraction.
		return (int) (Math.min(metrics.widthPixels, metrics.heightPixels) / metrics.density);
	}

	/**
	 * The longer side of the screen, in dp.
	 */
	public static int getLongSide(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return (int) (Math.max(metrics.widthPixels, metrics.heightPixels) / metrics.density);
	}

	/**
	 * Bytes as B, KB, MB or GB (1024 steps).
	 */
	public static String convertFileSize(long size) {
		if (size < 1024) {
			return size + "B";
		} else if (size < 1024 * 1024) {
			// For example, 1536 gives "1.5KB".
			return decimalFormat.format(size / 1024.0) + "KB";
		} else if (size < 1024 * 1024 * 1024) {
			return decimalFormat.format(size / 1024.0 / 1024) + "MB";
		}
		// GB is the largest unit, so 5 TB shows as "5120GB".
		return decimalFormat.format(size / 1024.0 / 1024 / 1024) + "GB";
	}

	/**
	 * A battery, width wide, filled to its level, with the level written on it.
	 */
	public static Bitmap getBatteryBitmap(Context context, float width, int level) {
		int w = Math.max((int) width, 1);
		// The height is half the width, and both are at least 1 because createBitmap rejects zero
		// sizes.
		int h = Math.max(w / 2, 1);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// The cap takes the last twelfth of the width, and the body outline stops before it.
		float cap = w / 12f;
		float stroke = Math.max(w / 40f, 1);
		paint.setColor(AppUtils.getAttrColor(context, R.attr.color_battery));
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(stroke);
		canvas.drawRect(stroke, stroke, w - cap - stroke, h - stroke, paint);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(w - cap, h / 3f, w, h * 2 / 3f, paint);
		// The fill is inset two strokes inside the outline. For w 120: cap 10, stroke 3, inner
		// width 98, and level 50 fills 49.
		canvas.drawRect(stroke * 2, stroke * 2, stroke * 2 + (w - cap - stroke * 4) * level / 100f, h - stroke * 2, paint);
		paint.setColor(AppUtils.getAttrColor(context, R.attr.color_background));
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(h / 2.5f);
		// The text is centred on the body, not the cap, with its baseline a seventh of the height
		// below the middle.
		canvas.drawText(level + "%", (w - cap) / 2, h / 2f + h / 7f, paint);
		return bitmap;
	}

	/**
	 * A bar, width wide, filled to the used percent, with the text written on it.
	 */
	public static Bitmap getStorageBitmap(Context context, String text, float width, int percent) {
		int w = Math.max((int) width, 1);
		// The bar is a tenth as tall as it is wide, for example 300 by 30.
		int h = Math.max(w / 10, 1);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(AppUtils.getAttrColor(context, R.attr.color_imagetint_unselected));
		canvas.drawRect(0, 0, w, h, paint);
		paint.setColor(AppUtils.getAttrColor(context, R.attr.color_cpu));
		// For w 300, 40 percent fills 120 pixels from the left.
		canvas.drawRect(0, 0, w * percent / 100f, h, paint);
		paint.setColor(AppUtils.getAttrColor(context, R.attr.color_imagetint));
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(h / 2f);
		// The baseline is a sixth of the height below the middle, roughly centring the text in the
		// bar.
		canvas.drawText(text, w / 2f, h / 2f + h / 6f, paint);
		return bitmap;
	}
}
