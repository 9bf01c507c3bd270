/*
 * Draws a ring of a fixed pixel size. Colours are parsed once in the constructor, and the segment
 * angles can be swapped at runtime through setSegments, which triggers a redraw.
 */
package com.brarilor.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * A ring of arcs. Each segment is {start, sweep} in degrees, 0 at the top, drawn in order in its
 * own colour, so later segments cover earlier ones.
 */
public class RingChartView extends View {
	int size;
	int[] colors;
	int[][] segments;
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	RectF bounds = new RectF();

	public RingChartView(Context context, int size, String[] colors,
			int[][] segments) {
		super(context);
		this.size = size;
		this.colors = new int[colors.length];
		for (int i = 0; i < colors.length; i++) {
			// Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
			// bad colour input fails here, at construction.
			this.colors[i] = Color.parseColor(colors[i]);
		}
		this.segments = segments;
		paint.setStyle(Paint.Style.STROKE);
	}

	public void setSegments(int[][] segments) {
		this.segments = segments;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The stroke is a sixth of size, and the arc rectangle is inset by half a stroke so the
		// ring stays inside the square. For example, size 120 gives a stroke of 20 and bounds from
		// 10 to 110.
		float stroke = size / 6f;
		paint.setStrokeWidth(stroke);
		bounds.set(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2);
		// Segments beyond the number of colours are not drawn.
		for (int i = 0; i < segments.length && i < colors.length; i++) {
			paint.setColor(colors[i]);
			// Subtracting 90 moves Canvas's zero angle from three o'clock to the top, so a segment
			// {0, 90} covers the top-right quarter, sweeping clockwise.
			canvas.drawArc(bounds, segments[i][0] - 90, segments[i][1], false,
					paint);
		}
	}
}
