/*
 * Feeds an expandable list of link groups from HeaderContent. Each group shows its display name
 * parsed as HTML and has exactly one child, a GridView of that group's InnerContent entries shown
 * through MyGridAdapter. The child sets the grid's height itself from the list width, so every row
 * of cells fits in the list. Tapping a cell opens its link in WebActivity with a slide transition.
 */
package com.brinovan.nBrowser;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;

public class MyExpandableListAdapter extends BaseExpandableListAdapter {

	/**
	 * This must be an ActionBarActivity, because the cell click casts it to set the transition.
	 */
	private Context context;
	
	public MyExpandableListAdapter(Context context) {
		this.context = context;
	}
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Child data is not served here; getChildView reads HeaderContent directly.
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		 ViewGroup item = getViewGroupChild(convertView, parent);
		 final GridView gridView = (GridView) item.findViewById(R.id.child_grid);
		 // headerName gives the group's name at this position, and that name is the key into
		 // innerMap.
		 final ArrayList<InnerContent> innerContents=HeaderContent.innerMap.get(HeaderContent.headerName.get(groupPosition));
		 gridView.setAdapter(new MyGridAdapter(innerContents, context));
		 
		 // Column width, row height and spacing are set in dp and converted to pixels using the
		 // screen density.
		 final float COL_WIDTH = 100 * context.getResources().getDisplayMetrics().density;
		    final float ROW_HEIGHT = 45 * context.getResources().getDisplayMetrics().density;
		    final float SPACING = 10 * context.getResources().getDisplayMetrics().density;
		    
		 // For example, at density 2 and a parent width of 720 px, the spacing is 20 and the
		 // column width is 200, so floor((720 - 40) / 220) = 3 columns.
		 final int colCount = (int) Math.floor((parent.getWidth() - 2*SPACING) / (COL_WIDTH + SPACING));
		 // Continuing the example, 7 items make ceil(7 / 3) = 3 rows, each 90 + 20 = 110 px, so
		 // the grid height is 330 px.
		 final int GRID_HEIGHT = Math.round(((int) Math.ceil((double) innerContents.size() / colCount) * (ROW_HEIGHT + SPACING)));
		 gridView.getLayoutParams().height = GRID_HEIGHT;
		 gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view,int position, long id) {
				 context.startActivity(new Intent(context,WebActivity.class)
				 .putExtra("url", innerContents.get(position).innerLink));
				 ((ActionBarActivity) context).overridePendingTransition( R.anim.open_next, R.anim.close_main );
			}
		});
	  return item;
	}

    /**
     * A recycled view is reused only if it is a ViewGroup; otherwise a new grid layout is
     * inflated.
     */
    private ViewGroup getViewGroupChild(View convertView, ViewGroup parent) {
        if ( convertView instanceof ViewGroup ) {
            return (ViewGroup) convertView;
        } else {
        	Context context = parent.getContext();
       		return (ViewGroup) LayoutInflater.from(context).inflate(R.layout.grid_list, parent, false);
        }
    }

	@Override
	public int getChildrenCount(int groupPosition) {
		// Every group has exactly one child, the grid.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return HeaderContent.headerName.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		// The group count comes from headerDataSize, not from headerName's size, so the two must
		// agree.
		return HeaderContent.headerDataSize;
	}

	@Override
	public long getGroupId(int groupPosition) {
		
		return groupPosition;
	}

	       
	@Override
	 public View getGroupView(final int groupPosition, final boolean isExpanded,
			   View convertView, final ViewGroup parent) {
		View item = getViewGroupGroup(convertView, parent);
		TextView text=(TextView)item.findViewById(R.id.expandable_main_text);
		final String currentName=HeaderContent.headerName.get(groupPosition);
		 // headerEnName maps the group name to the display text, which may contain HTML markup.
		 text.setText(Html.fromHtml(HeaderContent.headerEnName.get(currentName)));
		 return item;
	}
    private View getViewGroupGroup(View convertView, ViewGroup parent) {
        if ( convertView == null ) {
        	Context context = parent.getContext();
       		convertView = LayoutInflater.from(context).inflate(R.layout.expandable_list_header, parent, false);
        }
        return convertView;
    }
	@Override
	public boolean hasStableIds() {
		// Ids are positions, so they are not stable when the data changes.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
