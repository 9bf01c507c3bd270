/*
 * Builds one equally wide TextView per adapter page when a pager is attached, and colours the
 * current page's title from theme attributes. It sits between the pager and any outside page
 * listener. It registers itself as the pager's listener, refreshes the marking on each selection,
 * and forwards every callback to the listener given through setOnPageChangeListener.
 */
package com.brarilor.tools;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarilor.R;
import com.tools.tools.AppUtils;

/**
 * The title strip above the pager: one title a page, the current one marked; a tap selects a page.
 */
public class TabTitle extends LinearLayout implements ViewPager.OnPageChangeListener {

	ViewPager viewPager;
	ViewPager.OnPageChangeListener listener;

	public TabTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	/**
	 * The pager's adapter must already be set, because the page count and titles come from it.
	 * Calling this again rebuilds all the titles.
	 */
	public void setViewPager(ViewPager pager) {
		viewPager = pager;
		// This takes the pager's single listener slot, so other code must listen through
		// setOnPageChangeListener instead.
		pager.setOnPageChangeListener(this);
		removeAllViews();
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			// Copied into a final local so that each click handler keeps its own page index.
			final int position = i;
			TextView title = new TextView(getContext());
			title.setText(pager.getAdapter().getPageTitle(i));
			title.setGravity(Gravity.CENTER);
			title.setPadding(0, 16, 0, 16);
			title.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(position);
				}
			});
			// Zero width with weight 1 splits the strip evenly; with four pages, each title gets a
			// quarter.
			addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		// Marks the pager's current item straight away, because no selection callback arrives for
		// it.
		markCurrent();
	}

	/**
	 * May be called before or after setViewPager; passing null stops the forwarding.
	 */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * Needs viewPager to be set and every child to be a TextView, which setViewPager guarantees.
	 * Theme colours are read again on each call, and the selected state is set too, so state-based
	 * drawables follow it.
	 */
	void markCurrent() {
		int selected = AppUtils.getAttrColor(getContext(), R.attr.color_imagetint_selected);
		int unselected = AppUtils.getAttrColor(getContext(), R.attr.color_imagetint_unselected);
		for (int i = 0; i < getChildCount(); i++) {
			TextView title = (TextView) getChildAt(i);
			title.setTextColor(i == viewPager.getCurrentItem() ? selected : unselected);
			title.setSelected(i == viewPager.getCurrentItem());
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		markCurrent();
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}
}
