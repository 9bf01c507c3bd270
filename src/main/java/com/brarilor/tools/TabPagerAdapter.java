/*
 * Pages through a fixed set of ready-made views, with a parallel array of titles for a title
 * strip.
 */
package com.brarilor.tools;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class TabPagerAdapter extends PagerAdapter {

	/**
	 * Must hold at least as many entries as views, because getPageTitle indexes it by page
	 * position.
	 */
	CharSequence[] titles;
	View[] views;

	public TabPagerAdapter(CharSequence[] titles, View[] views) {
		this.titles = titles;
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page's view is also its key object, which is why an identity comparison is enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(views[position]);
		return views[position];
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removing only detaches the view; the array still holds it, so the same view is added
		// back later.
		container.removeView((View) object);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}
}
