// Stand-in for the Rokon 2D engine (com.stickycoding.rokon), which is not available here.
package com.stickycoding.rokon;

/**
 * The part of the game area a scene shows.
 */
public class Window {
	public float x, y, width, height;

	public Window(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
