/*
 * Runs the clean-assistant flow end to end. With overlay permission, the ClearTask activity
 * finishes at once and starts TaskWindow, which adds a window listing the running tasks. The
 * window's button ends those tasks, and a second start command removes the window. Without the
 * permission, the activity shows a dialog whose positive button opens the overlay settings
 * instead, and no service is started. Tasks.run seeds the tasks, and the Tasks.Killed shadow
 * records which packages were ended.
 */
package com.tools.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import assistant.cleanassistant.TaskWindow;
import assistant.cleanassistant.Tasks;

import com.brarilor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Tasks.Killed.class)
public class ClearTaskTest {

    @Test
    public void boosterWindowShowsTheTasksAndItsButtonEndsThemAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        Tasks.run("com.a", "com.b");
        ShadowSettings.setCanDrawOverlays(true);
        ClearTask activity = Robolectric.buildActivity(ClearTask.class,
                new Intent(app, ClearTask.class).putExtra("isHome", true)).setup().get();
        assertTrue(activity.isFinishing());

        WindowManager wm = (WindowManager) app.getSystemService(app.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) shadowOf(wm)).getViews();
        // Counts the attached windows first, so the later checks are relative to any already
        // there.
        int before = views.size();
        Intent show = shadowOf(app).getNextStartedService();
        // Robolectric does not run started services by itself, so the test builds TaskWindow from
        // the captured intent and sends it start id 1.
        ServiceController<TaskWindow> service = Robolectric.buildService(TaskWindow.class, show).create().startCommand(0, 1);
        views = ((ShadowWindowManagerImpl) shadowOf(wm)).getViews();
        assertEquals(before + 1, views.size());
        View window = views.get(before);
        assertEquals(app.getString(R.string.booster), ((TextView) window.findViewById(R.id.shimmer_tv)).getText().toString());
        assertEquals(2, ((GridView) window.findViewById(R.id.gridView)).getAdapter().getCount());

        window.findViewById(R.id.button1).performClick();
        // Advances the main looper clock by 2 s so that delayed work queued by the click gets to
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Arrays.asList("com.a", "com.b"), Tasks.Killed.packages);
        // The click is expected to start the service again; feeding that intent as start id 2 must
        // remove the window.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        assertEquals(before, ((ShadowWindowManagerImpl) shadowOf(wm)).getViews().size());
    }

    @Test
    public void withoutTheOverlayPermissionItAsksForItAndShowsNoWindow() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(false);
        ClearTask activity = Robolectric.buildActivity(ClearTask.class).setup().get();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work posted by the click before looking for the started activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(app).getNextStartedService());
        assertTrue(activity.isFinishing());
    }
}
