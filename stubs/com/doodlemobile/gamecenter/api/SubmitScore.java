// Stand-in for the Doodle game center SDK (com.doodlemobile.gamecenter), a game's server not available here.
package com.doodlemobile.gamecenter.api;

import android.content.Context;

/**
 * A request that submits the player's score.
 */
public class SubmitScore {
	public final int score;

	public SubmitScore(Context context, int score) {
		this.score = score;
	}
}
