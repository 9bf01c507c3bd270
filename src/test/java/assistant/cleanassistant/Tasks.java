/*
 * Test helpers that make the Robolectric ActivityManager report given packages as running and
 * installed. They also provide a shadow that records which packages get ended instead of ending
 * them.
 */
package assistant.cleanassistant;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Running user apps put in through the shadows, and a record of the packages ended.
 */
public class Tasks {

    @Implements(ActivityManager.class)
    public static class Killed extends ShadowActivityManager {
        /**
         * Static, so it outlives a single test; run clears it.
         */
        public static List<String> packages = new ArrayList<String>();

        @Implementation
        protected void killBackgroundProcesses(String packageName) {
            packages.add(packageName);
        }
    }

    public static void run(String... packages) {
        Context context = RuntimeEnvironment.getApplication();
        List<RunningAppProcessInfo> processes = new ArrayList<RunningAppProcessInfo>();
        for (String pkg : packages) {
            // Each package gets a one-package process named after itself, with pids 1000, 1001 and
            // up in argument order.
            processes.add(new RunningAppProcessInfo(pkg, 1000 + processes.size(), new String[]{pkg}));
            install(pkg, 0);
        }
        // Replaces the whole process list, so each call drops the processes set by earlier calls.
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
        Killed.packages.clear();
    }

    static void install(String pkg, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // With nonLocalizedLabel set, the app's label loads as its package name.
        info.applicationInfo.nonLocalizedLabel = pkg;
        // TaskManagerTest installs an already installed package again this way to give it
        // FLAG_SYSTEM.
        info.applicationInfo.flags = flags;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
