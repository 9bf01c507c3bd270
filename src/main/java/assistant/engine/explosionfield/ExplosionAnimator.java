/*
 * Splits a view's picture into a 12 by 12 grid of particles. Each particle takes the colour of the
 * pixel at its cell's centre, starts at its cell's place around the bound's centre, and gets a
 * random drift of up to half the bound's size either way. As the animated value runs from 0 to 1,
 * draw moves each particle that fraction of its drift, fades it and shrinks it to half size. Each
 * update asks the field to redraw.
 */
package assistant.engine.explosionfield;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.animation.AccelerateInterpolator;

import java.util.Random;

/**
 * Scatters a view's picture as coloured particles over the bound and lets them fade.
 */
public class ExplosionAnimator extends ValueAnimator {
    public static final long DEFAULT_DURATION = 1024;
    /**
     * Gives 12 * 12 = 144 particles.
     */
    private static final int PARTS = 12;

    private ExplosionField field;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float[] startX = new float[PARTS * PARTS];
    private float[] startY = new float[PARTS * PARTS];
    private float[] moveX = new float[PARTS * PARTS];
    private float[] moveY = new float[PARTS * PARTS];
    private float[] radius = new float[PARTS * PARTS];
    private int[] colors = new int[PARTS * PARTS];

    public ExplosionAnimator(ExplosionField field, Bitmap bitmap, Rect bound) {
        setFloatValues(0f, 1f);
        setInterpolator(new AccelerateInterpolator(0.6f));
        setDuration(DEFAULT_DURATION);
        this.field = field;
        Random random = new Random();
        float cellWidth = bitmap.getWidth() / (float) PARTS;
        float cellHeight = bitmap.getHeight() / (float) PARTS;
        for (int i = 0; i < PARTS; i++) {
            for (int j = 0; j < PARTS; j++) {
                int n = i * PARTS + j;
                // Samples the centre of each cell. For a 120 px wide bitmap, cellWidth is 10, so
                // column 0 reads x 5 and column 11 reads x 115.
                colors[n] = bitmap.getPixel((int) ((j + 0.5f) * cellWidth), (int) ((i + 0.5f) * cellHeight));
                // The cells are centred on the bound: column 0 starts 5.5 cell widths left of the
                // centre.
                startX[n] = bound.exactCenterX() + (j + 0.5f - PARTS / 2f) * cellWidth;
                startY[n] = bound.exactCenterY() + (i + 0.5f - PARTS / 2f) * cellHeight;
                moveX[n] = (random.nextFloat() - 0.5f) * bound.width();
                moveY[n] = (random.nextFloat() - 0.5f) * bound.height();
                // The radius is 1 dp plus up to 3 dp.
                radius[n] = ExplosionUtils.dp2Px(1) + random.nextFloat() * ExplosionUtils.dp2Px(3);
            }
        }
        addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ExplosionAnimator.this.field.invalidate();
            }
        });
    }

    public void draw(Canvas canvas) {
        // Nothing is drawn until start has been called.
        if (!isStarted()) {
            return;
        }
        float progress = (Float) getAnimatedValue();
        for (int n = 0; n < colors.length; n++) {
            paint.setColor(colors[n]);
            // Alpha falls linearly with progress: an opaque particle is at 127 halfway and 0 at
            // the end, when its radius is half.
            paint.setAlpha((int) (Color.alpha(colors[n]) * (1 - progress)));
            canvas.drawCircle(startX[n] + moveX[n] * progress, startY[n] + moveY[n] * progress,
                    radius[n] * (1 - progress / 2), paint);
        }
    }
}
