/*
 * Opens a local SQLite database with one table of date strings and offers row-level insert,
 * update, delete and query calls on it. open must be called before any other method because each
 * operation uses the database handle it creates. close releases the helper, the database and the
 * last cursor handed out.
 */
package com.pelnonex.icarus.free.etc;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Database access helper for the attendance table: basic insert, delete,
 * query and update operations returning Cursors.
 */
public class SqliteManager { 

	public static final String KEY_ROWID = "_id";		// 인텍스 (자동으로 순차적으로 증가)
	public static final String DATABASE_NAME = "Astrowings";
	public static final String DATABASE_TABLE = "AttendanceInfo";
	
	private static final String Key_Date = "Date";

	private static final String CLASS_NAME = "SqlManager.class";
	private static final String DATABASE_CREATE = 
		    "CREATE TABLE " + 
		    DATABASE_TABLE + 
		    " (_id integer primary key autoincrement not null, Date text);";

	/**
	 * Raising this above the version stored on the device makes onUpgrade drop the table, so all
	 * saved dates are lost.
	 */
	private static final int DATABASE_VERSION = 7;	// 데이터베이스 버전
	private final Context mCtx;						// 컨텍스트

	// 데이터베이스에서 테이블을 생성하고 수정을 담당
	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Runs only when the database file does not exist yet, and again from onUpgrade.
			db.execSQL(DATABASE_CREATE);
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w(CLASS_NAME, "Upgrading database from version " + oldVersion + " to " + newVersion	+ ", which will destroy all old data");
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);
			onCreate(db);
		}
	}
	
  private DatabaseHelper mDbHelper;
  private SQLiteDatabase mDb;
  /**
   * Each fetch overwrites this, so close only closes the most recently returned cursor; callers
   * own any earlier ones.
   */
  private Cursor mCursor;

  public SqliteManager(Context ctx) {
    this. mCtx = ctx;
  }

  public SqliteManager open() throws SQLException {
    mDbHelper = new DatabaseHelper(mCtx);
    mDb = mDbHelper.getWritableDatabase();
    return this;
  }
  
  public void close() {
	  if ( mDbHelper != null ) {
		 mDbHelper.close();
	  }
	  if ( mDb != null ) {
		 mDb.close();
	  }
	  if ( mCursor != null ) {
		 mCursor.close();
	  }
	  
  }

  public long insertRow(String _Date) {
    ContentValues initialValues = new ContentValues();
    initialValues.put(Key_Date, _Date);
    // Returns the new _id, or -1 if the insert failed.
    return mDb.insert(DATABASE_TABLE, null, initialValues);
  }
  
  public void deleteTable() {
	  try {
		  // Removes every row but keeps the table; with AUTOINCREMENT, new ids continue past the
		  // highest one used before.
		  mDb.execSQL("DELETE FROM " + DATABASE_TABLE);
	  }catch(Exception e){
	  }
  }

  public boolean deleteRow(long rowId) {
    // The id is joined into the WHERE text, so 5 gives _id=5; true means a row was removed.
    return mDb.delete(DATABASE_TABLE, KEY_ROWID + "=" + rowId, null) > 0;
  }

  public Cursor fetchRow(long rowID) throws SQLException {
		mCursor =
	  	 mDb.query(true, DATABASE_TABLE, 
		          new String[] {	KEY_ROWID, 
	  	        		  			Key_Date }, 
                  KEY_ROWID + "=" + rowID,
                  null,
                  null, null, null, null);
		  if (mCursor != null) {
			  // Moves onto the matching row; when no row has that id the cursor is empty, so
			  // callers should check its count.
			  mCursor.moveToFirst();
		  }
		  return mCursor;
  }

  public Cursor fetchAllRow() {
    // Newest rows come first, since autoincrement ids grow with each insert.
    mCursor = mDb.query(DATABASE_TABLE, new String[] {	KEY_ROWID,
  		  												Key_Date }, 
  		  												null,
    		                null,
    		                null, null, KEY_ROWID + " DESC");
    return mCursor;
  }

  public Cursor fetchRow() {
	mCursor = mDb.rawQuery("Select * from " + DATABASE_TABLE, null );
	return mCursor;
  }

  public boolean updateRow(long rowId, String _Date) {
    ContentValues args = new ContentValues();
    args.put(Key_Date, _Date);
    return mDb.update(DATABASE_TABLE, args, KEY_ROWID + "=" + rowId, null) > 0;
  }
}
