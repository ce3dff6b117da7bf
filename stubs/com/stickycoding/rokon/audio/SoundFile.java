// Stand-in for the Rokon 2D engine (com.stickycoding.rokon), which is not available here.
package com.stickycoding.rokon.audio;

/**
 * One sound effect. The stand-in plays nothing; it only knows whether it is playing.
 */
public class SoundFile {
	public final String path;
	private boolean playing;

	public SoundFile(String path) {
		this.path = path;
	}

	public void play() {
		playing = !RokonAudio.mute;
	}

	public void playContinuous() {
		playing = !RokonAudio.mute;
	}

	public void stop() {
		playing = false;
	}

	public boolean isPlaying() {
		return playing;
	}
}
