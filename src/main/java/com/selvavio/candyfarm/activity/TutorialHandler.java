/*
 * Runs a scripted tutorial on the UI thread. beginParser stores the animator and builds a
 * TutorialXmlParser around this handler, and the caller then alternates hasNextStep and
 * parseNextStep. Incoming messages are routed by what (action, object or tutorial start) and then
 * by arg1 code to the matching TutorialAnimationer call, with obj carrying that call's data.
 * mAnimationer is set only in beginParser, so it must run before any message is handled.
 */
package com.selvavio.candyfarm.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.selvavio.candyfarm.action.tutorial.Tutorial;
import com.selvavio.candyfarm.action.tutorial.TutorialXmlParser;
import com.selvavio.candyfarm.action.tutorial.actions.HandMove;
import com.selvavio.candyfarm.action.tutorial.objects.Arrow;
import com.selvavio.candyfarm.action.tutorial.objects.Hand;
import com.selvavio.candyfarm.action.tutorial.objects.Prompt;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 游戏新手教程中主要的控制程序 该程序用于解析和处理教程 XML 文件，从而指导新手完成游戏操作
 */
public class TutorialHandler extends Handler {
	
	/**
	 * Target of every dispatch below; replaced on each beginParser call.
	 */
	TutorialAnimationer mAnimationer;
	/**
	 * Null before beginParser or after parseTutorial throws; hasNextStep then returns false and
	 * parseNextStep does nothing.
	 */
	private TutorialXmlParser mTutorialParser;
	
	public void beginParser(String tname, int res, Context context, TutorialAnimationer ani) {
		this.mAnimationer = ani;
		mTutorialParser = new TutorialXmlParser(this);
		try {
			mTutorialParser.parseTutorial(tname, res, context);
		} catch (Exception e) {
			e.printStackTrace();
			// Dropping the parser on failure makes later step calls see no tutorial at all.
			mTutorialParser = null;
		}
	}
	
	public boolean hasNextStep() {
		if (mTutorialParser == null)
			return false;
		
		// A parse error is logged and reported as false, so a caller looping on this stops
		// stepping.
		boolean ret = false;
		try {
			ret = mTutorialParser.hasNextStep();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	public void parseNextStep() {
		if (mTutorialParser != null) {
			try {
				mTutorialParser.parseNextStep();
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void handleMessage(Message msg) {
		// Any other what value is ignored.
		if (msg.what == Tutorial.TYPE_ACTION) {
			// 执行一个动作
			distributeAction(msg.arg1, msg.obj);
		} else if (msg.what == Tutorial.TYPE_OBJECT) {
			// 创建一个物件
			distributeObject(msg.arg1, msg.obj);
		} else if (msg.what == Tutorial.TYPE_SELF) {
			// 开始一个教程
			Tutorial t = (Tutorial)msg.obj;
			mAnimationer.setTutorialTitle(t.getTitle());
		}
	}
	
	private void distributeAction(int action, Object obj) {
		// Action codes not listed here are ignored.
		switch(action) {
		case Tutorial.ACTION_RESET_OBJECT:
			mAnimationer.doReset();
			break;
		case Tutorial.ACTION_RESET_MAP:
			mAnimationer.doResetMap((String) obj);
			break;
		case Tutorial.ACTION_HAND_LEAVE:
			mAnimationer.doHandLeave();
			break;
		case Tutorial.ACTION_HAND_MOVE:
			{
				HandMove m = (HandMove)obj;
				// The move target goes over as column then row, filling destX and destY.
				mAnimationer.doHandMove(
						m.getCol(), m.getRow());
			}
			break;
		case Tutorial.ACTION_HAND_FINGER_DOWN:
			mAnimationer.doFingerDown();
			break;
		case Tutorial.ACTION_HAND_FINGER_UP:
			mAnimationer.doFingerUp();
			break;
		case Tutorial.ACTION_STOP_GAME:
			mAnimationer.stopSimulate();
			break;
		case Tutorial.ACTION_START_GAME:
			// The speed arrives as text: "3" gives startSimulate(3), no argument gives 5, and
			// non-numeric text makes parseInt throw NumberFormatException.
			mAnimationer.startSimulate(obj == null ? 5 : Integer.parseInt((String)obj));
			break;
		case Tutorial.ACTION_RESUME_GAME:
			mAnimationer.resumeSimulate(obj == null ? 5 : Integer.parseInt((String)obj));
			break;
		case Tutorial.ACTION_PAUSE_GAME:
			mAnimationer.pauseSimulate();
			break;
		case Tutorial.ACTION_DOUBLE_TAP:
			mAnimationer.doDoubleTap();
			break;
		case Tutorial.ACTION_STEP_END:
			mAnimationer.onStepEnd();
			break;
		}
	}
	
	private void distributeObject(int elemType, Object obj) {
		switch(elemType) {
		// Object codes other than OBJECT_HAND, OBJECT_PROMPT and OBJECT_ARROW create nothing.
		case Tutorial.OBJECT_HAND:
			Hand h = (Hand)obj;
			// Column and row become the hand's destination and speed becomes its consumeTime.
			mAnimationer.createHand(h.getX(), h.getY(), 
					h.getCol(), h.getRow(), h.getSpeed());
			break;
		case Tutorial.OBJECT_PROMPT:
			Prompt p = (Prompt)obj;
			mAnimationer.createPrompt(p.getX(), p.getY(), p.getText());
			break;
		case Tutorial.OBJECT_ARROW:
			Arrow arr = (Arrow)obj;
			mAnimationer.createArrow(arr.getX(), arr.getY(), arr.getCol(), arr.getRow(), arr.getRotation());
			break;
		}
	}
}
