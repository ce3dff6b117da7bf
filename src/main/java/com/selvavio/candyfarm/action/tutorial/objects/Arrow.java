package com.selvavio.candyfarm.action.tutorial.objects;

/**
 * An arrow pointing at an object in the tutorial
 * 
 */
public class Arrow extends TutorialObject {

	private int col;
	private int row;
	private int rotation;

	/**
	 * Unlike Hand, an arrow with no cr attribute points at column 0, row 0, and rotation starts at
	 * 0.
	 */
	public Arrow() {
		col = row = 0;
	}

	/**
	 * You can define both rotation and cr
	 */
	public void setCR(int col, int row) {
		this.col = col;
		this.row = row;
	}

	public int getRow() {
		return row;
	}

	public int getCol() {
		return col;
	}
	
	public void setRotation(int rotation) {
		this.rotation = rotation;
	}
	
	public int getRotation() {
		return rotation;
	}

	public String toString() {
		return "row "+row+", col "+col + ", rotation "+rotation;
	}
}
