/*
 * Plain holder of a grid position and two int endpoints.
 */
package com.selvavio.candyfarm.object;

public class Segment {
	public int row;
	public int col;
	public int from;
	public int to;
}
