// Stand-in for the Doodle game center SDK (com.doodlemobile.gamecenter), a game's server not available here.
package com.doodlemobile.gamecenter;

import android.app.Activity;
import android.os.Bundle;

import com.doodlemobile.gamecenter.model.GameCenterPrefences;

/**
 * The game center's screens; the extra "classname" names the one to show.
 */
public class GameCenterActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GameCenterPrefences.setIsFirstOpen(false);
	}
}
