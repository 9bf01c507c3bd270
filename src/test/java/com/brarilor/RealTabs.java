/*
 * Replaces Robolectric's tab shadows so that tab tests see real tabs. The three empty shadows
 * implement nothing, so the framework's own TabHost, TabSpec and TabActivity code runs. The
 * LocalActivityManager shadow keeps exactly one live tab activity, built and driven through an
 * ActivityController, and hands its window to the TabHost as the tab's content.
 */
package com.brarilor;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own tab shadows draw no tabs and start no tab activities. These let the real
 * TabHost run, and start each tab's activity with Robolectric.
 */
public class RealTabs {
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowActivity {
	}

	@Implements(LocalActivityManager.class)
	public static class RealLocalActivityManager {
		/**
		 * The controller and id of the one tab activity alive at a time; both are null until the
		 * first startActivity.
		 */
		ActivityController<? extends Activity> current;
		String currentId;

		@Implementation
		@SuppressWarnings("unchecked")
		protected Window startActivity(String id, Intent intent) throws Exception {
			// Reopening the same tab with an intent that is filterEquals-equal reuses the live
			// activity; extras are not part of that comparison.
			if (current != null && id.equals(currentId)
					&& current.getIntent().filterEquals(intent)) {
				return current.get().getWindow();
			}
			// Any other switch finishes the old activity and takes it through pause, stop and
			// destroy before the new one is built, so only one tab activity is ever resumed.
			if (current != null) {
				current.get().finish();
				current.pause().stop().destroy();
			}
			// The intent must name an explicit component, because the activity class is loaded
			// from that name.
			Class<? extends Activity> type = (Class<? extends Activity>) Class
					.forName(intent.getComponent().getClassName());
			current = Robolectric.buildActivity(type, intent).create().start()
					.postCreate(null).resume();
			currentId = id;
			return current.get().getWindow();
		}

		@Implementation
		protected Activity getCurrentActivity() {
			return current == null ? null : current.get();
		}

		@Implementation
		protected String getCurrentId() {
			return currentId;
		}

		/**
		 * The host's lifecycle is not forwarded: the tab activity stays resumed until
		 * startActivity replaces it.
		 */
		@Implementation
		protected void dispatchResume() {
		}

		@Implementation
		protected void dispatchPause(boolean finishing) {
		}

		@Implementation
		protected void dispatchStop() {
		}

		@Implementation
		protected void dispatchDestroy(boolean finishing) {
		}
	}
}
