/*
 * Serves one SQLite table of per-level player records through Android's ContentProvider interface.
 * A static UriMatcher sorts each URI into either the whole table or one row by numeric id. For the
 * row form, query, update and delete add that id as an extra WHERE term. Insert, update and delete
 * notify observers of the URI, and query registers its cursor for those notifications. The nested
 * helper builds the table from the names in CandyFarmColumns, and raising DATABASE_VERSION drops
 * and recreates it.
 */
package com.selvavio.candyfarm;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;

public class CandyFarmContentProvider extends ContentProvider {
	private static final String TAG = "SlicePointContentProvider";
	private static final boolean DEBUG = false;

	private static final String DATABASE_NAME = "candyfarm.db";
	/**
	 * Raising this number makes onUpgrade drop and recreate the table, so every stored row is
	 * lost.
	 */
	private static final int DATABASE_VERSION = 6;

	private static final String CANDYFARM_TABLE_NAME = "candyfarm";

	/**
	 * Maps each exposed column to itself. Once a query builder has this map, a requested column
	 * that is missing from it is rejected, and a null projection returns every mapped column.
	 */
	private static HashMap<String, String> sCandyFarmProjectionMap;

	/**
	 * Match codes returned by sUriMatcher: CANDYFARM for the collection path and CANDYFARM_ID for
	 * the collection path plus a numeric id.
	 */
	private static final int CANDYFARM = 1;
	private static final int CANDYFARM_ID = 2;

	private static final UriMatcher sUriMatcher;

