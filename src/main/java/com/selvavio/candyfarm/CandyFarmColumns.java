/*
 * Holds the column names, content authority, base URI and MIME types that the content provider and
 * its callers share. The private constructor means the class is only a holder of constants.
 */
package com.selvavio.candyfarm;

import android.net.Uri;
import android.provider.BaseColumns;

public class CandyFarmColumns implements BaseColumns {
	private CandyFarmColumns() {
	}

	/**
	 * Holds the same "_id" string as the inherited BaseColumns._ID, which the provider uses when
	 * it builds the table.
	 */
	public final static String ID = "_id";
	public final static String PLAYER = "player";
	public final static String LEVEL = "level";
	public final static String REAL_LEVEL = "reallevel";// 真实level值
	public final static String STAGE = "stage";
	public final static String STAR = "star";
	public final static String SOLVED = "solved";
	public final static String RESULT_SOLVED = "result_solved";
	public final static String RESULT = "result";
	
	public static final String AUTHORITY = "com.selvavio.candyfarm";

	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
			+ "/candyfarm");

	public static final String CONTENT_TYPE = "vnd.android.cursor.dir/candyfarm";
	public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/candyfarm";

	public static final String DEFAULT_SORT_ORDER = "modified DESC";
}
