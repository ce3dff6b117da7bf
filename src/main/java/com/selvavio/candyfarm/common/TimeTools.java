/*
 * Times one section at a time: begin records start time and tag, and end logs elapsed milliseconds
 * under that tag.
 */
package com.selvavio.candyfarm.common;

import android.util.Log;

public class TimeTools {
	private static long mBeginTime;
	private static String mFunctionName;

	public static void begin(String functionName) {
		mBeginTime = System.currentTimeMillis();
		mFunctionName = functionName;
	}

	public static void end() {
		Log.w(mFunctionName, "Function execute: " + (System.currentTimeMillis() - mBeginTime) + "ms");
	}
}
