// Stand-in for the Doodle game center SDK (com.doodlemobile.gamecenter), a game's server not available here.
package com.doodlemobile.gamecenter.api;

/**
 * Results of a call to the game center.
 */
public class APICode {
	public static final int SUCCESS = 0;
	public static final int ERROR = 1;
	public static final int NETWORK_UNREACHABLE = 2;
}
