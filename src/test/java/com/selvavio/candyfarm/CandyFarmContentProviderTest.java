/*
 * Checks the results content provider as an outside client would, through the Robolectric
 * application's ContentResolver. The insert helper writes one complete row for a player and level,
 * and count queries only the _id column under a selection. One test walks through inserting,
 * querying by row URI and by selection, updating, deleting and observing change notifications. The
 * other covers the two MIME types and the requests the provider refuses.
 */
package com.selvavio.candyfarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CandyFarmContentProviderTest {
	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	/**
	 * stage is fixed at 1 and level repeats realLevel; the result string is read back unchanged in
	 * the first test.
	 */
	private Uri insert(int player, int realLevel, int star) {
		ContentValues values = new ContentValues();
		values.put("reallevel", realLevel);
		values.put("stage", 1);
		values.put("level", realLevel);
		values.put("star", star);
		values.put("solved", 1);
		values.put("result_solved", 1);
		values.put("player", player);
		values.put("result", "+3 2 1 0 2");
		return resolver.insert(CandyFarmColumns.CONTENT_URI, values);
	}

	/**
	 * Closes the cursor before returning its row count; a null selection with no arguments counts
	 * every row.
	 */
	private int count(String selection, String... args) {
		Cursor cursor = resolver.query(CandyFarmColumns.CONTENT_URI, new String[] { "_id" },
				selection, args, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	@Test
	public void anotherAppReadsWritesAndDeletesResults() {
		final List<Uri> changes = new ArrayList<Uri>();
		resolver.registerContentObserver(CandyFarmColumns.CONTENT_URI, true,
				new ContentObserver(null) {
					@Override
					public void onChange(boolean selfChange, Uri uri) {
						changes.add(uri);
					}
				});
		Uri first = insert(1, 1, 3);
		insert(1, 2, 2);
		Uri other = insert(2, 1, 1);
		// Stripping the trailing /id from the returned URI must give back the table URI, so an
		// insert answers with CONTENT_URI plus a numeric row id.
		assertEquals(CandyFarmColumns.CONTENT_URI, Uri.parse(first.toString().replaceAll("/\\d+$", "")));

		Cursor cursor = resolver.query(first, new String[] { "player", "star", "result" }, null,
				null, null);
		assertTrue(cursor.moveToFirst());
		assertEquals(1, cursor.getInt(0));
		assertEquals(3, cursor.getInt(1));
		assertEquals("+3 2 1 0 2", cursor.getString(2));
		cursor.close();
		// Player 1 owns two rows, levels 1 and 2; player 2's row must not match.
		assertEquals(2, count("player = ?", "1"));
		cursor = resolver.query(CandyFarmColumns.CONTENT_URI, new String[] { "reallevel" },
				"player = ?", new String[] { "1" }, "reallevel DESC");
		assertTrue(cursor.moveToFirst());
		assertEquals(2, cursor.getInt(0));
		cursor.close();

		ContentValues values = new ContentValues();
		values.put("star", 1);
		// The selection update touches both of player 1's rows; the row-URI update then changes
		// only player 2's row, so exactly one row ends with star 3.
		assertEquals(2, resolver.update(CandyFarmColumns.CONTENT_URI, values, "player = ?",
				new String[] { "1" }));
		values.put("star", 3);
		assertEquals(1, resolver.update(other, values, null, null));
		assertEquals(1, count("star = ?", "3"));

		// Deleting by row URI removes one row, and deleting the table URI with no selection
		// removes the remaining two.
		assertEquals(1, resolver.delete(first, null, null));
		assertEquals(2, resolver.delete(CandyFarmColumns.CONTENT_URI, null, null));
		assertEquals(0, count(null));
		// Seven notifications, one for each of three inserts, two updates and two deletes; the
		// first is the row URI of the first insert.
		assertEquals(7, changes.size());
		assertEquals(ContentUris.withAppendedId(CandyFarmColumns.CONTENT_URI,
				ContentUris.parseId(first)), changes.get(0));
	}

	@Test
	public void typesAndBadRequests() {
		assertEquals(CandyFarmColumns.CONTENT_TYPE, resolver.getType(CandyFarmColumns.CONTENT_URI));
		// A URI ending in an id gets the item type even though no row 4 was checked for.
		assertEquals(CandyFarmColumns.CONTENT_ITEM_TYPE,
				resolver.getType(ContentUris.withAppendedId(CandyFarmColumns.CONTENT_URI, 4)));
		// A path other than the results table is refused with IllegalArgumentException, for both
		// query and delete.
		Uri bad = Uri.parse("content://" + CandyFarmColumns.AUTHORITY + "/levels");
		try {
			resolver.query(bad, null, null, null, null);
			fail();
		} catch (IllegalArgumentException expected) {
		}
		try {
			// Inserting into a row URI is refused as well.
			resolver.insert(ContentUris.withAppendedId(CandyFarmColumns.CONTENT_URI, 4),
					new ContentValues());
			fail();
		} catch (IllegalArgumentException expected) {
		}
		try {
			resolver.delete(bad, null, null);
			fail();
		} catch (IllegalArgumentException expected) {
		}
		// A row holding only reallevel is rejected with SQLException.
		ContentValues missing = new ContentValues();
		missing.put("reallevel", 1);
		try {
			resolver.insert(CandyFarmColumns.CONTENT_URI, missing);
			fail();
		} catch (SQLException expected) {
		}
		// None of the refused calls may leave a row behind, so the table reads empty.
		assertFalse(resolver.query(CandyFarmColumns.CONTENT_URI, null, null, null, null)
				.moveToFirst());
	}
}
