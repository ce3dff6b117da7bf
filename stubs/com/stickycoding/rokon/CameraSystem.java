// Stand-in for the Rokon 2D engine (com.stickycoding.rokon), which is not available here.
package com.stickycoding.rokon;

/**
 * Where the scene's camera looks: objects relative to the camera are seen shifted by it.
 */
public class CameraSystem {
	private float x, y;

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getX() {
		return x;
	}
}
