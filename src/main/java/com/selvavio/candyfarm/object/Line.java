/*
 * Track piece joining two direction codes, stored with d1 <= d2 so that equals ignores the order
 * they were given in. The piece is STRAIGHT when its ends differ by 2, that is, opposite, and
 * CURVE otherwise.
 */
package com.selvavio.candyfarm.object;

public class Line {

	public int d1;
	public int d2;

	public Line(int direction1, int direction2) {
		if (direction1 > direction2) {
			int temp = direction1;
			direction1 = direction2;
			direction2 = temp;
		}
		this.d1 = direction1;
		this.d2 = direction2;
	}

	public final static int STRAIGHT = 1;
	public final static int CURVE = 1 << 1;

	public int lineType() {
		if (Math.abs(d1 - d2) == 2) {
			return STRAIGHT;
		} else {
			return CURVE;
		}
	}

	@Override
	public boolean equals(Object object) {
		boolean r = false;
		if (object == null)
			return r;
		if (object instanceof Line) {
			Line line = (Line) object;
			r = (line.d1 == this.d1 && line.d2 == this.d2);
		}
		return r;
	}

}
