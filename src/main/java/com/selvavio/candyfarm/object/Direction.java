/*
 * Integer codes for the four grid directions, numbered so that opposite directions differ by
 * exactly 2.
 */
package com.selvavio.candyfarm.object;

public class Direction {
	public final static int NONE = -1;
	public final static int UP = 0;
	public final static int LEFT = 1;
	public final static int DOWN = 2;
	public final static int RIGHT = 3;
	
	public static boolean isLegal(int direction) {
		return direction == UP || direction == LEFT || direction == DOWN || direction == RIGHT;
	}
	
}
