/*
 * Grid cell with one input direction code and two output direction codes, plus a sprite; its
 * animation flag is off when created. instance() copies the three directions from a SplitterDao,
 * and the begin, update and end hooks are empty.
 */
package com.selvavio.candyfarm.object;

import com.selvavio.candyfarm.datamodel.SplitterDao;
import com.stickycoding.rokon.Sprite;

public class Splitter extends GameCell {

	public int directionOut1;
	public int directionOut2;
	public int directionIn;

	public Sprite sprite;

	public boolean doAnimation;

	public Splitter(int row, int col, int directionOut1, int directionOut2, int directionIn) {
		super(row, col);
		this.directionOut1 = directionOut1;
		this.directionOut2 = directionOut2;
		this.directionIn = directionIn;
		sprite = new Sprite(0, 0, 0, 0);
		doAnimation = false;
	}

	public static Splitter instance(SplitterDao dao) {
		return new Splitter(dao.col, dao.row, dao.directionOut1, dao.directionOut2, dao.directionIn);
	}

	@Override
	public void begin() {
	}

	@Override
	public void update() {
	}

	@Override
	public void end() {
	}

}
