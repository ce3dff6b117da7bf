// Stand-in for the Doodle game center SDK (com.doodlemobile.gamecenter), a game's server not available here.
package com.doodlemobile.gamecenter;

import android.content.Context;
import android.util.Log;

/**
 * Game center sessions go to the log.
 */
public class DoodleMobile {
	public static void onStartSession(Context context, String appId) {
		Log.i("DoodleMobile", "session start");
	}
}
