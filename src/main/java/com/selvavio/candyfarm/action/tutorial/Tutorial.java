/*
 * Holds a tutorial's name and title, along with the integer codes carried by tutorial Handler
 * messages. TYPE_* values go in Message.what, and OBJECT_* or ACTION_* values go in arg1, as
 * TutorialXmlParser.send builds them.
 */
package com.selvavio.candyfarm.action.tutorial;

public class Tutorial {
	/**
	 * Message.what codes. A TYPE_SELF message carries the Tutorial itself as obj, with arg1 set to
	 * -1.
	 */
	public static final int TYPE_OBJECT = 1;
	public static final int TYPE_ACTION = 2;
	public static final int TYPE_SELF = 3;
	
	/**
	 * arg1 codes for TYPE_OBJECT messages. They reuse the same numbers as the ACTION codes, so a
	 * receiver has to check what before it reads arg1.
	 */
	public static final int OBJECT_PROMPT = 1;
	public static final int OBJECT_TUTORIAL = 2;
	public static final int OBJECT_ARROW = 3;
	public static final int OBJECT_HAND = 4;
	
	public static final int ACTION_RESET_OBJECT = 1;
	public static final int ACTION_RESET_MAP = 2;
	public static final int ACTION_HAND_LEAVE = 3;
	public static final int ACTION_HAND_FINGER_UP = 5;
	public static final int ACTION_HAND_FINGER_DOWN = 6;
	public static final int ACTION_HAND_MOVE = 7;
	public static final int ACTION_DOUBLE_TAP = 8;
	public static final int ACTION_STEP_END = 9;
	public static final int ACTION_START_GAME = 10;
	public static final int ACTION_RESUME_GAME = 11;
	public static final int ACTION_PAUSE_GAME = 12;
	public static final int ACTION_STOP_GAME = 13;

	/**
	 * TutorialXmlParser, in the same package, assigns these two fields directly.
	 */
	protected String name;
	protected String title;

	public String getName() {
		return name;
	}

	public String getTitle() {
		return title;
	}
}
