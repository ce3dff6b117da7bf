/*
 * Grid cell with a count that starts at zero and a shared cap of 5; its hooks are empty.
 */
package com.selvavio.candyfarm.object;

public class Blood extends GameCell {

	public static int MAX_BLOOD_COUNT = 5;
	
	public int count = 0;
	public Blood(int row, int col) {
		super(row, col);
		count  = 0;
	}

	@Override
	public void begin() {
		
	}

	@Override
	public void end() {
		
	}

	@Override
	public void update() {
		
	}

}
