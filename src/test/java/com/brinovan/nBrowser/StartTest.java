/*
 * The first test depends on order: the services run before the launcher resumes, because
 * HomeActivity.onResume attaches the overlay through the service, which the isAttachedToWindow
 * check then sees. A second test only needs MyApplication to give back a tracker.
 */
package com.brinovan.nBrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.Html;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Scanner;

/**
 * The start: does the host's part as a device does. The app is created from the manifest
 * (MyApplication), the services it started are created and started, the launcher activity is
 * launched and shown, and the section labels on its screen are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	@SuppressWarnings("unchecked")
	public void appOpensOnHomeScreenWithItsSectionsAndTheOverlay() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent service;
		// Each call takes one queued start off the queue, so the loop ends once every service the
		// application started has been created and given one start command.
		while ((service = shadowOf(app).getNextStartedService()) != null) {
			Class<?> serviceClass = Class.forName(service.getComponent().getClassName());
			Robolectric.buildService((Class<android.app.Service>) serviceClass, service).create().startCommand(0, 1);
		}
		assertNotNull("the overlay service runs", FlyBitch.getService());

		// The launcher activity is the one the manifest declares, not one named here.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<?> launcher = Class.forName(launch.getComponent().getClassName());
		Activity home = Robolectric.buildActivity((Class<Activity>) launcher, launch).setup().get();
		assertTrue(home instanceof HomeActivity);
		assertTrue("the overlay is shown over the home screen", FlyBitch.button.isAttachedToWindow());

		// Delimiter \\A makes the Scanner return the whole asset as one token.
		JSONArray sections = new JSONObject(new Scanner(app.getAssets().open("rawdata.json")).useDelimiter("\\A").next())
				.getJSONArray("categories");
		ExpandableListView list = (ExpandableListView) home.findViewById(R.id.portal_list);
		// No group is expanded, so there is one child per section.
		assertEquals(sections.length(), list.getChildCount());
		for (int i = 0; i < sections.length(); i++) {
			TextView label = (TextView) list.getChildAt(i).findViewById(R.id.expandable_main_text);
			System.out.println("Home screen section: " + label.getText());
			// Labels show the name rendered from HTML, so the expected text goes through
			// Html.fromHtml too.
			assertEquals(Html.fromHtml(sections.getJSONObject(i).getString("h_e_name")).toString(), label.getText().toString());
		}
	}

	@Test
	public void trackerIsBuiltFromItsXmlConfig() {
		// Non-null means getTracker returned a Tracker; the GoogleAnalytics stub only opens the
		// xml resource it is given and returns an empty one.
		assertNotNull(((MyApplication) RuntimeEnvironment.getApplication()).getTracker());
	}
}
