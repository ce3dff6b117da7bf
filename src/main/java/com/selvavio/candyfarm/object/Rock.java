/*
 * Grid cell with no behaviour: its hooks are empty, and instance() builds it from a RockDao.
 */
package com.selvavio.candyfarm.object;

import com.selvavio.candyfarm.datamodel.RockDao;

public class Rock extends GameCell {

	public static final int TYPE_ROCK = 1;

	public Rock(int row, int col) {
		super(row, col);
	}

	public static Rock instance(RockDao dao) {
		return new Rock(dao.col, dao.row);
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
