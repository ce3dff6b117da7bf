// Stand-in for the Rokon 2D engine (com.stickycoding.rokon), which is not available here.
package com.stickycoding.rokon;

/**
 * One sheet holding many textures, read from the assets at the path given; the regions are given
 * by the code that builds them.
 */
public class FTexturesAtlas extends Texture {
	public FTexturesAtlas(String file) {
		super(file, file);
	}

	/** Closes the sheet: every region has been given. Nothing is uploaded here. */
	public void complete() {
	}
}
