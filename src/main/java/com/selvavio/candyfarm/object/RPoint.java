/*
 * A Vector2 position tagged with a grid row and column and a time value, which stays 0 unless it
 * is given. toString shows only the row and column.
 */
package com.selvavio.candyfarm.object;

import com.badlogic.gdx.math.Vector2;

public class RPoint extends Vector2 {

	public int row;
	public int col;
	public long time;

	public RPoint(int row, int col, float x, float y) {
		this.row = row;
		this.col = col;
		this.x = x;
		this.y = y;
	}

	public RPoint(int row, int col, float x, float y, long time) {
		this.row = row;
		this.col = col;
		this.x = x;
		this.y = y;
		this.time = time;
	}

	@Override
	public String toString() {
		return "[" + row + "," + col + "]";
	}
}
