/*
 * Integer ids for sound effects; the private constructor blocks instances.
 */
package com.selvavio.candyfarm.common;

/**
 * 声音常量定义
 */
public class SoundsConstants {
	
    private SoundsConstants(){}
	//-----sound-------------------------------------------------------
	public static final int SOUND_BUTTON_DOWN = 1;
	public static final int SOUND_BUTTON_UP = 2;
	
	/**
	 * Draw and erase have two ids each: GAME_DRAWTRACK 4 and DRAW_TRACK 13, GAME_ERASETRACK 5 and
	 * ERASE_TRACK 14.
	 */
	public static final int SOUND_GAME_DRAWTRACK = 4;
	public static final int SOUND_ERASE_TRACK = 14;
	public static final int SOUND_DRAW_TRACK = 13;
	public static final int SOUND_GAME_CRASH = 3;
	public static final int SOUND_GAME_ERASETRACK = 5;
	public static final int SOUND_GAME_PAINT = 6;
	public static final int SOUND_GAME_SPLITTER = 7;
	public static final int SOUND_GAME_SWITCHTRACK = 8;
	public static final int SOUND_TRAIN_1 = 15;
	
	/**
	 * START, ERASE and UNDO all share id 9, so they cannot be told apart by id.
	 */
	public static final int SOUND_UI_START = 9;
	public static final int SOUND_UI_ERASE = 9;
	public static final int SOUND_UI_UNDO = 9;
	
	public static final int SOUND_UI_WIN = 10;
	public static final int SOUND_UI_WIN_GAME = 11;
	public static final int SOUND_UI_START_GAME = 12;
}
