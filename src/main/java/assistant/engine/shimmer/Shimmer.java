/*
 * Drives a ShimmerTextView by animating gradientX from 0 to 1 every 1.5 s without end.
 * ObjectAnimator reaches it through the setGradientX setter, found by name.
 */
package assistant.engine.shimmer;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

/**
 * Runs the shimmer of a ShimmerTextView.
 */
public class Shimmer {
    private ObjectAnimator animator;
    private ShimmerTextView view;

    public void start(ShimmerTextView view) {
        this.view = view;
        view.setShimmering(true);
        animator = ObjectAnimator.ofFloat(view, "gradientX", 0f, 1f);
        animator.setDuration(1500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    public void cancel() {
        // cancel before start does nothing. After cancel, the text is drawn without the band.
        if (animator != null) {
            animator.cancel();
            view.setShimmering(false);
        }
    }
}
