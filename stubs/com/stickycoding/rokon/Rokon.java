// Stand-in for the Rokon 2D engine (com.stickycoding.rokon), which is not available here.
package com.stickycoding.rokon;

/**
 * Holds the activity the engine runs in.
 */
public class Rokon {
	public static RokonActivity currentActivity;

	public static RokonActivity getActivity() {
		return currentActivity;
	}
}
