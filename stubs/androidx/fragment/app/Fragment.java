/* Stand-in for androidx.fragment (not served here): a fragment is the platform's android.app.Fragment. */
package androidx.fragment.app;

/**
 * Unlike the androidx class, this extends the platform Fragment.
 */
public class Fragment extends android.app.Fragment {
}
