package com.selvavio.candyfarm.action.tutorial.objects;

/**
 * An object shown in the tutorial, placed at x, y of the yard
 * 
 */
public class TutorialObject {

	private float x;
	private float y;

	public void setXY(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}
}
