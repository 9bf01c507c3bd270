/*
 * Builds MainActivity against a faked package manager, process list and battery broadcast, then
 * walks its title strip from the status page to the process page and the tools page. On the tools
 * page it checks tile routing, drag-reordering that survives a restart, the fallback for a stored
 * order of the wrong length, and the column count per screen shape. The route helper runs
 * ToolsFramageManager with a tile id and returns the activity it forwards to. The idle and settle
 * helpers sleep between looper idles so that background work can post its results.
 */
package com.brarilor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarilor.tools.TabTitle;
import com.tools.fileclean.MyFragmentManager;
import com.tools.grid.DynamicGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Preferences written through this shared application are read by activities built after the
	 * write, which is why each test commits its settings before buildActivity.
	 */
	Application app = RuntimeEnvironment.getApplication();

	@Test
	public void showsTheStatusPageThenTheProcessAndToolsPagesFromTheTitles() throws Exception {
		PackageInfo game = new PackageInfo();
		game.packageName = "org.sample.game";
		game.applicationInfo = new ApplicationInfo();
		game.applicationInfo.packageName = game.packageName;
		game.applicationInfo.name = "Game";
		shadowOf(app.getPackageManager()).installPackage(game);
		// The one running process belongs to the installed game, and the process page is expected
		// to show exactly one task.
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
				"org.sample.game", 999999, new String[] { "org.sample.game" });
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(process));

		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Waits for the status page's scroll view to become visible before checking its rows.
		settle(activity, R.id.nestedScrollView);
		TabTitle titles = (TabTitle) activity.findViewById(R.id.indicator);
		assertEquals("Status", ((TextView) titles.getChildAt(0)).getText().toString());
		assertEquals(1, ((LinearLayout) activity.findViewById(R.id.linearLayout1)).getChildCount());
		assertTrue(((LinearLayout) activity.findViewById(R.id.linearLayout_storage)).getChildCount() > 0);

		// Temperature arrives in tenths of a degree and voltage in millivolts: 315 shows as whole
		// degrees, 31°C, and 4200 shows as 4.2V. The broadcast is sticky, and idling the looper
		// delivers it.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80)
				.putExtra(BatteryManager.EXTRA_TEMPERATURE, 315).putExtra(BatteryManager.EXTRA_VOLTAGE, 4200));
		ShadowLooper.idleMainLooper();
		assertEquals("31°C", ((TextView) activity.findViewById(R.id.textView4)).getText().toString());
		assertEquals("4.2V", ((TextView) activity.findViewById(R.id.textView44)).getText().toString());

		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		// Title 1 moves the pager to page 1, where the task grid is the first child of the process
		// tab's view.
		titles.getChildAt(1).performClick();
		idle();
		assertEquals(1, pager.getCurrentItem());
		GridView tasks = (GridView) ((LinearLayout) activity.processTab.view).getChildAt(0);
		assertEquals(1, tasks.getAdapter().getCount());

		titles.getChildAt(2).performClick();
		idle();
		// The tools page has 23 tiles, and each tile's item id is its label's string id. clickTile
		// can therefore find the cache tile by R.string.tools_cache, and the started intent
		// carries that same id as fragmentId.
		GridView tools = toolsGrid(activity);
		assertEquals(23, tools.getAdapter().getCount());
		clickTile(tools, R.string.tools_cache);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ToolsFramageManager.class.getName(), next.getComponent().getClassName());
		assertEquals(R.string.tools_cache, next.getIntExtra("fragmentId", 0));
	}

	@Test
	public void aDraggedToolKeepsItsPlaceAfterARestart() throws Exception {
		// defaultTab 2 makes the activity open directly on the tools page.
		app.getSharedPreferences(app.getPackageName(), 0).edit().putInt("defaultTab", 2).commit();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		DynamicGridView tools = toolsGrid(activity);
		View first = tools.getChildAt(0);
		View third = tools.getChildAt(2);
		// Edit mode starts on tile 0, then a move and a release 5px inside the third tile's corner
		// drag the first tile into position 2.
		tools.startEditMode(0);
		long now = SystemClock.uptimeMillis();
		tools.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, third.getLeft() + 5, third.getTop() + 5, 0));
		tools.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, third.getLeft() + 5, third.getTop() + 5, 0));
		assertEquals(first, tools.getAdapter().getItem(2));
		String saved = app.getSharedPreferences(app.getPackageName(), 0).getString("order_tools", null);
		// The saved order lists original tile indexes in their new slots: moving 0 to slot 2
		// shifts 1 and 2 forward, giving "1, 2, 0, 3, ...". The saved string is passed as the
		// failure message.
		assertTrue(saved, saved.startsWith("1, 2, 0, 3, "));

		// A fresh activity reads the stored order, so original tile 1, expected to be the wifi
		// tile, now comes first.
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		assertEquals(R.string.systeminfo_wifi, toolsGrid(again).getAdapter().getItemId(0));
	}

	@Test
	public void aSavedOrderOfAnotherLengthFallsBackAndATallScreenGetsThreeColumns() throws Exception {
		// Three stored entries do not match the 23 tiles, so the default order is used, led by
		// bluetooth; the default test screen gives 3 columns.
		app.getSharedPreferences(app.getPackageName(), 0).edit().putInt("defaultTab", 2)
				.putString("order_tools", "2, 1, 0").commit();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		assertEquals(R.string.systeminfo_bluetooth, toolsGrid(activity).getAdapter().getItemId(0));
		assertEquals(3, toolsGrid(activity).getNumColumns());
	}

	@Test
	@Config(qualifiers = "w600dp-h600dp")
	public void aSquareScreenGetsAtMostFourColumns() throws Exception {
		// On a 600dp by 600dp screen the grid is expected to stop at 4 columns.
		app.getSharedPreferences(app.getPackageName(), 0).edit().putInt("defaultTab", 2).commit();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		assertEquals(4, toolsGrid(activity).getNumColumns());
	}

	@Test
	public void theToolRouterOpensEachKindOfTool() {
		// Image clearing forwards to MyFragmentManager, internal storage forwards with
		// FRAGMENT_INDEX 2 and the same path, and app2sd opens the system application settings.
		assertEquals(MyFragmentManager.class.getName(), route(R.string.tools_imageclear, null).getComponent().getClassName());
		Intent storage = route(R.string.systeminfo_interna, "/storage/sample");
		assertEquals(2, storage.getIntExtra("FRAGMENT_INDEX", -1));
		assertEquals("/storage/sample", storage.getStringExtra("path"));
		assertEquals(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS, route(R.string.tools_app2sd, null).getAction());
	}

	/**
	 * The manager is expected to finish at once and start one other activity, whose intent is
	 * returned; the path extra is only set when a path is given.
	 */
	Intent route(int fragmentId, String path) {
		Intent intent = new Intent(app, ToolsFramageManager.class).putExtra("fragmentId", fragmentId);
		if (path != null) {
			intent.putExtra("path", path);
		}
		ToolsFramageManager manager = Robolectric.buildActivity(ToolsFramageManager.class, intent).setup().get();
		assertTrue(manager.isFinishing());
		return shadowOf(manager).getNextStartedActivity();
	}

	/**
	 * The draggable grid is the first child of toolsContainer inside the tools tab's layout.
	 */
	static DynamicGridView toolsGrid(MainActivity activity) {
		return (DynamicGridView) ((LinearLayout) activity.toolsTab.layout.findViewById(R.id.toolsContainer)).getChildAt(0);
	}

	/**
	 * Clicks the first tile whose item id equals the label's string id; does nothing when no tile
	 * matches.
	 */
	static void clickTile(GridView grid, int label) {
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (grid.getAdapter().getItemId(i) == label) {
				grid.performItemClick((View) grid.getAdapter().getItem(i), i, label);
				return;
			}
		}
	}

	/**
	 * Five rounds of idling with a 50ms sleep, then a final idle, give background threads time to
	 * post to the main looper.
	 */
	static void idle() throws InterruptedException {
		for (int i = 0; i < 5; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(50);
		}
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Makes up to 100 idle rounds until the view is visible; if it never appears, the method
	 * returns anyway and the later asserts report the failure.
	 */
	static void settle(MainActivity activity, int shownId) throws InterruptedException {
		for (int i = 0; i < 100 && activity.findViewById(shownId).getVisibility() != View.VISIBLE; i++) {
			idle();
		}
	}
}
