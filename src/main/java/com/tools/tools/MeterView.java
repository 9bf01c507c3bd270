/*
 * Draws the meter in onDraw from the shorter side of its bounds, so it scales with the size its
 * layout gives it. setPercent stores the new value and asks for a redraw.
 */
package com.tools.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.brarilor.R;

/**
 * A round meter: the used part of a ring, with the label and the percent inside.
 */
public class MeterView extends View {

	public int viewHeight;
	String label;
	int percent;
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	RectF ring = new RectF();

	public MeterView(Context context, String label, float width, int percent) {
		super(context);
		this.label = label;
		this.percent = percent;
		// viewHeight is set from width; this class never reads it itself.
		viewHeight = (int) width;
	}

	public void setPercent(int percent) {
		this.percent = percent;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float size = Math.min(getWidth(), getHeight());
		// The stroke is a tenth of the side, and the ring is inset by it. A side of 200 gives a
		// stroke of 20 and ring bounds from 20 to 180.
		float stroke = size / 10;
		ring.set(stroke, stroke, size - stroke, size - stroke);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(stroke);
		paint.setColor(AppUtils.getAttrColor(getContext(), R.attr.color_imagetint_unselected));
		// A 270° sweep from 135°, with angles going clockwise from three o'clock, leaves the gap
		// at the bottom.
		canvas.drawArc(ring, 135, 270, false, paint);
		paint.setColor(AppUtils.getAttrColor(getContext(), R.attr.color_cpu));
		// The used arc is drawn over the grey one; 40 percent sweeps 108°.
		canvas.drawArc(ring, 135, 270 * percent / 100f, false, paint);

		paint.setStyle(Paint.Style.FILL);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(size / 6);
		// The percent is drawn in the used colour, its baseline a twelfth of the side below the
		// centre.
		canvas.drawText(percent + "%", size / 2, size / 2 + size / 12, paint);
		paint.setColor(AppUtils.getAttrColor(getContext(), R.attr.color_imagetint));
		paint.setTextSize(size / 10);
		// The label sits at the bottom, in the gap the ring leaves.
		canvas.drawText(label, size / 2, size - stroke, paint);
	}
}
