/*
 * A plain FrameLayout that StandOutWindow adds to the WindowManager, holding the body frame as its
 * child.
 */
package assistant.engine.floatingview.ui;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A floating window: the view a StandOutWindow adds to the WindowManager.
 */
public class FloatingWindow extends FrameLayout {
    public FloatingWindow(Context context) {
        super(context);
    }
}
