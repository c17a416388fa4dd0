/*
 * Exercises the bookmark store and the bookmark list screen against one MyDatabaseHelper,
 * installed as HomeActivity.databaseHelper before each test. Rows are stored through the helper
 * first and the list activity is built afterwards, so it reads them when created; after each click
 * the main looper is idled before rows are read, because list updates arrive as posted work.
 * Together the tests pin the newest-first order, the row ids the store hands out, the edit
 * dialog's save and cancel paths, and delete.
 */
package com.brinovan.nBrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {

	private MyDatabaseHelper store;

	@Before
	public void openStore() {
		store = new MyDatabaseHelper(RuntimeEnvironment.getApplication());
		// The screens under test read the store through this static field, so they see the rows
		// added here.
		HomeActivity.databaseHelper = store;
	}

	/**
	 * Both rows go in with id 0, yet the tests find them as ids 1 and 2: the store assigns row ids
	 * in insertion order and does not use this id.
	 */
	private void storeTwo() {
		store.addBookMark(new BookMark(0, "First", "http://first.test/"));
		store.addBookMark(new BookMark(0, "Second", "http://second.test/"));
	}

	/**
	 * Idles first so any pending adapter refresh has run; position is a child index of the
	 * ListView, which equals the row index while the first row is the first child.
	 */
	private String rowText(ListView list, int position, int id) {
		shadowOf(Looper.getMainLooper()).idle();
		return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
	}

	@Test
	public void homeBookmarksActionOpensTheListAndBackAnimates() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		shadowOf(home).clickMenuItem(0);
		Intent opened = shadowOf(home).getNextStartedActivity();
		assertEquals(BookMarksListActivity.class.getName(), opened.getComponent().getClassName());
		// The home menu's only item, index 0, must start the list with the open_next enter
		// animation.
		assertEquals(R.anim.open_next, shadowOf(home).getPendingTransitionEnterAnimationResourceId());

		BookMarksListActivity bookmarks = Robolectric.buildActivity(BookMarksListActivity.class, opened).setup().get();
		// With an empty store the defaulterror view is shown instead of rows.
		assertEquals(View.VISIBLE, bookmarks.findViewById(R.id.defaulterror).getVisibility());
		bookmarks.onBackPressed();
		assertTrue(bookmarks.isFinishing());
		assertEquals(R.anim.open_main, shadowOf(bookmarks).getPendingTransitionEnterAnimationResourceId());
	}

	@Test
	public void listShowsNewestFirstAndATapOpensTheLink() {
		storeTwo();
		BookMarksListActivity bookmarks = Robolectric.buildActivity(BookMarksListActivity.class).setup().get();
		ListView list = (ListView) bookmarks.findViewById(R.id.bookmarks_listview);
		assertEquals(View.GONE, bookmarks.findViewById(R.id.defaulterror).getVisibility());
		// Second was stored last, so it is row 0 and First is row 1.
		assertEquals("Second", rowText(list, 0, R.id.bookmarks_title));
		assertEquals("http://first.test/", rowText(list, 1, R.id.bookmarks_link));

		// Tapping row 1 opens WebActivity with that row's link and finishes the list screen.
		list.getChildAt(1).performClick();
		Intent opened = shadowOf(bookmarks).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("http://first.test/", opened.getStringExtra("url"));
		assertTrue(bookmarks.isFinishing());
	}

	@Test
	public void editDialogSavesOnOkKeepsOnCancelAndDeleteRemovesTheRow() {
		storeTwo();
		BookMarksListActivity bookmarks = Robolectric.buildActivity(BookMarksListActivity.class).setup().get();
		ListView list = (ListView) bookmarks.findViewById(R.id.bookmarks_listview);

		// Row 0 is Second, stored as id 2, so the dialog opens filled with its title and link.
		list.getChildAt(0).findViewById(R.id.edit_bookmark).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		EditText title = (EditText) dialog.findViewById(R.id.bookmark_name_editor);
		EditText link = (EditText) dialog.findViewById(R.id.bookmark_url_editor);
		assertEquals("Second", title.getText().toString());
		assertEquals("http://second.test/", link.getText().toString());
		title.setText("Renamed");
		link.setText("http://renamed.test/");
		// OK writes both edited fields to id 2; the store changes at once, the row after the idle.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Renamed", store.getBookMark(2).getTitle());
		assertEquals("http://renamed.test/", rowText(list, 0, R.id.bookmarks_link));

		list.getChildAt(1).findViewById(R.id.edit_bookmark).performClick();
		dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.bookmark_name_editor)).setText("Not kept");
		// Cancel discards the typed title: id 1 and its row keep First.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("First", store.getBookMark(1).getTitle());
		assertEquals("First", rowText(list, 1, R.id.bookmarks_title));

		// Delete removes id 2 from the store at once (the count is checked before the idle), while
		// the list loses the row only once the looper runs.
		list.getChildAt(0).findViewById(R.id.delete_bookmark).performClick();
		assertEquals(1, store.getAllBooks().getCount());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, list.getChildCount());
		assertEquals("First", rowText(list, 0, R.id.bookmarks_title));
	}

	@Test
	public void storeKeepsItsRules() {
		storeTwo();
		Cursor all = store.getAllBooks();
		all.moveToFirst();
		// Column 1 of the cursor holds the title, and rows come newest first.
		assertEquals("Second", all.getString(1));
		all.moveToNext();
		assertEquals("First", all.getString(1));

		// updateBookMark returns the number of rows changed: 1 for id 1, 0 for the absent id 99,
		// which adds no row, since after the delete below only one row is left.
		assertEquals(1, store.updateBookMark(new BookMark(1, "One", "http://one.test/")));
		assertEquals(0, store.updateBookMark(new BookMark(99, "None", "http://none.test/")));
		assertEquals("One", store.getBookMark(1).getTitle());
		assertEquals("http://one.test/", store.getBookMark(1).getLink());

		// A BookMark carrying only id 2, with null title and link, is enough to delete; id 1 keeps
		// its updated title.
		store.deleteBookMark(new BookMark(2));
		assertEquals(1, store.getAllBooks().getCount());
		assertEquals("One", store.getBookMark(1).getTitle());
	}
}
