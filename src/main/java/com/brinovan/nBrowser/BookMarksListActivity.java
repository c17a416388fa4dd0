/*
 * Lists the saved bookmarks through MyBookMarksAdapter and shows an empty-state text when there
 * are none. While this screen is in front, the floating overlay button from the service is added
 * in onResume and removed again in onPause. Pressing back plays a custom slide transition.
 */
package com.brinovan.nBrowser;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.ListView;
import android.widget.TextView;

public class BookMarksListActivity extends ActionBarActivity {
	
	private ListView listView;
	private TextView defaulttext;
	private MyBookMarksAdapter adapter;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bookmarks_activity);
		listView = (ListView)findViewById(R.id.bookmarks_listview);
		defaulttext = (TextView) findViewById(R.id.defaulterror);
		adapter=new MyBookMarksAdapter(this);
	    listView.setAdapter(adapter);
	    // As the list's empty view, the empty-state text is shown exactly while there are no rows.
	    listView.setEmptyView(defaulttext);
		
	}

	@Override
	public void onBackPressed()
	{
	      super.onBackPressed();
	      // The transition is set after super.onBackPressed has finished the activity, so it
	      // applies to this closing.
	      overridePendingTransition( R.anim.open_main, R.anim.close_next);
	     
	}
    @Override
    protected void onPause() {
        super.onPause();
        try
        {   MyApplication.getmService().remove();        	
        } catch (Exception e) {

		}
    }

    @Override
    protected void onResume() {
        super.onResume();
        try
        {
        	// addView throws if the overlay is already attached to a window; the catch ignores
        	// this as well.
        	MyApplication.getmService().add();
        }
        catch (Exception e) {

		}
    }

}
