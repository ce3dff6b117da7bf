/*
 * Shared numeric defaults: a 7 by 7 tile board, animation time 600, font size 20, zero hand
 * offsets and hand speed 1.
 */
package com.selvavio.candyfarm.common;

/**
 * 常量集
 */
public class Constants {
	public static final int MAX_TILE_COL = 7;
	public static final int MAX_TILE_ROW = 7;
	
	public static final int DEFAULT_ANIMATION_TIME = 600;
	public static final int DEFAULT_FONT_SIZE = 20;
	public static final int DEFAULT_HAND_OFFSET_Y = 0;
	public static final int DEFAULT_HAND_OFFSET_X = 0;
	public static final int DEFAULT_HAND_SPEED = 1;
}
