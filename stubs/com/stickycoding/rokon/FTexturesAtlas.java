// Stand-in for the Rokon 2D engine (com.stickycoding.rokon), which is not available here.
package com.stickycoding.rokon;

import java.util.ArrayList;

/**
 * One sheet holding many textures, read from the assets at the path given; the regions are given
 * by the code that builds them.
 */
public class FTexturesAtlas extends Texture {
	private final ArrayList<FTexture> textures = new ArrayList<FTexture>();

	public FTexturesAtlas(String file) {
		super(file, file);
	}

	void add(FTexture texture) {
		textures.add(texture);
	}

	/** Closes the sheet: every region has been given. Nothing is uploaded here. */
	public void complete() {
	}
}
