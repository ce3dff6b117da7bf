// Stand-in for the Rokon 2D engine (com.stickycoding.rokon), which is not available here.
package com.stickycoding.rokon.audio;

/**
 * The engine's sound effects. The stand-in plays nothing.
 */
public class RokonAudio {
	public static boolean mute;
	private float masterVolume = 1;

	public void setMasterVolume(float volume) {
		masterVolume = volume;
	}

	public SoundFile createSoundFile(String path) {
		return new SoundFile(path);
	}

	public void destroy() {
	}
}
