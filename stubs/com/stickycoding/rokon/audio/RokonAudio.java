// Stand-in for the Rokon 2D engine (com.stickycoding.rokon), which is not available here.
package com.stickycoding.rokon.audio;

import com.stickycoding.rokon.Rokon;

import java.io.IOException;

/**
 * The engine's sound effects. The stand-in opens each sound file in the assets, and plays nothing.
 */
public class RokonAudio {
	public static boolean mute;
	private float masterVolume = 1;

	public void setMasterVolume(float volume) {
		masterVolume = volume;
	}

	public SoundFile createSoundFile(String path) {
		try {
			Rokon.getActivity().getAssets().open(path).close();
		} catch (IOException e) {
			throw new IllegalStateException("No sound file " + path, e);
		}
		return new SoundFile(path);
	}

	public void destroy() {
	}
}
