/*
 * Checks that TaskActivity ends the checked running apps when button1 is pressed and keeps only
 * the rest in its grid. The assertions show that rows start checked and that a tap unchecks one.
 */
package assistant.cleanassistant;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;
import android.widget.ListAdapter;

import com.brarilor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Tasks.Killed.class)
public class TaskActivityTest {

    @Test
    public void endsTheCheckedTasksAndTakesThemOffTheGrid() {
        Tasks.run("com.a", "com.b", "com.c");
        TaskActivity activity = Robolectric.setupActivity(TaskActivity.class);
        GridView grid = (GridView) activity.findViewById(R.id.gridView);
        ListAdapter adapter = grid.getAdapter();
        assertEquals(3, adapter.getCount());

        // Position 1 is com.b, because the grid keeps the order that Tasks.run gave.
        grid.performItemClick(adapter.getView(1, null, grid), 1, 1);
        activity.findViewById(R.id.button1).performClick();

        // Tasks.Killed records each killBackgroundProcesses call in call order.
        assertEquals(Arrays.asList("com.a", "com.c"), Tasks.Killed.packages);
        assertEquals(1, adapter.getCount());
        assertEquals("com.b", ((TaskManager.TaskItem) adapter.getItem(0)).packageName);
    }
}
