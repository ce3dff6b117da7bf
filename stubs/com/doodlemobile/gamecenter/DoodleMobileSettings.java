// Stand-in for the Doodle game center SDK (com.doodlemobile.gamecenter), a game's server not available here.
package com.doodlemobile.gamecenter;

import android.content.Context;

/**
 * The game center's settings, one for the application.
 */
public class DoodleMobileSettings {
	private static DoodleMobileSettings instance;

	public static synchronized DoodleMobileSettings getInstance(Context context) {
		if (instance == null) {
			instance = new DoodleMobileSettings();
		}
		return instance;
	}
}
