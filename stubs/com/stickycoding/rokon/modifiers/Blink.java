// Stand-in for the Rokon 2D engine (com.stickycoding.rokon), which is not available here.
package com.stickycoding.rokon.modifiers;

/**
 * A modifier that makes an object blink.
 */
public class Blink {
}
