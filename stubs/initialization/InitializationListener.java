/* Stand-in for the ad SDK (not rebuilt here): a load answers at once with a plain placeholder ad. */
package initialization;

public interface InitializationListener {

	void onInitializationComplete(InitializationState state);
}
