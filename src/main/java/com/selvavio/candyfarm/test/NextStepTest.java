package com.selvavio.candyfarm.test;

import com.selvavio.candyfarm.object.LevelData;

import junit.framework.TestCase;

public class NextStepTest extends TestCase{
	/**
	 * Static, so one LevelData is shared by every instance of this test class.
	 */
	public static LevelData mLevelData;
	
	public void setup() throws Exception {
		mLevelData = new LevelData(true);
	}
	
	public void testOne(){
	}
}
