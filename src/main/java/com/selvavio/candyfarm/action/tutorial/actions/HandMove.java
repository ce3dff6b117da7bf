package com.selvavio.candyfarm.action.tutorial.actions;

/**
 * To move the hand to a cell of the yard
 * 
 */
public class HandMove {

	private int col;
	private int row;

	public void setCR(int col, int row) {
		this.col = col;
		this.row = row;
	}

	public int getCol() {
		return col;
	}

	public int getRow() {
		return row;
	}
}
