/*
 * Checks that Nativeadvanced.getNativeadvanced puts exactly one view into the container it is
 * given, and that once the host activity is destroyed nothing still holds it strongly. The setup
 * lives in showAdThenDestroy so the controller and activity locals are out of scope before the
 * weak reference is polled.
 */
package com.mopub.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.ref.WeakReference;

@RunWith(RobolectricTestRunner.class)
public class NativeadvancedTest {

	@Test
	public void theAdFillsTheContainerAndTheDestroyedActivityIsLetGo() throws Exception {
		WeakReference<Activity> destroyed = showAdThenDestroy();
		// System.gc is only a request, so it is retried up to 20 times with 50 ms pauses, about
		// one second, before the reference must have cleared.
		for (int i = 0; i < 20 && destroyed.get() != null; i++) {
			System.gc();
			Thread.sleep(50);
		}
		assertNull(destroyed.get());
	}

	WeakReference<Activity> showAdThenDestroy() {
		ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
		Activity activity = controller.get();
		LinearLayout container = new LinearLayout(activity);
		new Nativeadvanced().getNativeadvanced(activity, container);
		assertEquals(1, container.getChildCount());
		controller.pause().stop().destroy();
		return new WeakReference<>(activity);
	}
}
