// Stand-in for the Rokon 2D engine (com.stickycoding.rokon), which is not available here.
package com.stickycoding.rokon;

/**
 * A region of an atlas, of the size given; a strip of columns by rows tiles where given.
 */
public class FTexture extends Texture {
	public FTexture(String name, int width, int height, FTexturesAtlas atlas, int index, int x,
			int y) {
		this(name, width, height, atlas, index, x, y, 1, 1);
	}

	public FTexture(String name, int width, int height, FTexturesAtlas atlas, int index, int x,
			int y, int columns, int rows) {
		super(name, width, height);
		this.columns = columns;
		this.rows = rows;
	}
}
