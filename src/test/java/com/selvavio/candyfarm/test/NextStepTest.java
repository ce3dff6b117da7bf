package com.selvavio.candyfarm.test;

import com.selvavio.candyfarm.object.LevelData;

import junit.framework.TestCase;

public class NextStepTest extends TestCase{
	/**
	 * Static, so one LevelData is shared by every instance of this test class.
	 */
	public static LevelData mLevelData;
	
	public void setUp() throws Exception {
		mLevelData = new LevelData(true);
	}
	
	public void testOne(){
		// A level is followed by the next one, or by the tutorial before it (index 2, drawing
		// corners, comes before level 5), and that tutorial by the level; there is none after
		// level 100.
		assertEquals(2, mLevelData.next(1, 1, 1));
		assertEquals(-2, mLevelData.next(1, 4, 4));
		assertEquals(5, mLevelData.next(1, -2, 0));
		assertEquals(-1999, mLevelData.next(14, 9, 100));
	}
}
