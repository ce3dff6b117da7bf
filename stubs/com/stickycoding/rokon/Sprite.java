// Stand-in for the Rokon 2D engine (com.stickycoding.rokon), which is not available here.
package com.stickycoding.rokon;

/**
 * A drawable object showing a texture, or one tile of it.
 */
public class Sprite extends DrawableObject {
	public Sprite(float x, float y, float width, float height) {
		super(x, y, width, height);
	}
}
