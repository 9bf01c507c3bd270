/*
 * Helpers for the explosion: converts dp to pixels with the system display density, and copies a
 * view's current drawing into a bitmap.
 */
package assistant.engine.explosionfield;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class ExplosionUtils {

    /**
     * dp to pixels.
     */
    public static int dp2Px(int dp) {
        // The result is rounded: 3 dp at density 1.5 is 4.5, which rounds to 5.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * A picture of the view as it is drawn now.
     */
    public static Bitmap createBitmapFromView(View view) {
        // The view must already be laid out, because createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
