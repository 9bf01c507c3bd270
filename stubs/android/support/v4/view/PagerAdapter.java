/* Stand-in for the support library's PagerAdapter (not served by a registry here): the members the app's adapter overrides. */
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {

	public abstract int getCount();

	public abstract boolean isViewFromObject(View view, Object object);

	public Object instantiateItem(ViewGroup container, int position) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Does nothing here, while the library's version throws unless overridden.
	 */
	public void destroyItem(ViewGroup container, int position, Object object) {
	}

	public CharSequence getPageTitle(int position) {
		return null;
	}
}
