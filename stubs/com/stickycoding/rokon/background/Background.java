// Stand-in for the Rokon 2D engine (com.stickycoding.rokon), which is not available here.
package com.stickycoding.rokon.background;

/**
 * What a scene draws behind its layers.
 */
public class Background {
}
