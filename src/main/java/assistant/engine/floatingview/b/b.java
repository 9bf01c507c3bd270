package assistant.engine.floatingview.b;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A floating window: the view a StandOutWindow adds to the WindowManager.
 */
public class b extends FrameLayout {
    public b(Context context) {
        super(context);
    }
}
