package com.tools.tools;

import android.content.Context;
import android.widget.GridView;

/**
 * A grid that takes the height of all its rows, so that it can sit inside a scroll view.
 */
public class MyGridView extends GridView {

	public MyGridView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
