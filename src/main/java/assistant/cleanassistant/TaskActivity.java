/*
 * Shows the running tasks from TaskManager in a grid of checkable cells and lets the user end the
 * checked ones. onCreate wires the grid and button once. onResume refills the adapter from
 * manager.getTasks() each time the screen returns. Both click handlers read items back from that
 * same adapter.
 */
package assistant.cleanassistant;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import assistant.list.ItemAdapter;
import assistant.list.ListItem;

import com.brarilor.R;

import java.util.ArrayList;
import java.util.List;

public class TaskActivity extends Activity {
    TaskManager manager;
    TaskAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zzz_task_main);

        ((TextView) findViewById(R.id.title)).setText(R.string.task_title);
        this.manager = TaskManager.getInstance(this);

        GridView v = (GridView) findViewById(R.id.gridView);
        adapter = new TaskAdapter(this);
        v.setAdapter(adapter);
        v.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TaskManager.TaskItem t = (TaskManager.TaskItem) adapter.getItem(position);
                // Items are the TaskItem objects added by replaceTasks, so the cast holds. The
                // cell for this app's own package is never toggled, so it cannot be selected from
                // the grid.
                if (!t.packageName.equals("assistant.cleanassistant")) {
                    t.checkBox.setChecked(!t.checkBox.isChecked());
                }
                // A tap on the first cell also invalidates the adapter, making the grid rebuild
                // its cells.
                if (position == 0)
                    adapter.notifyDataSetInvalidated();
            }
        });

        Button b = (Button) findViewById(R.id.button1);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<TaskManager.TaskItem> selected = new ArrayList<TaskManager.TaskItem>();
                // Collects the checked items, again skipping this app's own package, and hands
                // them to the manager in a single call.
                for (int i = 0; i < adapter.getCount(); i++) {
                    TaskManager.TaskItem t = (TaskManager.TaskItem) adapter.getItem(i);
                    if (!t.packageName.equals(getPackageName()) && t.isChecked()) {
                        selected.add(t);
                    }
                }
                manager.killTasks(TaskActivity.this, selected, 1, false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so the grid matches the manager's current list.
        List<TaskManager.TaskItem> tasks = this.manager.getTasks();
        adapter.replaceTasks(tasks);
    }

    class TaskAdapter extends ItemAdapter {
        public TaskAdapter(Context context) {
            super(context);

        }

        /**
         * Clears before adding, so repeated calls replace the contents instead of appending
         * duplicates.
         */
        public void replaceTasks(List<TaskManager.TaskItem> tasks) {
            clear();
            for (ListItem task : tasks) {
                add(task);
            }
        }
    }
}
