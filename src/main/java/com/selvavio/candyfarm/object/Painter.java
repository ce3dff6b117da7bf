package com.selvavio.candyfarm.object;

import com.selvavio.candyfarm.datamodel.PainterDao;
import com.stickycoding.rokon.Sprite;

public class Painter extends GameCell {
	
	public Line mLine;
	public boolean doAnimation;
	public int color;
	public Sprite sprite;
	
	public Painter(int row, int col, int directionIn, int directionOut, int color) {
		super(row, col);
		this.color = color;
		this.mLine = new Line(directionIn, directionOut);
		doAnimation = false;
		// The sprite starts with zero position and size.
		sprite = new Sprite(0,0,0,0);
	}
	
	public static Painter instance(PainterDao dao) {
		return new Painter(dao.col,dao.row,dao.directionIn,dao.directionOut,dao.color);
	}
	
	/**
	 * Works like a one-line track cell: a train entering opposite one end leaves by the other,
	 * with lineNumber 0. With no match it returns false and leaves t unchanged.
	 */
	public boolean legal(Train t) {
		boolean legal = false;
		if (mLine == null) {
			legal = false;
		} else {
			int direction = t.dir;
			Line line1 = mLine;
			if (Math.abs(direction - line1.d1) == 2) {
				t.dir = line1.d2;
				t.lineNumber = 0;
				legal = true;
			} else if (Math.abs(direction - line1.d2) == 2) {
				t.dir = line1.d1;
				t.lineNumber = 0;
				legal = true;
			}
		}
		return legal;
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
