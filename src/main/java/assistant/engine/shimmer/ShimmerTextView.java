/*
 * Draws text with a gradient shader that sweeps a white band across the text colour. gradientX
 * moves the band, and each setter triggers a redraw.
 */
package assistant.engine.shimmer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView with a band of light that runs over its text while shimmering.
 */
public class ShimmerTextView extends TextView {
    private boolean shimmering;
    private float gradientX;
    private Matrix matrix = new Matrix();

    public ShimmerTextView(Context context) {
        super(context);
    }

    public ShimmerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShimmerTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setShimmering(boolean shimmering) {
        this.shimmering = shimmering;
        invalidate();
    }

    /**
     * Where the band is: 0 left of the text, 1 right of it.
     */
    public void setGradientX(float gradientX) {
        this.gradientX = gradientX;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shimmering && getWidth() > 0) {
            int color = getCurrentTextColor();
            // The gradient spans one view width left of the view and runs colour, white, colour.
            // At gradientX 0 the band is fully off the left edge. CLAMP keeps the plain colour
            // outside it.
            LinearGradient gradient = new LinearGradient(-getWidth(), 0, 0, 0,
                    new int[]{color, Color.WHITE, color}, new float[]{0, 0.5f, 1}, Shader.TileMode.CLAMP);
            // The shift is 2 widths times gradientX. For a 100 px view at 0.5, it moves 100 px, so
            // white sits at x 50, the centre. At 1 the band lies wholly to the right.
            matrix.setTranslate(2 * getWidth() * gradientX, 0);
            gradient.setLocalMatrix(matrix);
            getPaint().setShader(gradient);
        } else {
            // The shader stays on the paint, so it must be cleared when shimmering stops.
            getPaint().setShader(null);
        }
        super.onDraw(canvas);
    }
}
