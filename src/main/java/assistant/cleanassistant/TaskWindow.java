/*
 * Builds a full-screen, non-focusable floating window that shows TaskManager's shared
 * windowAdapter in a grid, with a shimmering title and a clean button. getParams sizes the window
 * from the screen size and shifts it up by the status bar height. fillBody inflates the layout,
 * publishes it through the static rootView, attaches the explosion overlay and picks a column
 * count from the adapter's size. The button asks the adapter to clean everything and stops the
 * shimmer.
 */
package assistant.cleanassistant;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;

import assistant.engine.explosionfield.ExplosionField;
import assistant.engine.floatingview.constants.WindowFlags;
import assistant.engine.floatingview.standout.StandOutWindow;
import assistant.engine.floatingview.ui.FloatingWindow;
import assistant.engine.shimmer.Shimmer;
import assistant.engine.shimmer.ShimmerTextView;

import com.brarilor.R;
import com.tools.tools.ThemeUtils;

public class TaskWindow extends StandOutWindow {
    private int statusBarHeight;
    /**
     * ExplosionField.attachToWindow() reads this field, so it holds the view from the most recent
     * fillBody call.
     */
    public static View rootView;

    @Override
    public String getWindowName() {
        return "TaskWindow";
    }

    public int getDimensionByName(String name) {
        // Looks the name up among the platform's own dimension resources; a missing resource gives
        // 0 rather than an exception.
        int id = getResources().getIdentifier(name, "dimen", "android");
        return (id > 0) ? getResources().getDimensionPixelSize(id) : 0;
    }

    @SuppressLint("NewApi")
    public int[] getScreenSize() {
        int[] sizes = new int[2];
        WindowManager w = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                Point p = new Point();
                w.getDefaultDisplay().getRealSize(p);
                sizes[0] = p.x;
                sizes[1] = p.y;
                return sizes;
            } catch (NoSuchMethodError ignore) {
                Log.i("error", "it can't work");
            }
        }
        DisplayMetrics dm = new DisplayMetrics();
        w.getDefaultDisplay().getMetrics(dm);
        sizes[0] = dm.widthPixels;
        sizes[1] = dm.heightPixels;
        return sizes;
    }

    @Override
    @SuppressLint("NewApi")
    public StandOutLayoutParams getParams(int id, FloatingWindow window) {
        int[] screenSize = getScreenSize();
        statusBarHeight = getDimensionByName("status_bar_height");
        // Without a status bar height resource, extend the window by a quarter of the screen height at both ends
        if (statusBarHeight == 0) {
            // For example, a 1920-pixel screen gives statusBarHeight 480, a 2880-pixel window and
            // a y offset of -480.
            statusBarHeight += screenSize[1] / 4;
            screenSize[1] += statusBarHeight * 2;
        }
        // The negative y offset places the window's top above the screen edge by the status bar
        // height.
        return new StandOutLayoutParams(id, screenSize[0], screenSize[1],
                0, -statusBarHeight);
    }

    @Override
    public int getWindowIcon() {
        return android.R.drawable.ic_menu_close_clear_cancel;
    }

    public static boolean hasSoftNavigationBar(Context context) {
        final boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        final boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        // True only when the device reports neither a permanent menu key nor a back key.
        return !hasMenuKey && !hasBackKey;
    }

    @Override
    public int getFlags(int id) {
        return super.getFlags(id) | WindowFlags.NOT_FOCUSABLE
                | WindowFlags.NO_LIMITS;
    }

    @Override
    public void fillBody(int id, FrameLayout frame) {
        ThemeUtils.applyTheme(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns frame itself, so rootView is the window's
        // FrameLayout, which lets ExplosionField cast it to ViewGroup.
        rootView = inflater.inflate(R.layout.zzz_simple, frame, true);
        rootView.setBackgroundColor(
                ThemeUtils.getThemeColor(getApplicationContext(), R.attr.color_background));

        ShimmerTextView t = (ShimmerTextView) rootView.findViewById(R.id.shimmer_tv);
        // Mode 1 swaps in the booster text; other modes keep the layout's text.
        if (TaskManager.windowAdapter.mode == 1) {
            t.setText(R.string.booster);
        }
        final Shimmer shimmerEffect = new Shimmer();
        shimmerEffect.start(t);

        if (hasSoftNavigationBar(rootView.getContext())) {
            // Reserves room for the on-screen navigation bar; the minimum height is 0 if the
            // platform defines no such dimension.
            rootView.findViewById(R.id.navigation_bar).setMinimumHeight(getDimensionByName("navigation_bar_height"));
        }
        Button b = (Button) rootView.findViewById(R.id.button1);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskManager.windowAdapter.cleanAll();
                shimmerEffect.cancel();
            }
        });
        // Must run after rootView is inflated, since ExplosionField.attachToWindow() attaches itself to
        // TaskWindow.rootView.
        TaskManager.explosionField = ExplosionField.attachToWindow();
        GridView gridView = (GridView) rootView.findViewById(R.id.gridView);
        int size = TaskManager.windowAdapter.getCount();
        // Fewer than three items get one column each, 3 to 9 items get three columns, and ten or
        // more get four; for example, 7 items fill three columns over three rows.
        if (size < 3) {
            gridView.setNumColumns(size);
        } else if (size < 10) {
            gridView.setNumColumns(3);
        } else {
            gridView.setNumColumns(4);
        }
        gridView.setAdapter(TaskManager.windowAdapter);
    }

}
