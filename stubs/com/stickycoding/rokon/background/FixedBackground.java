// Stand-in for the Rokon 2D engine (com.stickycoding.rokon), which is not available here.
package com.stickycoding.rokon.background;

import com.stickycoding.rokon.Texture;

/**
 * A background of one texture that does not move with the camera.
 */
public class FixedBackground extends Background {
	public final Texture texture;

	public FixedBackground(Texture texture) {
		this.texture = texture;
	}
}
