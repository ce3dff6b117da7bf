package com.selvavio.candyfarm.action.tutorial.objects;

import com.selvavio.candyfarm.common.Constants;

/**
 * A hand shown on the user's screen. It can move, press and lift its finger,
 * and double tap.
 */
public class Hand extends TutorialObject {

	private int row;
	private int col;
	private float speed;

	/**
	 * Column and row -1 remain when no cr attribute is given. DEFAULT_HAND_SPEED is also the
	 * parser's default.
	 */
	public Hand() {
		col = row = -1;
		speed = Constants.DEFAULT_HAND_SPEED;
	}

	/**
	 * Sets the column and row the hand points at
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
	
	public void setSpeed(float speed) {
		this.speed = speed;
	}
	
	public float getSpeed() {
		return speed;
	}

	public String toString() {
		return "row "+row+", col "+col + ", speed "+speed;
	}
}
