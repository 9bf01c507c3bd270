/*
 * Finds the running user apps, totals the resident memory of their processes and ends them on
 * request. TaskItem is the row for each app, and WindowAdapter is the list shown in the booster
 * window. getTasks groups processes by package through getPackage and adds up getProcessMemory for
 * each pid. killTasks ends the packages and can also drop their rows. The static windowAdapter and
 * explosionField are shared with other code, and cleanAll needs explosionField set before it runs.
 * A TaskItem inflates its row once and keeps its checked state in step with the row's check box.
 */
package assistant.cleanassistant;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import assistant.engine.explosionfield.ExplosionAnimator;
import assistant.engine.explosionfield.ExplosionField;
import assistant.engine.floatingview.standout.StandOutWindow;
import assistant.list.ItemAdapter;
import assistant.list.ListItem;

import com.brarilor.IgnoreActivity;
import com.brarilor.R;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskManager {
    public static WindowAdapter windowAdapter;
    public static ExplosionField explosionField;

    private Context context;
    private ActivityManager activityManager;
    private PackageManager packageManager;

    private TaskManager(Context context) {
        this.context = context;
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        packageManager = context.getPackageManager();
    }

    public static TaskManager getInstance(Context context) {
        // A new instance is made on every call. It holds the application context, never the
        // caller's activity.
        return new TaskManager(context.getApplicationContext());
    }

    /**
     * One item per running user app, with the memory of all its processes. This app, system apps
     * and the packages of the ignore list are left out.
     */
    public List<TaskItem> getTasks() {
        List<TaskItem> tasks = new ArrayList<TaskItem>();
        List<RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // A null process list yields an empty result.
        if (processes == null) {
            return tasks;
        }
        // The ignore list is read once per call, so changes to it show only on the next getTasks.
        List ignored = IgnoreActivity.getIgnoredPackages(context);
        // byPackage lets several processes of one package add to a single item. tasks keeps the
        // items in the order each package was first seen.
        Map<String, TaskItem> byPackage = new HashMap<String, TaskItem>();
        for (RunningAppProcessInfo process : processes) {
            String pkg = getPackage(process);
            if (pkg == null || pkg.equals(context.getPackageName()) || ignored.contains(pkg)) {
                continue;
            }
            TaskItem task = byPackage.get(pkg);
            if (task == null) {
                ApplicationInfo info;
                try {
                    info = packageManager.getApplicationInfo(pkg, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    // A package that can't be looked up is not stored in byPackage, so each later
                    // process of the same package is looked up again.
                    continue;
                }
                // System apps are also left out of byPackage, so each of their processes repeats
                // the lookup and is skipped again.
                if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    continue;
                }
                task = new TaskItem(pkg, info.loadLabel(packageManager), info.loadIcon(packageManager));
                byPackage.put(pkg, task);
                tasks.add(task);
            }
            // Memory adds up across processes: processes of 20 MB and 5 MB give 25 MB. A process
            // whose statm can't be read adds 0.
            task.memory += getProcessMemory(process.pid);
        }
        return tasks;
    }

    /**
     * The package a process runs: its only one, else the one its process name starts with.
     */
    static String getPackage(RunningAppProcessInfo process) {
        if (process.pkgList == null || process.pkgList.length == 0) {
            return null;
        }
        if (process.pkgList.length == 1) {
            return process.pkgList[0];
        }
        // With several packages, the first one that prefixes the process name wins. For example,
        // "com.a:remote" with {com.b, com.a} gives com.a. With no match, the process is skipped by
        // getTasks.
        for (String pkg : process.pkgList) {
            if (process.processName.startsWith(pkg)) {
                return pkg;
            }
        }
        return null;
    }

    /**
     * Resident memory in bytes, from /proc/PID/statm (in 4 KB pages); 0 when it can't be read.
     */
    static long getProcessMemory(int pid) {
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/proc/" + pid + "/statm"));
            String[] fields = reader.readLine().split("\\s+");
            reader.close();
            // The second statm field is resident pages, taken here as 4096 bytes each. A value of
            // 5120 gives 5120 * 4096 = 20971520 bytes, which is 20 MB.
            return Long.parseLong(fields[1]) * 4096;
        } catch (Exception e) {
            // Any failure returns 0: an unreadable file, a null first line, or a line with fewer
            // than two fields.
            return 0;
        }
    }

    /**
     * Ends the tasks' packages. mode 1 also takes them out of the grid that shows them; finish
     * closes the activity afterwards.
     */
    public void killTasks(Activity activity, List<TaskItem> tasks, int mode, boolean finish) {
        for (TaskItem task : tasks) {
            activityManager.killBackgroundProcesses(task.packageName);
            if (mode == 1) {
                // Takes the row out of the ItemAdapter it was added to, if there is one.
                task.remove();
            }
        }
        // activity is used only here, so callers that pass false for finish may pass null, as
        // cleanAll does.
        if (finish) {
            activity.finish();
        }
    }

    /**
     * A row for one app. getTasks fills memory, and checked starts true, so every app is selected
     * until the user unticks it.
     */
    public static class TaskItem extends ListItem {
        public String packageName;
        public CheckBox checkBox;
        CharSequence label;
        Drawable icon;
        long memory;
        boolean checked = true;
        View view;

        public TaskItem(String packageName, CharSequence label, Drawable icon) {
            this.packageName = packageName;
            this.label = label;
            this.icon = icon;
        }

        public boolean isChecked() {
            return checked;
        }

        public long getMemory() {
            return memory;
        }

        @Override
        public View getView(Context context, ViewGroup parent) {
            // The row is inflated only once and then reused, so later changes to label, icon or
            // memory are not shown. The kept view is also what cleanAll explodes.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.zzz_task_item, parent, false);
                ((ImageView) view.findViewById(R.id.icon)).setImageDrawable(icon);
                ((TextView) view.findViewById(R.id.name)).setText(label);
                ((TextView) view.findViewById(R.id.memory)).setText(Formatter.formatFileSize(context, memory));
                checkBox = (CheckBox) view.findViewById(R.id.checkBox);
                checkBox.setChecked(checked);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                        // Keeps checked in step with the box, and isChecked reports it.
                        checked = isChecked;
                    }
                });
            }
            return view;
        }
    }

    /**
     * The tasks of the booster window. mode 1: started from the home screen.
     */
    public static class WindowAdapter extends ItemAdapter {
        public int mode;

        public WindowAdapter(Context context) {
            super(context);
        }

        /**
         * Explodes every cell, ends all the tasks and closes the window when the explosions are over.
         */
        public void cleanAll() {
            List<TaskItem> tasks = new ArrayList<TaskItem>();
            for (int i = 0; i < getCount(); i++) {
                // Every item must be a TaskItem, or this cast fails.
                TaskItem task = (TaskItem) getItem(i);
                // cells scrolled out of sight were never laid out and have nothing to show
                if (task.view != null && task.view.getWidth() > 0) {
                    explosionField.explode(task.view);
                }
                tasks.add(task);
            }
            // Mode 0 with no activity: rows stay in the adapter and nothing is finished, because
            // the window is closed instead.
            getInstance(context).killTasks(null, tasks, 0, false);
            // The close waits 100 ms past the explosion's 1024 ms, 1124 ms in all, so the
            // particles finish before the window goes. It is posted to the main looper, so it runs
            // on the UI thread.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    StandOutWindow.close(context, TaskWindow.class, 0);
                }
            }, 100 + ExplosionAnimator.DEFAULT_DURATION);
        }
    }
}
