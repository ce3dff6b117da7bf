// Stand-in for the Rokon 2D engine (com.stickycoding.rokon), which is not available here.
package com.stickycoding.rokon;

import android.util.Log;

/**
 * The engine's log.
 */
public class Debug {
	private static final String TAG = "Rokon";

	public static void print(String message) {
		Log.i(TAG, message);
	}

	public static void error(String message) {
		Log.e(TAG, message);
	}
}
