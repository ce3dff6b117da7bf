// Stand-in for the Rokon 2D engine (com.stickycoding.rokon), which is not available here.
package com.stickycoding.rokon;

/**
 * OpenGL helpers. Nothing is rendered here, so there is nothing to bind.
 */
public class GLHelper {
	public static void bindTexture(Texture texture) {
	}
}
