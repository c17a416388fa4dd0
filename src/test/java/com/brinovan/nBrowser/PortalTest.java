/*
 * Checks the portal list that HomeActivity shows, and that a failed JSON parse keeps the section
 * data already loaded into HeaderContent's static fields.
 */
package com.brinovan.nBrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PortalTest {

	@Test
	public void expandedSectionShowsItsEntriesAndATapOpensTheEntryLink() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ExpandableListView list = (ExpandableListView) home.findViewById(R.id.portal_list);
		list.expandGroup(1);
		shadowOf(Looper.getMainLooper()).idle();

		// After expanding group 1 the children are group 0, group 1 and its grid, so index 2 is
		// that section's grid.
		GridView grid = (GridView) list.getChildAt(2).findViewById(R.id.child_grid);
		assertEquals(2, grid.getChildCount());
		assertEquals("Wikipedia", ((TextView) grid.getChildAt(0)).getText().toString());
		assertEquals("OpenStreetMap", ((TextView) grid.getChildAt(1)).getText().toString());

		// Clicking position 1 opens WebActivity with that entry's link.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		Intent opened = shadowOf(home).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("https://www.openstreetmap.org/", opened.getStringExtra("url"));
	}

	@Test
	public void malformedDataLeavesTheEarlierSections() {
		ReadJSON readJSON = new ReadJSON(RuntimeEnvironment.getApplication());
		readJSON.getData();
		ArrayList<String> sections = HeaderContent.headerName;

		// The array is cut off, so parsing fails; the static fields keep the list object and size
		// from getData.
		readJSON.readJson("{\"categories\": [");

		assertSame(sections, HeaderContent.headerName);
		assertEquals(3, HeaderContent.headerDataSize);
	}
}
