// Stand-in for the Doodle game center SDK (com.doodlemobile.gamecenter), a game's server not available here.
package com.doodlemobile.gamecenter.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.doodlemobile.gamecenter.api.APICode;
import com.doodlemobile.gamecenter.api.SubmitScore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Sends requests to the game center. Without an active network it fails with
 * NETWORK_UNREACHABLE; otherwise the stand-in keeps the score in its own store.
 */
public class Client {
	private static final List<Integer> scores = Collections.synchronizedList(new ArrayList<Integer>());
	private static volatile int errorCode = APICode.SUCCESS;

	public static boolean connect(Context context, SubmitScore request) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
		if (network == null || !network.isConnected()) {
			errorCode = APICode.NETWORK_UNREACHABLE;
			return false;
		}
		scores.add(request.score);
		errorCode = APICode.SUCCESS;
		return true;
	}

	public static int getErrorCode() {
		return errorCode;
	}

	/** The scores submitted so far, oldest first. */
	public static List<Integer> getSubmittedScores() {
		return scores;
	}
}