	/**
	 * This class helps open, create, and upgrade the database file.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Every column except result is NOT NULL, so an insert must supply all of them.
			// AUTOINCREMENT keeps SQLite from reusing ids of deleted rows.
			db.execSQL("CREATE TABLE " + CANDYFARM_TABLE_NAME + " ("
					+ CandyFarmColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
					+ CandyFarmColumns.REAL_LEVEL + " INTEGER NOT NULL,"
					+ CandyFarmColumns.STAGE + " INTEGER NOT NULL,"
					+ CandyFarmColumns.LEVEL + " INTEGER NOT NULL,"
					+ CandyFarmColumns.STAR + " INTEGER NOT NULL,"
					+ CandyFarmColumns.SOLVED + " INTEGER NOT NULL,"
					+ CandyFarmColumns.RESULT_SOLVED + " INTEGER NOT NULL,"
					+ CandyFarmColumns.PLAYER + " INTEGER NOT NULL,"
					+ CandyFarmColumns.RESULT + " TEXT" 
					+ ");");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Drops the table whatever the old and new versions are, then rebuilds it empty.
			db.execSQL("DROP TABLE IF EXISTS " + CANDYFARM_TABLE_NAME);
			onCreate(db);
		}
	}

	private DatabaseHelper mOpenHelper;

	@Override
	public boolean onCreate() {
		mOpenHelper = new DatabaseHelper(getContext());
		// Opening the database here creates or upgrades the file when the provider starts, not on
		// the first query.
		mOpenHelper.getWritableDatabase();
		if (mOpenHelper == null) {
			Log.e(TAG, "datebasehelper create failed");
		}
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		// Rebuilds the helper lazily if it is absent, so every entry point has a database to open.
		if (mOpenHelper == null) {
			mOpenHelper = new DatabaseHelper(getContext());
		}

		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

		switch (sUriMatcher.match(uri)) {
		case CANDYFARM:
			qb.setTables(CANDYFARM_TABLE_NAME);
			qb.setProjectionMap(sCandyFarmProjectionMap);
			break;

		case CANDYFARM_ID:
			qb.setTables(CANDYFARM_TABLE_NAME);
			qb.setProjectionMap(sCandyFarmProjectionMap);
			// The "#" pattern only matches a numeric segment, so segment 1 is the row id. For
			// example, .../candyfarm/7 adds "_id=7", and the builder ANDs this with the caller's
			// selection.
			qb.appendWhere(CandyFarmColumns._ID + "="
					+ uri.getPathSegments().get(1));
			break;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		SQLiteDatabase db = mOpenHelper.getReadableDatabase();

		Cursor c = qb.query(db, // The database to query
				projection, // The columns to return from the query
				selection, // The columns for the where clause
				selectionArgs, // The values for the where clause
				null, // don't group the rows
				null, // don't filter by row groups
				sortOrder // the requested sort order
		);

		// Ties the cursor to this URI so that notifyChange calls from insert, update and delete
		// tell its observers to re-query.
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	@Override
	public String getType(Uri uri) {
		String s;
		// Returns the dir type for the collection and the item type for a single row; any other
		// URI throws.
		switch (sUriMatcher.match(uri)) {
		case CANDYFARM:
			s = CandyFarmColumns.CONTENT_TYPE;
			break;
		case CANDYFARM_ID:
			s = CandyFarmColumns.CONTENT_ITEM_TYPE;
			break;
		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		return s;
	}

	@Override
	public Uri insert(Uri uri, ContentValues initialValues) {
		if (mOpenHelper == null) {
			mOpenHelper = new DatabaseHelper(getContext());
			Log.e(TAG, "reinit the database");
		}

		// Only the collection URI accepts inserts; an insert on a row URI throws.
		if (sUriMatcher.match(uri) != CANDYFARM) {
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		ContentValues values;
		if (initialValues != null) {
			// Works on a copy, so the caller's ContentValues object is left unchanged.
			values = new ContentValues(initialValues);
		} else {
			values = new ContentValues();
		}

		long rowId;

		SQLiteDatabase db = mOpenHelper.getWritableDatabase();

		// SQLiteDatabase.insert returns -1 on failure and the new row id on success.
		rowId = db.insert(CANDYFARM_TABLE_NAME,
				CandyFarmColumns._ID, values);
		// On success, the row id is appended to the base URI, for example row 12 gives
		// .../candyfarm/12; observers of that URI are notified and the URI is returned. A failed
		// insert throws SQLException.
		if (rowId > 0) {
			Uri noteUri = ContentUris.withAppendedId(
					CandyFarmColumns.CONTENT_URI, rowId);
			getContext().getContentResolver().notifyChange(noteUri, null);
			return noteUri;
		}
		throw new SQLException("Failed to insert row into " + uri);
	}

	@Override
	public int delete(Uri uri, String where, String[] whereArgs) {
		if (mOpenHelper == null) {
			mOpenHelper = new DatabaseHelper(getContext());
		}
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		int count;
		switch (sUriMatcher.match(uri)) {
		case CANDYFARM:
			count = db.delete(CANDYFARM_TABLE_NAME, where, whereArgs);
			break;

		case CANDYFARM_ID:
			// The caller's clause is wrapped in parentheses so that an OR inside it cannot escape
			// the id limit. For example, id 3 with "star=1 OR star=2" becomes "_id=3 AND (star=1
			// OR star=2)".
			String noteId = uri.getPathSegments().get(1);
			count = db
					.delete(CANDYFARM_TABLE_NAME,
							CandyFarmColumns._ID + "=" + noteId
									+ (!TextUtils.isEmpty(where) ? " AND ("
											+ where + ')' : ""), whereArgs);
			break;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		// Observers are notified even when no row was deleted.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	@Override
	public int update(Uri uri, ContentValues values, String where,
			String[] whereArgs) {
		if (mOpenHelper == null) {
			mOpenHelper = new DatabaseHelper(getContext());
		}
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		int count;
		switch (sUriMatcher.match(uri)) {
		case CANDYFARM:
			count = db.update(CANDYFARM_TABLE_NAME, values, where,
					whereArgs);
			break;

		case CANDYFARM_ID:
			// Applies the same id-plus-parenthesised-where combination as delete, so only the
			// addressed row can change.
			String noteId = uri.getPathSegments().get(1);

			count = db
					.update(CANDYFARM_TABLE_NAME,
							values,
							CandyFarmColumns._ID
									+ "="
									+ noteId
									+ (!TextUtils.isEmpty(where) ? " AND ("
											+ where + ')' : ""), whereArgs);
			break;

		default:
			throw new IllegalArgumentException("Unknown URI " + uri);
		}

		// Notifies observers of the URI that was passed in, even when count is 0.
		getContext().getContentResolver().notifyChange(uri, null);
		return count;
	}

	static {
		// Built once when the class loads; a URI with any other path makes match() return
		// NO_MATCH.
		sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		sUriMatcher.addURI(CandyFarmColumns.AUTHORITY, "candyfarm", CANDYFARM);
		sUriMatcher.addURI(CandyFarmColumns.AUTHORITY, "candyfarm/#",
				CANDYFARM_ID);
		// Lists every table column, so callers may request any of them but nothing else.
		sCandyFarmProjectionMap = new HashMap<String, String>();
		sCandyFarmProjectionMap.put(CandyFarmColumns._ID, CandyFarmColumns._ID);
		sCandyFarmProjectionMap.put(CandyFarmColumns.REAL_LEVEL, CandyFarmColumns.REAL_LEVEL);
		sCandyFarmProjectionMap.put(CandyFarmColumns.STAGE, CandyFarmColumns.STAGE);
		sCandyFarmProjectionMap.put(CandyFarmColumns.LEVEL, CandyFarmColumns.LEVEL);
		sCandyFarmProjectionMap.put(CandyFarmColumns.STAR, CandyFarmColumns.STAR);
		sCandyFarmProjectionMap.put(CandyFarmColumns.SOLVED, CandyFarmColumns.SOLVED);
		sCandyFarmProjectionMap.put(CandyFarmColumns.RESULT_SOLVED,
				CandyFarmColumns.RESULT_SOLVED);
		sCandyFarmProjectionMap.put(CandyFarmColumns.RESULT, CandyFarmColumns.RESULT);
		sCandyFarmProjectionMap.put(CandyFarmColumns.PLAYER, CandyFarmColumns.PLAYER);
		
	}
}
