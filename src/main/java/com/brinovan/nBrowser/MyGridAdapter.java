/*
 * Adapter for the grid of one portal section, backed by the list it is given without copying. The
 * position doubles as the item id, and PortalTest's click on position 1 opens that entry's link.
 */
package com.brinovan.nBrowser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One grid cell per entry of a portal section, showing the entry's name.
 */
public class MyGridAdapter extends BaseAdapter {

	private ArrayList<InnerContent> innerContents;
	private Context context;

	public MyGridAdapter(ArrayList<InnerContent> innerContents, Context context) {
		this.innerContents = innerContents;
		this.context = context;
	}

	@Override
	public int getCount() {
		return innerContents.size();
	}

	@Override
	public InnerContent getItem(int position) {
		return innerContents.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled cell when the grid offers one; otherwise inflates grid_item without
		// attaching it, leaving that to the grid. The cast below needs grid_item's root to be a
		// TextView.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.grid_item, parent, false);
		}
		((TextView) convertView).setText(getItem(position).innerName);
		return convertView;
	}
}
