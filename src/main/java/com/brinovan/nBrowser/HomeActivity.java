/*
 * Launcher screen that creates the shared bookmark store, loads the portal data and lists its
 * sections, and whose single menu item opens the bookmarks list with a slide animation. onResume
 * attaches the floating overlay through the service and onPause removes it, the same pair
 * MoreAppActivity and WebActivity use, so the button is attached while one of these screens is in
 * front.
 */
package com.brinovan.nBrowser;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ExpandableListView;

/**
 * The launcher screen: the portal sections from rawdata.json and a "Bookmarks" action. While this
 * screen is in front, the overlay button is moved out of the way.
 */
public class HomeActivity extends ActionBarActivity {

	/**
	 * Static so that WebActivity and the bookmark screens reach the store without a reference to
	 * this activity; the tests assign it themselves before opening those screens without a home
	 * screen.
	 */
	public static MyDatabaseHelper databaseHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		databaseHelper = new MyDatabaseHelper(this);
		MyApplication.setmActivity(this);
		// getData fills the static HeaderContent data (see PortalTest), and it runs before the
		// adapter is set on the list below.
		new ReadJSON(this).getData();
		setContentView(R.layout.home_activity);
		((ExpandableListView) findViewById(R.id.portal_list)).setAdapter(new MyExpandableListAdapter(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add("Bookmarks");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Any item opens the list, since Bookmarks is the only item added.
		startActivity(new Intent(this, BookMarksListActivity.class));
		// Called right after startActivity so the animation applies to this start; the list screen
		// plays open_main on back (see BookmarksTest).
		overridePendingTransition(R.anim.open_next, R.anim.close_main);
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Any exception, such as there being no overlay service yet, is swallowed so the pause and
		// resume still complete.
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
