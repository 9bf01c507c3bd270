/*
 * Runs as a started service that adds floating windows to the WindowManager, keyed by an integer
 * id. show and close send intents to the service, and onStartCommand turns them into showWindow or
 * closeWindow. The service stops when its last window closes. Subclasses supply the body, layout
 * params, name and flags, and showWindow turns WindowFlags bits into the platform's window flags.
 */
package assistant.engine.floatingview.standout;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import assistant.engine.floatingview.constants.WindowFlags;
import assistant.engine.floatingview.ui.FloatingWindow;

/**
 * A service that shows floating windows over other apps, one per id.
 */
public abstract class StandOutWindow extends Service {
    static final String ACTION_SHOW = "SHOW";
    static final String ACTION_CLOSE = "CLOSE";

    private WindowManager windowManager;
    /**
     * Holds the windows that are currently added to the WindowManager, by id.
     */
    private SparseArray<FloatingWindow> windows = new SparseArray<FloatingWindow>();

    public static void show(Context context, Class<? extends StandOutWindow> cls, int id) {
        // Goes through startService, so the service is created first if needed and the work runs
        // in onStartCommand.
        context.startService(new Intent(context, cls).setAction(ACTION_SHOW).putExtra("id", id));
    }

    public static void close(Context context, Class<? extends StandOutWindow> cls, int id) {
        context.startService(new Intent(context, cls).setAction(ACTION_CLOSE).putExtra("id", id));
    }

    /**
     * Name of the windows.
     */
    public abstract String getWindowName();

    /**
     * Icon of the windows.
     */
    public abstract int getWindowIcon();

    /**
     * Fills the body of window id.
     */
    public abstract void fillBody(int id, FrameLayout frame);

    public abstract StandOutLayoutParams getParams(int id, FloatingWindow window);

    /**
     * Flags of window id, from WindowFlags.
     */
    public int getFlags(int id) {
        return 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // An intent without an id means window 0.
            int id = intent.getIntExtra("id", 0);
            if (ACTION_SHOW.equals(intent.getAction())) {
                showWindow(id);
            } else if (ACTION_CLOSE.equals(intent.getAction())) {
                closeWindow(id);
                // Stopping only after a close keeps the service alive while any window is shown.
                if (windows.size() == 0) {
                    stopSelf();
                }
            }
        }
        // The system does not restart the service by itself if it is killed.
        return START_NOT_STICKY;
    }

    private void showWindow(int id) {
        // Showing an id that is already shown replaces the old window instead of adding a second
        // one.
        closeWindow(id);
        FloatingWindow window = new FloatingWindow(this);
        FrameLayout body = new FrameLayout(this);
        window.addView(body);
        // The body is attached to the window before fillBody runs, and getParams comes after, so
        // it sees a filled window.
        fillBody(id, body);
        StandOutLayoutParams params = getParams(id, window);
        int windowFlags = getFlags(id);
        // WindowFlags bits are the library's own and are translated here, not passed on as they
        // are.
        if ((windowFlags & WindowFlags.NOT_FOCUSABLE) != 0) {
            params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        }
        if ((windowFlags & WindowFlags.NO_LIMITS) != 0) {
            params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        }
        windowManager.addView(window, params);
        // The window is recorded only after addView returns, so a failed add leaves no entry.
        windows.put(id, window);
    }

    private void closeWindow(int id) {
        FloatingWindow window = windows.get(id);
        if (window != null) {
            windowManager.removeView(window);
            windows.remove(id);
        }
    }

    public class StandOutLayoutParams extends WindowManager.LayoutParams {
        public StandOutLayoutParams(int id, int w, int h, int xpos, int ypos) {
            // Uses TYPE_APPLICATION_OVERLAY from Android O on and TYPE_PHONE before that, with a
            // translucent pixel format. There are no flags until showWindow adds them.
            super(w, h, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? TYPE_APPLICATION_OVERLAY : TYPE_PHONE,
                    0, PixelFormat.TRANSLUCENT);
            // x and y are offsets from the top left corner.
            gravity = Gravity.TOP | Gravity.LEFT;
            x = xpos;
            y = ypos;
            // The title joins the subclass's window name and the id, for example "Booster:0".
            setTitle(getWindowName() + ":" + id);
        }
    }
}
