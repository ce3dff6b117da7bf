// Stand-in for the Rokon 2D engine (com.stickycoding.rokon), which is not available here.
package com.stickycoding.rokon.audio;

import android.media.MediaPlayer;

/**
 * The engine's music player. The stand-in holds a player but plays no file.
 */
public class RokonMusic {
	private static MediaPlayer player;

	public static void play(String musicName, boolean loop) {
		if (player == null) {
			player = new MediaPlayer();
		}
	}

	public static void play() {
	}

	public static void pause() {
	}

	public static void stop() {
	}

	public static void releasePlayer() {
		if (player != null) {
			player.release();
			player = null;
		}
	}

	public static MediaPlayer getMediaPlayer() {
		return player;
	}
}
