/*
 * Stores bookmarks in SQLite, in one table with an autoincrement id, a title and a link, inside
 * the "NewsDB" database. add, get, update and delete each open the database, run one statement and
 * close it. getAllBooks returns an open cursor ordered by id descending, and the caller must close
 * it. An upgrade drops the table and creates it again, which discards every stored bookmark.
 */
package com.brinovan.nBrowser;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDatabaseHelper extends SQLiteOpenHelper {

	private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "NewsDB";
    private static final String TABLE_BOOKMARKS = "bookMarks";
    private static final String KEY_ID = "id";
    private static final String KEY_LINK = "link";
    private static final String KEY_TITLE = "title";
    /**
     * This order (id, title, link) is what the index reads in getBookMark rely on.
     */
    private static final String[] COLUMNS = {KEY_ID,KEY_TITLE,KEY_LINK};
    
	public MyDatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION); 
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
		// With AUTOINCREMENT, SQLite does not reuse the ids of deleted rows.
		String CREATE_BOOK_TABLE = "CREATE TABLE " + TABLE_BOOKMARKS + " ( " +
                KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "+ KEY_TITLE + " TEXT, " + KEY_LINK + " TEXT )";
        db.execSQL(CREATE_BOOK_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS bookMarks");
        onCreate(db);

	}
	/**
	 * The bookmark's id is ignored here; SQLite assigns a new one.
	 */
	public void addBookMark(BookMark bookMark){

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_TITLE, bookMark.getTitle()); // get title 
        values.put(KEY_LINK, bookMark.getLink()); // get link
        db.insert(TABLE_BOOKMARKS, null, values);
        db.close();
    }
	public BookMark getBookMark(int id){
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = 
        		db.query(TABLE_BOOKMARKS, 
                        COLUMNS, 
                        " id = ?", 
                        new String[] { String.valueOf(id) }, 
                        null, 
                        null, 
                        null, 
                        null);
        // A row with this id is expected to exist; its fields are read from the first row.
        if (cursor != null)
            cursor.moveToFirst();
        BookMark bookMark = new BookMark();
        bookMark.setId(Integer.parseInt(cursor.getString(0)));
        bookMark.setTitle(cursor.getString(1));
        bookMark.setLink(cursor.getString(2));
        cursor.close();
             
        return bookMark;
    }
	public Cursor getAllBooks() {
      String query = "SELECT  * FROM " + TABLE_BOOKMARKS +" ORDER BY id DESC ";
      // The database is not closed here, because the returned cursor still reads from it.
      SQLiteDatabase db = this.getWritableDatabase();
      return db.rawQuery(query, null);
    }
    
	/**
	 * Matches the row by id and returns the number of rows changed, which is 0 when no row has
	 * that id.
	 */
	public int updateBookMark(BookMark bookMark) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_TITLE, bookMark.getTitle()); // get title 
        values.put(KEY_LINK, bookMark.getLink()); // get link
        // updating row
        int i = db.update(TABLE_BOOKMARKS, //table
                values, // column/value
                KEY_ID+" = ?", // selections
                new String[] { String.valueOf(bookMark.getId()) }); //selection arg
        db.close();
        return i;
    }
	   /**
	    * Only the id is used; the title and link of the argument are ignored.
	    */
	   public void deleteBookMark(BookMark bookMark) {
	        SQLiteDatabase db = this.getWritableDatabase();
	        db.delete(TABLE_BOOKMARKS, KEY_ID+" = ?",new String[] { String.valueOf(bookMark.getId()) });
	        db.close();
}
}
