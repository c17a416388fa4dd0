/*
 * Portal screen opened by the floating button: it reloads the portal data and shows it in the same
 * layout and adapter as the home screen. It registers itself with MyApplication and keeps the
 * static isAppPortalOpen flag, set in onCreate and cleared in onDestroy, which the button reads to
 * choose between opening and finishing this screen.
 */
package com.brinovan.nBrowser;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.ExpandableListView;

/**
 * The app portal that the floating button opens and closes: the same sections as the home screen.
 * MyApplication.isAppPortalOpen is true from its creation until it is destroyed.
 */
public class MoreAppActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.setmMoreActivity(this);
		MyApplication.isAppPortalOpen = true;
		new ReadJSON(this).getData();
		setContentView(R.layout.home_activity);
		((ExpandableListView) findViewById(R.id.portal_list)).setAdapter(new MyExpandableListAdapter(this));
	}

	@Override
	protected void onDestroy() {
		// Only destruction clears the flag; finishing alone leaves it true until this runs.
		MyApplication.isAppPortalOpen = false;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			MyApplication.getmService().remove();
		} catch (Exception e) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			MyApplication.getmService().add();
		} catch (Exception e) {
		}
	}
}
