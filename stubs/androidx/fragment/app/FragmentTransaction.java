/* Stand-in for androidx.fragment (not served here): hands on to the platform's fragment transaction; l is replace, e is commit. */
package androidx.fragment.app;

public class FragmentTransaction {

	private final android.app.FragmentTransaction transaction;

	FragmentTransaction(android.app.FragmentTransaction transaction) {
		this.transaction = transaction;
	}

	public FragmentTransaction l(int containerViewId, Fragment fragment) {
		transaction.replace(containerViewId, fragment);
		return this;
	}

	public int e() {
		return transaction.commit();
	}
}
