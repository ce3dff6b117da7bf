/*
 * Reads one named tutorial from an XML resource, one step at a time, and turns each command
 * element into a Handler message. The calls go in this order: parseTutorial finds the tutorial,
 * then hasNextStep and parseNextStep alternate, and stopParse ends the run early. All of these
 * share the single mParser cursor. mActionDelay restarts at zero for each step and grows as hand
 * and delay commands are read, so each later message in a step arrives later. For example, a step
 * with hand_enter, hand_move, delay time="0.5" and hand_fingerDown posts messages at 0, 1000, 3000
 * and 3000 ms, and posts the step end at 3000 ms.
 */
package com.selvavio.candyfarm.action.tutorial;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Handler;
import android.os.Message;

import com.selvavio.candyfarm.action.tutorial.actions.HandMove;
import com.selvavio.candyfarm.action.tutorial.objects.Arrow;
import com.selvavio.candyfarm.action.tutorial.objects.Hand;
import com.selvavio.candyfarm.action.tutorial.objects.Prompt;
import com.selvavio.candyfarm.common.Constants;
import com.selvavio.candyfarm.common.LogUtil;
import com.stickycoding.rokon.xml.XmlUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TutorialXmlParser {

	private static final String TUTORIAL_START_TAG = "tutorial";
	private static final String TUTORIAL_STEP_TAG = "step";
	private static final String CREATE_PROMPT = "prompt";
	private static final String CREATE_ARROW_COMMAND = "arrow";
	private static final String COMMAND_HAND_ENTER = "hand_enter";
	private static final String COMMAND_HAND_LEAVE = "hand_leave";
	private static final String COMMAND_HAND_FINGER_UP = "hand_fingerUp";
	private static final String COMMAND_HAND_FINGER_DOWN = "hand_fingerDown";
	private static final String COMMAND_HAND_FINGER_MOVE = "hand_move";
	private static final String COMMAND_HAND_DOUBLE_TAP = "hand_fingerDoubleTap";
	private static final String COMMAND_RESET = "reset";
	private static final String COMMAND_YARD_RESET = "yard_reset";
	private static final String COMMAND_DELAY = "delay";

	private static final String COMMAND_START_GAME = "game_start";
	private static final String COMMAND_PAUSE_GAME = "game_pause";
	private static final String COMMAND_RESUME_GAME = "game_resume";
	private static final String COMMAND_STOP_GAME = "game_stop";

	/**
	 * Null before parseTutorial runs, after </tutorial> is reached, and after stopParse.
	 */
	private XmlResourceParser mParser;
	/**
	 * Milliseconds passed to sendMessageDelayed for every message sent. The total accumulates
	 * within a step.
	 */
	private long mActionDelay;
	private Handler mTutorialHandler;

	public TutorialXmlParser(Handler handler) {
		mTutorialHandler = handler;
		mActionDelay = 0;
	}

	/**
	 * Scans start tags until it finds a <tutorial> whose first attribute equals name. It then
	 * posts that tutorial, using whatever mActionDelay holds (0 on a new parser), and stops with
	 * the cursor on that tag so hasNextStep reads its children. If no tag matches, it returns
	 * false with the parser at the end of the document and still open.
	 */
	public boolean parseTutorial(String name, int xmlId, Context context)
			throws XmlPullParserException, IOException {
		boolean found = false;
		mParser = context.getResources().getXml(xmlId);
		XmlUtils.beginDocument(mParser, "tutorials");
		int type = 0;
		do {
			type = mParser.next();
			if (type == XmlPullParser.START_TAG) {
				String tag = mParser.getName();
				if (tag == null) {
					break;
				}
				if (tag.equals(TUTORIAL_START_TAG)) {
					// Attributes are read by position, so the XML must list name first and title
					// second.
					String tName = mParser.getAttributeValue(0);
					if (name.equals(tName)) {
						String title = mParser.getAttributeValue(1);
						createTutorial(name, title);
						found = true;
						break;
					}
				}
			}
		} while (type != XmlPullParser.END_DOCUMENT);
		return found;
	}

	/**
	 * Advances to the next <step> start tag and returns true with the cursor on it. It returns
	 * false at </tutorial>, at the end of the document, or when no parser is open. Any text and
	 * other events between steps are consumed along the way.
	 */
	public boolean hasNextStep() throws XmlPullParserException, IOException {
		if (mParser != null) {
			int type = 0;
			do {
				type = mParser.next();
				if (type == XmlPullParser.END_DOCUMENT)
					return false;
				LogUtil.log(mParser.getName());
				if (type == XmlPullParser.START_TAG
						&& TUTORIAL_STEP_TAG.equals(mParser.getName()))
					return true;
				if (type == XmlPullParser.END_TAG
						&& TUTORIAL_START_TAG.equals(mParser.getName()))
					return false;
			} while (type != XmlPullParser.END_DOCUMENT);
		}
		return false;
	}

	/**
	 * Requires an open parser positioned on a <step> start tag, as hasNextStep leaves it.
	 * Dispatches every start tag up to </step>.
	 */
	public void parseNextStep() throws XmlPullParserException, IOException {
		// Timing for each step is measured from when this call runs, not from the end of the
		// previous step.
		mActionDelay = 0;

		int type = 0;
		do {
			type = mParser.next();
			if (type == XmlPullParser.END_DOCUMENT)
				break;
			LogUtil.log("TutorialXmlParser " + mParser.getName());

			if (type == XmlPullParser.START_TAG) {
				// Start tags with unknown names are passed to distribute and produce no message.
				// The end tags of command elements are skipped.
				distribute(mParser.getName());
			} else if (type == XmlPullParser.END_TAG) {
				if (TUTORIAL_STEP_TAG.equals(mParser.getName())) {
					// This is sent at the step's full accumulated delay, so it is not due before
					// any earlier message of the same step.
					send(Tutorial.TYPE_ACTION, Tutorial.ACTION_STEP_END, null);
					return;
				}
				if (TUTORIAL_START_TAG.equals(mParser.getName())) {
					// Closing and clearing the parser here makes a later hasNextStep call return
					// false.
					mParser.close();
					mParser = null;
					return;
				}
			}
		} while (type != XmlPullParser.END_DOCUMENT);

	}

	/**
	 * Only messages still waiting in the queue are removed. A TYPE_SELF message is left in place.
	 * A second call only clears what is already null.
	 */
	public void stopParse() {
		mTutorialHandler.removeMessages(Tutorial.TYPE_ACTION);
		mTutorialHandler.removeMessages(Tutorial.TYPE_OBJECT);
		if (mParser != null) {
			mParser.close();
		}
		mParser = null;
	}

	/**
	 * Always returns true. Values that parseInt or parseFloat reject throw NumberFormatException
	 * to the caller.
	 */
	private boolean distribute(String action) throws XmlPullParserException,
			IOException {
		if (CREATE_PROMPT.equals(action)) {
			// The first attribute is read as "x,y". For example, "10,20" places the prompt at (10,
			// 20).
			String xy = mParser.getAttributeValue(0);
			String[] xys = xy.split(",");
			int x = Integer.parseInt(xys[0]);
			int y = Integer.parseInt(xys[1]);

			// Skips ahead to the text or the closing tag. Any child start tag that appears before
			// the text is skipped rather than dispatched.
			int eventType = 0;
			do {
				eventType = mParser.next();
			} while (eventType != XmlPullParser.TEXT && eventType != XmlPullParser.END_TAG);

			// Adjacent TEXT events are joined into one string, empty when the prompt has no text.
			// The event that ends this loop is consumed here and never reaches parseNextStep.
			StringBuilder promptString = new StringBuilder();
			while (eventType == XmlPullParser.TEXT) {
				promptString.append(mParser.getText());
				eventType = mParser.next();
			}
			createPrompt(x, y, promptString.toString());
		} else if (CREATE_ARROW_COMMAND.equals(action)) {
			// Each attribute is optional. When one is absent, the Arrow keeps its defaults, such
			// as column and row 0.
			String cr = mParser.getAttributeValue(null, "cr");
			String xy = mParser.getAttributeValue(null, "xy");
			String rotation = mParser.getAttributeValue(null, "rotation");
			createArrow(xy, cr, rotation);
		} else if (COMMAND_HAND_ENTER.equals(action)) {
			String speed = mParser.getAttributeValue(null, "speed");
			String cr = mParser.getAttributeValue(null, "cr");
			String xy = mParser.getAttributeValue(null, "xy");
			createHand(xy, cr, speed);
			// The hand's own message was already sent at the earlier delay. The extra 1000 ms only
			// pushes back the messages that follow.
			mActionDelay += 1000;
		} else if (COMMAND_HAND_LEAVE.equals(action)) {
			doHandLeave();
			mActionDelay += 1000;
		} else if (COMMAND_HAND_FINGER_UP.equals(action)) {
			doHandFingerUp();
		} else if (COMMAND_HAND_FINGER_DOWN.equals(action)) {
			doHandFingerDown();
		} else if (COMMAND_HAND_FINGER_MOVE.equals(action)) {
			String cr = mParser.getAttributeValue(null, "cr");
			doHandMove(cr);
			mActionDelay += 500;
		} else if (COMMAND_HAND_DOUBLE_TAP.equals(action)) {
			doHandDoubleTap();
		} else if (COMMAND_DELAY.equals(action)) {
			String delayT = mParser.getAttributeValue(null, "time");
			String delays = mParser.getAttributeValue(null, "steps");
			// time adds seconds on top of a 1000 ms base, so time="0.5" gives 1500. steps replaces
			// the whole value, so steps="2" gives 2000 regardless of time.
			int delay = 1000;
			if (delayT != null) {
				float sec = Float.parseFloat(delayT);
				// The compound assignment narrows the float result back to int.
				delay += 1000 * sec;
			}
			if (delays != null) {
				float each = Float.parseFloat(delays);
				delay = (int) (1000 * each);
			}
			mActionDelay += delay;
		} else if (COMMAND_RESET.equals(action)) {
			doReset();
		} else if (COMMAND_YARD_RESET.equals(action)) {
			String full = mParser.getAttributeValue(null, "full");
			doMapReset(full);
		} else if (COMMAND_START_GAME.equals(action)) {
			String speed = mParser.getAttributeValue(null, "speed");
			doStartGame(speed);
		} else if (COMMAND_PAUSE_GAME.equals(action)) {
			doPauseGame();
		} else if (COMMAND_RESUME_GAME.equals(action)) {
			String speed = mParser.getAttributeValue(null, "speed");
			doResumeGame(speed);
		} else if (COMMAND_STOP_GAME.equals(action)) {
			doStopGame();
		}
		return true;
	}

	private void createTutorial(String name, String title) {
		Tutorial tutorial = new Tutorial();
		tutorial.name = name;
		tutorial.title = title;
		// TYPE_SELF has no action code, so arg1 is set to -1.
		send(Tutorial.TYPE_SELF, -1, tutorial);
	}

	private void doStartGame(String speed) {
		send(Tutorial.TYPE_ACTION, Tutorial.ACTION_START_GAME, speed);
	}

	private void doResumeGame(String speed) {
		send(Tutorial.TYPE_ACTION, Tutorial.ACTION_RESUME_GAME, speed);
	}

	private void doPauseGame() {
		send(Tutorial.TYPE_ACTION, Tutorial.ACTION_PAUSE_GAME, null);
	}

	private void doStopGame() {
		send(Tutorial.TYPE_ACTION, Tutorial.ACTION_STOP_GAME, null);
	}

	private void doReset() {
		send(Tutorial.TYPE_ACTION, Tutorial.ACTION_RESET_OBJECT, null);
	}

	private void doMapReset(String full) {
		send(Tutorial.TYPE_ACTION, Tutorial.ACTION_RESET_MAP, full);
	}

	private void doHandLeave() {
		send(Tutorial.TYPE_ACTION, Tutorial.ACTION_HAND_LEAVE, null);
	}

	private void doHandFingerUp() {
		send(Tutorial.TYPE_ACTION, Tutorial.ACTION_HAND_FINGER_UP, null);
	}

	private void doHandFingerDown() {
		send(Tutorial.TYPE_ACTION, Tutorial.ACTION_HAND_FINGER_DOWN, null);
	}

	private void doHandMove(String cr) {
		HandMove handMove = new HandMove();
		if (cr != null) {
			// A value of "3,4" means column 3, row 4. A value without a comma throws
			// ArrayIndexOutOfBoundsException.
			String[] temp = cr.split(",");
			handMove.setCR(Integer.parseInt(temp[0]), Integer.parseInt(temp[1]));
		}
		send(Tutorial.TYPE_ACTION, Tutorial.ACTION_HAND_MOVE, handMove);
	}

	private void doHandDoubleTap() {
		send(Tutorial.TYPE_ACTION, Tutorial.ACTION_DOUBLE_TAP, null);
	}

	/**
	 * The int coordinates parsed in distribute are widened to float here.
	 */
	private void createPrompt(float x, float y, String promptString) {
		Prompt prompt = new Prompt();
		prompt.setXY(x, y);
		prompt.setText(promptString);
		send(Tutorial.TYPE_OBJECT, Tutorial.OBJECT_PROMPT, prompt);
	}

	private void createArrow(String xy, String cr, String rotation) {
		Arrow arrow = new Arrow();
		if (rotation != null) {
			arrow.setRotation(Integer.parseInt(rotation));
		}
		if (cr != null) {
			String[] temp = cr.split(",");
			arrow.setCR(Integer.parseInt(temp[0]), Integer.parseInt(temp[1]));
		}
		if (xy != null) {
			String[] temp = xy.split(",");
			arrow.setXY(Integer.parseInt(temp[0]), Integer.parseInt(temp[1]));
		}
		send(Tutorial.TYPE_OBJECT, Tutorial.OBJECT_ARROW, arrow);
	}

	private void createHand(String xy, String cr, String speed) {
		Hand hand = new Hand();
		if (cr != null) {
			String[] temp = cr.split(",");
			int c = Integer.parseInt(temp[0]);
			int r = Integer.parseInt(temp[1]);
			hand.setCR(c, r);
		}
		// Defaults to DEFAULT_HAND_SPEED when the speed attribute is absent, matching Hand's
		// constructor.
		float sp = Constants.DEFAULT_HAND_SPEED;
		if (speed != null) {
			sp = Float.parseFloat(speed);
		}
		hand.setSpeed(sp);
		if (xy != null) {
			String[] temp = xy.split(",");
			int x = Integer.parseInt(temp[0]);
			int y = Integer.parseInt(temp[1]);
			hand.setXY(x, y);
		}
		// When an attribute is absent, the Hand keeps column and row -1.
		send(Tutorial.TYPE_OBJECT, Tutorial.OBJECT_HAND, hand);
	}

	private void send(int type, int action, Object object) {
		// obtainMessage sets what to type. Every message uses the current mActionDelay, so the
		// order of send and += in distribute decides which messages are delayed.
		Message msg = mTutorialHandler.obtainMessage(type);
		msg.arg1 = action;
		msg.obj = object;
		mTutorialHandler.sendMessageDelayed(msg, mActionDelay);
	}
}
