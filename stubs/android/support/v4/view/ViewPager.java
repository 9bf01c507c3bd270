/* Stand-in for the support library's ViewPager (not served by a registry here): a small working pager
 * that holds the adapter's pages, shows the current one, reports page changes and turns pages on a swipe. */
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {

	public interface OnPageChangeListener {
		void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

		void onPageSelected(int position);

		void onPageScrollStateChanged(int state);
	}

	PagerAdapter adapter;
	OnPageChangeListener listener;
	int currentItem;
	float downX;

	public ViewPager(Context context) {
		super(context);
	}

	public ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Creates every page at once, where the library instantiates only pages near the current one.
	 */
	public void setAdapter(PagerAdapter adapter) {
		removeAllViews();
		this.adapter = adapter;
		for (int i = 0; i < adapter.getCount(); i++) {
			adapter.instantiateItem(this, i);
		}
		showCurrent();
	}

	public PagerAdapter getAdapter() {
		return adapter;
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		this.listener = listener;
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int item) {
		// Out-of-range items are ignored here; the library clamps them to the first or last page.
		if (adapter == null || item < 0 || item >= adapter.getCount()) {
			return;
		}
		boolean changed = item != currentItem;
		currentItem = item;
		showCurrent();
		if (changed && listener != null) {
			listener.onPageSelected(item);
		}
	}

	void showCurrent() {
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setVisibility(i == currentItem ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
		}
		return event.getAction() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > getWidth() / 4;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			float dx = event.getX() - downX;
			if (Math.abs(dx) > getWidth() / 4) {
				setCurrentItem(currentItem + (dx < 0 ? 1 : -1));
			}
		}
		return true;
	}
}
