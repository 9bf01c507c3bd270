/*
 * Checks which running processes TaskManager.getTasks turns into task items. The expected result
 * is one item per installed user package, in first-seen order. This app, system apps, packages
 * stored in the ignore preferences and packages that are not installed are left out.
 */
package assistant.cleanassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaskManagerTest {

    @Test
    public void listsEachRunningUserAppOnceLeavingOutThisAppSystemIgnoredAndUnknownOnes() {
        Context context = RuntimeEnvironment.getApplication();
        Tasks.run("com.user", "com.system", "com.ignored", context.getPackageName());
        Tasks.install("com.system", ApplicationInfo.FLAG_SYSTEM);
        // A package name stored as a key in the ignore preferences keeps that app off the list.
        context.getSharedPreferences("ignore", 0).edit().putString("com.ignored", "Ignored").commit();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> processes = new ArrayList<RunningAppProcessInfo>(am.getRunningAppProcesses());
        // A second process for com.user, given the pid of the running test process; com.user must
        // still appear only once.
        processes.add(new RunningAppProcessInfo("com.user:remote", (int) ProcessHandle.current().pid(), new String[]{"com.user"}));
        // com.gone is never installed, so its process yields nothing.
        processes.add(new RunningAppProcessInfo("com.gone", 8, new String[]{"com.gone"}));
        processes.add(new RunningAppProcessInfo("com.shared", 9, new String[]{"com.other", "com.user"}));
        // Of this process's packages only com.two gets installed, and it is listed while com.one
        // is not.
        processes.add(new RunningAppProcessInfo("com.two:x", 10, new String[]{"com.one", "com.two"}));
        Tasks.install("com.two", 0);
        shadowOf(am).setProcesses(processes);

        List<TaskManager.TaskItem> tasks = TaskManager.getInstance(context).getTasks();

        assertEquals(2, tasks.size());
        assertEquals("com.user", tasks.get(0).packageName);
        assertTrue(tasks.get(0).getMemory() > 0);
        assertEquals("com.two", tasks.get(1).packageName);
    }
}
