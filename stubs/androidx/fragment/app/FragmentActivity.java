/* Stand-in for androidx.fragment (not served here): hands on to the platform's fragment manager. */
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

	/**
	 * Returns a new wrapper on each call, unlike androidx.
	 */
	public FragmentManager getSupportFragmentManager() {
		return new FragmentManager(getFragmentManager());
	}
}
