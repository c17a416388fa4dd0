/*
 * Runs WebActivity under Robolectric's WebView shadow, which records the loaded url and the
 * clients, and drives its progress and bookmark paths.
 */
package com.brinovan.nBrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

	@Test
	public void loadsTheUrlReportsProgressAndBookmarksThePage() {
		// WebActivity's bookmark action reads the store from this static field, which no home
		// screen sets here.
		HomeActivity.databaseHelper = new MyDatabaseHelper(RuntimeEnvironment.getApplication());
		// Created first because the progress check below expects a running service to receive
		// WebActivity's setprogress call.
		Robolectric.buildService(FlyBitch.class).create();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", "https://example.org/");
		WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
		// The WebView is the only child of the content frame, since WebActivity passes it to
		// setContentView.
		WebView page = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("https://example.org/", shadowOf(page).getLastLoadedUrl());
		assertNotNull("followed links stay in the page", shadowOf(page).getWebViewClient());

		shadowOf(page).getWebChromeClient().onProgressChanged(page, 40);
		// Progress 40 is passed on unchanged and expected in the log under the tag progress.
		assertEquals("40", ShadowLog.getLogsForTag("progress").get(0).msg);

		shadowOf(web).clickMenuItem(0);
		// The first stored row gets id 1; it holds the page title and the url loaded at creation.
		BookMark stored = HomeActivity.databaseHelper.getBookMark(1);
		assertEquals(page.getTitle(), stored.getTitle());
		assertEquals("https://example.org/", stored.getLink());
	}
}
