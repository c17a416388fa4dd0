/*
 * Drives FlyBitch through its static button and its oView window: a click opens or finishes
 * MoreAppActivity depending on the static portal flag, add and remove attach and detach the
 * button, a drag moves the window, and each start command rewrites a stored value. Each test gets
 * a freshly created service.
 */
package com.brinovan.nBrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ExpandableListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class FloatingButtonTest {

	private ServiceController<FlyBitch> controller;
	private FlyBitch service;

	@Before
	public void createService() {
		// The flag is static and outlives a test; resetting it makes the first click open the
		// portal.
		MyApplication.isAppPortalOpen = false;
		controller = Robolectric.buildService(FlyBitch.class).create();
		service = controller.get();
	}

	@Test
	public void buttonOpensTheAppPortalAndClosesItWhenOpen() {
		FlyBitch.button.performClick();
		Intent opened = shadowOf(service).getNextStartedActivity();
		assertEquals(MoreAppActivity.class.getName(), opened.getComponent().getClassName());
		// The start comes from a service rather than an activity, so it needs
		// FLAG_ACTIVITY_NEW_TASK.
		assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		ActivityController<MoreAppActivity> portal = Robolectric.buildActivity(MoreAppActivity.class, opened).setup();
		assertTrue(MyApplication.isAppPortalOpen);
		// Three top-level rows, one per section of rawdata.json, since no group is expanded.
		assertEquals(3, ((ExpandableListView) portal.get().findViewById(R.id.portal_list)).getChildCount());

		// With the portal open, the same click finishes it instead of starting another.
		FlyBitch.button.performClick();
		assertTrue(portal.get().isFinishing());
		portal.pause().stop().destroy();
		// Only destroying the portal clears the flag.
		assertFalse(MyApplication.isAppPortalOpen);
	}

	@Test
	public void overlayAttachesFollowsADragAndDetaches() {
		service.add();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(FlyBitch.button.isAttachedToWindow());

		// The drag starts from the window's on-screen location; moving from (300,500) to (310,520)
		// must shift params by (10,20).
		int[] start = new int[2];
		service.oView.getLocationOnScreen(start);
		FlyBitch.button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 500, 0));
		FlyBitch.button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 310, 520, 0));
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) service.oView.getLayoutParams();
		assertEquals(start[0] + 10, params.x);
		assertEquals(start[1] + 20, params.y);

		service.remove();
		// A second remove on a detached button must not throw.
		service.remove();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(FlyBitch.button.isAttachedToWindow());
	}

	@Test
	public void eachStartCommandFlipsNormalStart() {
		// Start ids 1 and 2 store 0 and then 1 under normalStart; the default of -1 shows the key
		// was written.
		controller.startCommand(0, 1);
		assertEquals(0, service.getSharedPreferences("serviceStart", Context.MODE_PRIVATE).getInt("normalStart", -1));
		controller.startCommand(0, 2);
		assertEquals(1, service.getSharedPreferences("serviceStart", Context.MODE_PRIVATE).getInt("normalStart", -1));
	}
}
