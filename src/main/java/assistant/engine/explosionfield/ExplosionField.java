package assistant.engine.explosionfield;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import assistant.cleanassistant.TaskWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Custom view that provides explode-vanish effect for a view. It is attached on top of the
 * task window's root view and draws the running explosions.
 */
public class ExplosionField extends View {
    /**
     * Explosion animators that are currently running.
     */
    private List<ExplosionAnimator> explosions = new ArrayList<>();
    /**
     * The width and height that the bounds of the view being exploded have to be increased by,
     * to account for particles that will be drawn outside the normal view bounds.
     */
    private int[] expandInset = new int[2];

    public ExplosionField(Context context) {
        super(context);
        init();
    }

    public ExplosionField(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExplosionField(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Needs TaskWindow.rootView to be set and to be a ViewGroup; the field fills it at
     * MATCH_PARENT size.
     */
    public static ExplosionField attachToWindow() {
        ExplosionField explosionField = new ExplosionField(TaskWindow.rootView.getContext());
        ((ViewGroup) TaskWindow.rootView).addView(explosionField, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return explosionField;
    }

    private void init() {
        // The same expansion is used on both axes.
        Arrays.fill(expandInset, ExplosionUtils.dp2Px(32));
    }

    /**
     * Starts an explosion animator for the given bitmap.
     *
     * @param bitmap     image of the view to be exploded
     * @param bound      area the explosion is drawn in
     * @param startDelay delay before the explosion starts
     * @param duration   duration of the explosion
     */
    public void explode(Bitmap bitmap, Rect bound, long startDelay, long duration) {
        final ExplosionAnimator particleAnimator = new ExplosionAnimator(this, bitmap, bound);
        particleAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Finished animators are dropped so onDraw stops drawing them.
                explosions.remove(animation);
            }
        });
        particleAnimator.setStartDelay(startDelay);
        particleAnimator.setDuration(duration);
        explosions.add(particleAnimator);
        particleAnimator.start();
    }

    /**
     * Start animating the view explosions and the view vanishing.
     *
     * @param view view to show explosion on
     */
    public void explode(View view) {
        Rect bound = new Rect();
        // The global rectangle is shifted by this view's on-screen position so it is in this
        // view's own coordinates. For example, a view top of 200 with this field at 50 gives 150.
        view.getGlobalVisibleRect(bound);

        int[] offset = new int[2];
        getLocationOnScreen(offset);
        bound.offset(-offset[0], -offset[1]);
        // A negative inset enlarges the bound so particles past the view's edges still fall inside
        // it.
        bound.inset(-expandInset[0], -expandInset[1]);

        ValueAnimator shake = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(150);
        shake.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            Random random = new Random();
            @Override
            public void onAnimationUpdate(ValueAnimator t) {
                // Each frame moves the view randomly within ±2.5% of its size; a 200 px wide view
                // moves up to ±5 px.
                view.setTranslationX((random.nextFloat() - 0.5f) * view.getWidth() * 0.05f);
                view.setTranslationY((random.nextFloat() - 0.5f) * view.getHeight() * 0.05f);
            }
        });
        shake.start();

        // The shrink and fade start 100 ms in, during the shake, and end at 250 ms.
        view.animate().setDuration(150).setStartDelay(100).scaleX(0).scaleY(0).alpha(0).start();

        // The particles start after the same 100 ms delay as the shrink.
        explode(ExplosionUtils.createBitmapFromView(view), bound, 100, ExplosionAnimator.DEFAULT_DURATION);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (ExplosionAnimator explosion : explosions) {
            explosion.draw(canvas);
        }
    }
}
