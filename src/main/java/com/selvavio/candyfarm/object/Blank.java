/*
 * Models a grid cell holding at most two track pieces, each a Line between two directions, with
 * the most recently placed piece kept at index 0. legal() routes an arriving train: its heading
 * must be opposite one end of a line, and it leaves by that line's other end. The index of the
 * line taken is stored on the train, and on two-line cells flag1 or flag2 is set. The flags stay
 * set until reload, restore or resetFlag, while swapActivateWay and isInteract read the layout
 * through the shared dir array.
 */
package com.selvavio.candyfarm.object;

import android.util.Log;

import com.selvavio.candyfarm.datamodel.RailWayDao;

import java.util.ArrayList;
import java.util.Collections;

public class Blank extends GameCell {

	public ArrayList<Line> mLines = new ArrayList<Line>();
	public boolean flag1 = false;
	public boolean flag2 = false;
	public boolean mRunningTrain = false;

	public World mWorld;

	public Blank(int row, int col, World world) {
		super(row, col);
		mLines.clear();
		flag1 = false;
		flag2 = false;
		mWorld = world;
	}

	/**
	 * Clears only the flags and keeps the placed lines; restore also drops the lines.
	 */
	public void reload() {
		flag1 = false;
		flag2 = false;
	}

	public void restore() {
		flag1 = false;
		flag2 = false;
		mLines.clear();
	}

	/**
	 * Keeps at most two lines, newest first, and always returns true. From [A, B], adding A drops
	 * B and leaves [A]. Adding B gives [B, A], and adding a new C gives [C, A]. On a one-line
	 * cell, adding the same line again changes nothing.
	 */
	public boolean addLine(int direction1, int direction2) {
		Line mLine = new Line(direction1, direction2);
		if (mLines.size() == 0) {
			mLines.add(0, mLine);
		} else if (mLines.size() == 1) {
			if (!mLine.equals(mLines.get(0))) {
				mLines.add(0, mLine);
			}
		} else if (mLines.size() == 2) {
			if (mLine.equals(mLines.get(0))) {
				mLines.remove(1);
				return true;
			}
			if (mLine.equals(mLines.get(1))) {
				Collections.swap(mLines, 0, 1);
				return true;
			}
			mLines.remove(1);
			mLines.add(0, mLine);
		}
		while (mLines.size() > 2) {
			mLines.remove(2);
		}
		return true;
	}

	public static Blank instance(RailWayDao dao, World world) {
		Blank p = new Blank(dao.col, dao.row, world);
		p.addLine(dao.direction1, dao.direction2);
		return p;
	}

	public boolean legal(Train t) {
		boolean legal = false;
		if (mLines.size() == 0) {
			legal = false;
		} else {
			int direction = t.dir;
			if (mLines.size() == 1) {
				Line line1 = mLines.get(0);
				if (Math.abs(direction - line1.d1) == 2) {
					t.dir = line1.d2;
					t.lineNumber = 0;
					legal = true;
				} else if (Math.abs(direction - line1.d2) == 2) {
					t.dir = line1.d1;
					t.lineNumber = 0;
					legal = true;
				}
			} else if (mLines.size() == 2) {
				Line line1 = mLines.get(0);
				Line line2 = mLines.get(1);
				if (Math.abs(direction - line1.d1) == 2) {
					t.dir = line1.d2;
					flag1 = true;
					t.lineNumber = 0;
					legal = true;
				} else if (Math.abs(direction - line1.d2) == 2) {
					t.dir = line1.d1;
					flag1 = true;
					t.lineNumber = 0;
					legal = true;
				} else if (Math.abs(direction - line2.d1) == 2) {
					t.dir = line2.d2;
					flag2 = true;
					t.lineNumber = 1;
					legal = true;
				} else if (Math.abs(direction - line2.d2) == 2) {
					t.dir = line2.d1;
					flag2 = true;
					t.lineNumber = 1;
					legal = true;
				}
			}
		}

		return legal;
	}

	@Override
	public void begin() {
		mRunningTrain = false;
		int size = mTrains.size();
		if (size > 0) {
			mRunningTrain = true;
		}
	}

	@Override
	public void update() {
	}

	@Override
	public void end() {
		swapActivateWay();
	}

	public void addRailWay(RailWayDao dao) {
		this.addLine(dao.direction1, dao.direction2);
	}

	// marks which of the four directions are touched by the two lines
	int dir[] = new int[4];

	/**
	 * Returns true only when there are two lines, exactly one flag is set and the lines share a
	 * direction. It does not reorder the lines.
	 */
	public boolean swapActivateWay() {
		boolean r = true;
		if (mLines.size() > 1) {
			Log.w("swapActivitaway", "flag1: " + flag1 + " " + flag2);
			if (flag1 || flag2) {
				// Cleared on every call because isInteract uses the same array.
				for (int i = 0; i < 4; i++) {
					dir[i] = 0;
				}
				dir[mLines.get(0).d1] = 1;
				dir[mLines.get(0).d2] = 1;
				dir[mLines.get(1).d1] = 1;
				dir[mLines.get(1).d2] = 1;
				int count = dir[0] + dir[1] + dir[2] + dir[3];
				if (count != 4) {
					if (flag1 && flag2) {
						r = false;
					}
				} else {
					r = false;
				}
			} else {
				r = false;
			}
		} else {
			r = false;
		}
		return r;
	}

	public void resetFlag() {
		flag1 = false;
		flag2 = false;
	}

	public boolean swapWay() {
		boolean r = true;
		if (mLines.size() > 1) {
			Collections.swap(mLines, 0, 1);
		} else {
			r = false;
		}
		return r;
	}

	/**
	 * Returns false only when both lines are curves that together touch all four sides, such as
	 * (0, 1) and (2, 3), and the two trains are on different lines. It is true in every other
	 * case, including cells with fewer than two lines.
	 */
	public boolean isInteract(Train item, Train t) {
		boolean r = true;
		if (mLines.size() < 2) {

		} else {
			Line l1 = mLines.get(0);
			Line l2 = mLines.get(1);
			if (l1.lineType() == Line.STRAIGHT) {

			} else if (l2.lineType() == Line.STRAIGHT) {

			} else {
				for (int i = 0; i < 4; i++) {
					dir[i] = 0;
				}
				dir[l1.d1] = 1;
				dir[l1.d2] = 1;
				dir[l2.d1] = 1;
				dir[l2.d2] = 1;
				int count = dir[0] + dir[1] + dir[2] + dir[3];
				if (count != 4) {

				} else {
					if (item.lineNumber == t.lineNumber) {
						r = true;
					} else {
						r = false;
					}
				}
			}
		}
		return r;
	}

	public void clear() {
		if (mLines.size() > 0) {
			mLines.clear();
		}
	}
}
