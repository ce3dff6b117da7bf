// Stand-in for the Rokon 2D engine (com.stickycoding.rokon), which is not available here.
package com.stickycoding.rokon.audio;

import android.media.MediaPlayer;

/**
 * The engine's music player. The stand-in holds a player but plays no file.
 */
public class RokonMusic {
	private static MediaPlayer player;
	private static String name;
	private static boolean playing;

	public static void play(String musicName, boolean loop) {
		name = musicName;
		if (player == null) {
			player = new MediaPlayer();
		}
		playing = true;
	}

	public static void play() {
		if (player != null) {
			playing = true;
		}
	}

	public static void pause() {
		playing = false;
	}

	public static void stop() {
		playing = false;
	}

	public static boolean isPlaying() {
		return playing;
	}

	public static String getName() {
		return name;
	}

	public static void releasePlayer() {
		if (player != null) {
			player.release();
			player = null;
		}
		playing = false;
	}

	public static MediaPlayer getMediaPlayer() {
		return player;
	}
}
