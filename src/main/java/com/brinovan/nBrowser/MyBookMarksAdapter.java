/*
 * Binds the bookmarks table to a list. It holds one cursor from getAllBooks, ordered by id with
 * the newest first, and builds a BookMark for a row only when it is asked for. Each row has an
 * edit button that opens a dialog, a delete button, and a click that opens the link in WebActivity
 * and finishes the host activity. After any change, notifyDataSetChanged re-queries the table, so
 * counts and positions always come from the new cursor.
 */
package com.brinovan.nBrowser;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

public class MyBookMarksAdapter extends BaseAdapter {

	/**
	 * This must be an ActionBarActivity, because a row click casts it in order to finish it.
	 */
	private Context context;
	private Cursor cursor ;
	public MyBookMarksAdapter(Context context) {
		this.context = context;
		// HomeActivity.databaseHelper must already be set before this adapter is built.
		cursor=HomeActivity.databaseHelper.getAllBooks();
	
	}
	/**
	 * Caches a row's child views, found once when the row is inflated and stored as that row's
	 * tag.
	 */
	static class ViewHolder{
		ImageButton edit,delete;
		TextView title,link;
	}
	@Override
	public int getCount() {
		return cursor.getCount();
	}

	@Override
	public BookMark getItem(int position) {
		// This moves the one shared cursor. The columns are read by index as id, title and link,
		// matching the order in which the table was created; the id arrives as a string and is
		// parsed.
		cursor.moveToPosition(position);
		return new BookMark(Integer.parseInt(cursor.getString(0)),cursor.getString(1),cursor.getString(2));
	}

	@Override
	public long getItemId(int position) {
		// The returned id is the list position, not the bookmark's database id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
		LayoutInflater inflater = (LayoutInflater)parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);     
		convertView = inflater.inflate(R.layout.bookmarks_list_items, parent, false);
		holder=new ViewHolder();
		holder.edit = (ImageButton)convertView.findViewById(R.id.edit_bookmark);
		holder.delete = (ImageButton)convertView.findViewById(R.id.delete_bookmark);
		holder.title = (TextView)convertView.findViewById(R.id.bookmarks_title);
		holder.link = (TextView)convertView.findViewById(R.id.bookmarks_link);
		convertView.setTag(holder);
		} else
		    holder=(ViewHolder) convertView.getTag();
	    
	    // All three listeners are set again on every bind; otherwise a recycled row would still
	    // act on the bookmark it showed before.
	    final BookMark bookMark=getItem(position);
	    holder.title.setText(bookMark.getTitle());
	    holder.link.setText(bookMark.getLink());
	    
	    holder.edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bookMarkDialog(parent,bookMark);
			}
		});
	    
	    holder.delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			// Deletion matches on id only, so a BookMark that carries just the id is enough.
			HomeActivity.databaseHelper.deleteBookMark(new BookMark(bookMark.getId()));
			notifyDataSetChanged();
			}
		});
	    
	    convertView.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View view) {
				// WebActivity receives the bookmark's link in the "url" extra.
				context.startActivity(new Intent(context,WebActivity.class)
				.putExtra("url", bookMark.getLink()));	
				((ActionBarActivity) context).finish();
			}
		});
		
		return convertView;
	}
	@Override
	public void notifyDataSetChanged() {
		// A fresh query replaces the cursor, so the list reflects edits and deletions; the old one
		// is closed.
		cursor.close();
		cursor=HomeActivity.databaseHelper.getAllBooks();
		super.notifyDataSetChanged();
	}
	
	/**
	 * The dialog layout is inflated with the parent only for its layout params and is not attached
	 * to it. setCancelable(false) means only the two buttons can close the dialog.
	 */
	private void bookMarkDialog(final ViewGroup parent,final BookMark bookMark){
		// get the bookmark dialog view
		LayoutInflater li = LayoutInflater.from(context);
		View promptsView = li.inflate(R.layout.bookmark_dialog, parent,false);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		// set the dialog view to the alertdialog builder
		alertDialogBuilder.setView(promptsView);
		final EditText nameEditor = (EditText) promptsView.findViewById(R.id.bookmark_name_editor);
		nameEditor.setText(bookMark.getTitle());
		final EditText urlEditor = (EditText) promptsView.findViewById(R.id.bookmark_url_editor);
		urlEditor.setText(bookMark.getLink());
		// set dialog buttons
		alertDialogBuilder.setCancelable(false)
		.setPositiveButton("OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						// The update keeps the original id and saves both edited texts exactly as
						// typed, empty strings included.
						HomeActivity.databaseHelper.updateBookMark(new BookMark(bookMark.getId(),nameEditor.getText().toString(),urlEditor.getText().toString()));
						notifyDataSetChanged();
					}
				})
		.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						dialog.cancel();
					}
				});

		AlertDialog alertDialog = alertDialogBuilder.create();
		// show it
		alertDialog.show();
		
	}
}
