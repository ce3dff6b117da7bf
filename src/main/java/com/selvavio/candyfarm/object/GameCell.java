/*
 * Base for board cells: a grid position, a type code and the trains currently on the cell. It also
 * has static helpers for a point inside a cell, sized by the shared width and height.
 */
package com.selvavio.candyfarm.object;

import java.util.ArrayList;

public abstract class GameCell {

	public int row;
	public int col;
	public int type;

	public ArrayList<Train> mTrains = new ArrayList<Train>();

	public static float width;
	public static float height;
	public static final int TYPE_BARRIER = 1;
	public static final int TYPE_STATION = 2;
	public static final int TYPE_BUSSTOP = 3;
	public static final int TYPE_BRUSH = 4;
	public static final int TYPE_RAILWAY = 5;
	public static final int TYPE_SCISSOR = 6;

	public GameCell(int row, int col) {
		this.row = row;
		this.col = col;
		mTrains.clear();
	}

	public void addTrain(Train t) {
		mTrains.add(t);
	}

	public void removeTrain(Train t) {
		for (int i = 0; i < mTrains.size(); i++) {
			Train ts = mTrains.get(i);
			if (ts.equals(t)) {
				mTrains.remove(i);
				break;
			}
		}
	}

	/**
	 * Splits the cell along its diagonals and returns a Direction code: 0 for small y, 2 for large
	 * y, 1 for small x and 3 for large x. A point lying exactly on a diagonal gets -1.
	 */
	public static int getPointArea(float x, float y) {
		int r = -1;
		if (x < width / 2) {
			if (y < x) {
				r = 0;
			} else if (y > x && y < height - x) {
				r = 1;
			} else if (y > height - x) {
				r = 2;
			}
		} else {
			if (y < height - x) {
				r = 0;
			} else if (y > height - x && y < x) {
				r = 3;
			} else if (y > x) {
				r = 2;
			}
		}
		return r;
	}

	/**
	 * Measures to the nearer edge on the point's side of the y = x diagonal: with width 100, x 80
	 * and y 10 it gives min(20, 10) = 10.
	 */
	public static float getDistance(float x, float y) {
		float d1, d2, r;
		if (x > y) {
			d1 = width - x;
			d2 = y;
		} else {
			d1 = x;
			d2 = height - y;
		}
		if (d1 > d2) {
			r = d2;
		} else {
			r = d1;
		}
		return r;
	}

	/**
	 * True when the endpoints match in either order, such as (0, 3) and (3, 0).
	 */
	public static boolean isSameLine(int x1, int y1, int x2, int y2) {
		return (x1 == x2 && y1 == y2) || (x1 == y2 && y1 == x2);
	}

	public abstract void begin();

	public abstract void update();

	public abstract void end();

}
