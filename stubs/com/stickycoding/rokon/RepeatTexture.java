// Stand-in for the Rokon 2D engine (com.stickycoding.rokon), which is not available here.
package com.stickycoding.rokon;

/**
 * A texture drawn repeated across the object that shows it.
 */
public class RepeatTexture extends Texture {
	public RepeatTexture(String file) {
		super(file);
	}
}
