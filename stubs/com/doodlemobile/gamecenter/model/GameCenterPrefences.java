// Stand-in for the Doodle game center SDK (com.doodlemobile.gamecenter), a game's server not available here.
package com.doodlemobile.gamecenter.model;

/**
 * Whether the game center has not been opened yet.
 */
public class GameCenterPrefences {
	private static boolean isFirstOpen = true;

	public static boolean getIsFirstOpen() {
		return isFirstOpen;
	}

	public static void setIsFirstOpen(boolean firstOpen) {
		isFirstOpen = firstOpen;
	}
}
