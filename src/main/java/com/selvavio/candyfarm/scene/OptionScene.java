/*
 * Options screen that lets the player switch between player one and two, turn sound on or off, and
 * pick a display language from seven flags. The constructor centers the panel and back sprite on
 * layer 0 and picks font sizes and spacing for the display mode. onSetScene rebuilds every layer-1
 * sprite and its touch rectangle each time the scene is shown. onTouch follows a press from down
 * to up through mTouchRegion and hands a completed tap to doClick. doClick changes the player,
 * mute state or language through the activity, AudioController and the language controller.
 */
package com.selvavio.candyfarm.scene;

import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;

import com.selvavio.candyfarm.LanguageConstants;
import com.selvavio.candyfarm.LanguageController;
import com.selvavio.candyfarm.activity.GameActivity;
import com.selvavio.candyfarm.audio.AudioController;
import com.selvavio.candyfarm.common.SoundsConstants;
import com.selvavio.candyfarm.object.Textures;
import com.stickycoding.rokon.ButtonSprite;
import com.stickycoding.rokon.DrawableObject;
import com.stickycoding.rokon.RokonActivity;
import com.stickycoding.rokon.Scene;
import com.stickycoding.rokon.Sprite;
import com.stickycoding.rokon.TextSprite;
import com.stickycoding.rokon.background.FixedBackground;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class OptionScene extends Scene {
	GameActivity mActivity = null;
	Sprite back = null;
	Sprite soundEnable = null;
	TextSprite soundText = null;
	TextSprite languageText;
	TextSprite playerText;
	ButtonSprite soundButton;
	ButtonSprite playerButton;


	// 当前语言的带框的图片
	Sprite mCurrentSprite = null;
	// 美国
	Sprite mUSASprite = null;
	// 英国
	Sprite mEnglandSprite = null;
	// 德国
	Sprite mGermanySprite = null;
	// 意大利
	Sprite mRussiaSprite = null;
	// 日本
	Sprite mJapanSprite = null;
	// 中国
	Sprite mChineseSprite = null;
	// 西班牙
	Sprite mSpainSprite = null;
	
	// 分隔线
	Sprite mFenxian1 = null;
	Sprite mFenxian2 = null;
	
	
	Sprite bg = null;
	/**
	 * True from an ACTION_DOWN that landed on a registered object until the next ACTION_UP; while
	 * false, moves and releases never produce a click.
	 */
	private boolean mButtonPressed = false;
	/**
	 * Object under the finger at ACTION_DOWN; set to null once a move leaves it, so a later
	 * release cannot click it.
	 */
	private DrawableObject mDownObject = null;
	/**
	 * Keys are the on-screen bounds captured when each object was registered;
	 * android.graphics.Rect compares by coordinates, so two objects with identical bounds would
	 * share one entry and the later one wins.
	 */
	private Map<Rect, DrawableObject> mTouchRegion = new HashMap<Rect, DrawableObject>();
	private static final boolean DEBUG = true;

	/**
	 * Set in the constructor from GameActivity's base font size: the first pair for labels, the
	 * second pair for button text.
	 */
	int fontSizeWidth;
	int fontSizeHeight;
	int fontSizeWidth1;
	int fontSizeHeight1;

	/**
	 * Horizontal gap between flags; defaultHeight and defaultHeight2 are vertical gaps; the
	 * constructor overwrites all four.
	 */
	int languageWidth = 10;
	int defaultHeight = 10;
	int defaultHeight2 = 30;

	int textWidth = 200;
	
	public OptionScene(GameActivity activity) {
		// Two layers with 30 passed for each: layer 0 keeps the static panel and back sprite, and
		// onSetScene clears and refills layer 1.
		super(2, new int[] {30, 30});

		mActivity = activity;
		background = new FixedBackground(Textures.loading_background);
		setBackground(background);
		
		// Centers the panel: a 480-wide game and a 400-wide texture give left = 40. The back
		// sprite shares this top-left corner.
		int left = (int) ((GameActivity.getGameWidth() - Textures.option_bg.getWidth()) / 2.0f);
		int top = (int) ((GameActivity.getGameHeight() - Textures.option_bg.getHeight()) / 2.0f);
		
		
		
		bg = new Sprite(left, top,Textures.option_bg.getWidth(),Textures.option_bg.getHeight());
		bg.setTexture(Textures.option_bg);
		
		back = new Sprite(left, 
				top, Textures.returnTexture.getWidth(), Textures.returnTexture.getHeight());
		back.setTexture(Textures.returnTexture);
		
		
		
		// 添加背景和操作栏
		add(0,bg);
		add(0,back);
		
		// HDPI keeps the base font for labels and 60% of it for buttons, with wider text and
		// larger gaps; other modes scale to 120% and 100%.
		if (GameActivity.mDisplayMode == GameActivity.DISPLAY_HDPI) {
			fontSizeWidth = (int)(GameActivity.fontSizeWidth1*1.0f);
			fontSizeHeight = (int)(GameActivity.fontSizeHeight1*1.0f);
			fontSizeWidth1 = (int)(GameActivity.fontSizeWidth1*0.6f);
			fontSizeHeight1 = (int)(GameActivity.fontSizeHeight1*0.6f);
			languageWidth = 10;
			defaultHeight = 20;
			defaultHeight2 = 40;
			textWidth = 280;

		} else {
			fontSizeWidth = (int)(GameActivity.fontSizeWidth1*1.2f);
			fontSizeHeight = (int) (GameActivity.fontSizeHeight1*1.2f);
			fontSizeWidth1 = (int) (GameActivity.fontSizeWidth1*1.0f);
			fontSizeHeight1 = (int)(GameActivity.fontSizeHeight1*1.0f);
			languageWidth = 6;
			defaultHeight = 10;
			defaultHeight2 = 30;
			textWidth = 160;

		}

	}

	@Override
	protected void onSetScene() {
		super.onSetScene();
		// Layer 1 and the touch map are rebuilt on every visit so the labels match the current
		// player, mute state and language; clearing first drops the regions of sprites from the
		// previous visit.
		clearLayer(1);
		clearTouchRegion();
		addTouchRegion(back);
		// Right edge of the fourth flag in the top row, assuming each flag is as wide as the USA
		// texture: with back at x 100, gap 10 and width 60, flags start at 115, 185, 255 and 325,
		// and this gives 100+10+5+70*4-10 = 385. The buttons and the current-language flag are
		// right-aligned to it.
		int leftbar = (int) (back.getX() + languageWidth + 5
				+ (Textures.USATexture.getWidth() + languageWidth) * 4-languageWidth);
		
		int playerheightDiff = 32;
		if (GameActivity.mDisplayMode == GameActivity.DISPLAY_HDPI) {
			playerheightDiff = 39;
		}
		// Sits below the back sprite's bottom edge, 39 pixels lower on HDPI and 32 otherwise.
		playerText = new TextSprite(back.getX()+10, back.getY() + back.getHeight() + playerheightDiff, fontSizeWidth, fontSizeHeight,textWidth,GameActivity.heightSpace);
		playerText.setTexture(Textures.mTFont);
		if(mActivity.getPlayer() == 1)
		{
			playerText.setText("Current player is PLAYER ONE");
		}
		else 
		{
			playerText.setText("Current player is PLAYER TWO");
		}
		add(1, playerText);
		// Vertically centered on the player label using the pressed texture's height; onTouch
		// swaps to that pressed texture on ACTION_DOWN.
		playerButton = new ButtonSprite(leftbar-Textures.option_x_chocolateTexture.getWidth(), playerText.getY()+ (playerText.getHeight()-Textures.option_x_chocolateTexture.getHeight())/2, Textures.option_x_chocolateTexture.getWidth(), Textures.option_x_chocolateTexture.getHeight(), fontSizeWidth1, fontSizeHeight1, GameActivity.heightSpace);
		playerButton.setTexture(Textures.option_chocolateTexture);
		playerButton.setFont(Textures.mTFont);
		playerButton.setText("SWTICH PLAYERS");
		add(1, playerButton);
		addTouchRegion(playerButton);
		mFenxian1 = new Sprite((RokonActivity.getGameWidth() - Textures.fenxianTexture.getWidth())/2.0f, playerButton.getY()+playerButton.getHeight()+defaultHeight, Textures.fenxianTexture.getWidth(), Textures.fenxianTexture.getHeight());
		mFenxian1.setTexture(Textures.fenxianTexture);
		// 声音设置
		soundText = new TextSprite(back.getX()+10, playerButton.getY()+ playerButton.getHeight()+defaultHeight2, fontSizeWidth, fontSizeHeight);
		soundText.setTexture(Textures.mTFont);
		soundText.setText("SOUNDS");
		add(1, soundText);
		// Its starting text comes from AudioController.isMute(), and doClick later reads this text
		// back to decide which way to toggle.
		soundButton = new ButtonSprite(leftbar-Textures.option_x_chocolateTexture.getWidth(), soundText.getY()+ (soundText.getHeight()-Textures.option_chocolateTexture.getHeight())/2, Textures.option_x_chocolateTexture.getWidth(), Textures.option_x_chocolateTexture.getHeight(), fontSizeWidth1, fontSizeHeight1, GameActivity.heightSpace);
		soundButton.setTexture(Textures.option_chocolateTexture);
		soundButton.setFont(Textures.mTFont);
		if(AudioController.isMute())
		{
			soundButton.setText("OFF");
		}
		else
		{
			soundButton.setText("ON");
		}
		add(1, soundButton);
		addTouchRegion(soundButton);
		
		mFenxian2 = new Sprite((RokonActivity.getGameWidth() - Textures.fenxianTexture.getWidth())/2.0f, soundButton.getY()+soundButton.getHeight()+defaultHeight, Textures.fenxianTexture.getWidth(), Textures.fenxianTexture.getHeight());
		mFenxian2.setTexture(Textures.fenxianTexture);
		// 语种设置
		languageText = new TextSprite(back.getX()+10, soundText.getY()+ soundText.getHeight() + Textures.USATexture.getHeight(), fontSizeWidth, fontSizeHeight);
		languageText.setTexture(Textures.mTFont);
		languageText.setText("LANGUAGE");
		add(1, languageText);

		mCurrentSprite = new Sprite(leftbar-Textures.USATexture.getWidth(), languageText.getY()+(languageText.getHeight()-Textures.USATexture.getHeight())/2, Textures.USATexture.getWidth(),
				Textures.USATexture.getHeight());

		// A language value that matches none of these falls through to the USA flag.
		if (mActivity.mLanguageController.getLanguage() == LanguageConstants.LANGUAGE_CHINESE) {
			mCurrentSprite.setTexture(Textures.ChinaTexture);

		} else if (mActivity.mLanguageController.getLanguage() == LanguageConstants.LANGUAGE_ENGLISH) {
			mCurrentSprite.setTexture(Textures.EnglandTexture);

		} else if (mActivity.mLanguageController.getLanguage() == LanguageConstants.LANGUAGE_GERMAN) {
			mCurrentSprite.setTexture(Textures.GermanyTexture);

		} else if (mActivity.mLanguageController.getLanguage() == LanguageConstants.LANGUAGE_RUSSIAN) {
			mCurrentSprite.setTexture(Textures.ItalyTexture);

		} else if (mActivity.mLanguageController.getLanguage() == LanguageConstants.LANGUAGE_JAPAN) {
			mCurrentSprite.setTexture(Textures.JapanTexture);

		} else if (mActivity.mLanguageController.getLanguage() == LanguageConstants.LANGUAGE_USA) {
			mCurrentSprite.setTexture(Textures.USATexture);

		} else if (mActivity.mLanguageController.getLanguage() == LanguageConstants.LANGUAGE_SPANISH) {
			mCurrentSprite.setTexture(Textures.SpainTexture);

		} else {
			mCurrentSprite.setTexture(Textures.USATexture);
		}

		add(1, mCurrentSprite);
		
		
		
		
		// 美国
		mUSASprite = new Sprite(back.getX() + languageWidth + 5, mCurrentSprite.getY() + mCurrentSprite.getHeight()
				+ defaultHeight2, Textures.USATexture.getWidth(),
				Textures.USATexture.getHeight());
		// The top row of four flags starts a defaultHeight2 gap below the current-language flag;
		// each following flag sits one width plus languageWidth to the right of the previous one.
		mUSASprite.setTexture(Textures.USATexture);
		add(1, mUSASprite);
		addTouchRegion(mUSASprite);
		
		
		// 英国
		mEnglandSprite = new Sprite(mUSASprite.getX()
				+ mUSASprite.getWidth() + languageWidth, mCurrentSprite.getY()
				+ mCurrentSprite.getHeight() + defaultHeight2,
				Textures.EnglandTexture.getWidth(),
				Textures.EnglandTexture.getHeight());
		mEnglandSprite.setTexture(Textures.EnglandTexture);

		add(1, mEnglandSprite);

		addTouchRegion(mEnglandSprite);
		
		
		// 德国
		mGermanySprite = new Sprite(mEnglandSprite.getX()
				+ mEnglandSprite.getWidth() + languageWidth, mCurrentSprite.getY()
				+ mCurrentSprite.getHeight() + defaultHeight2, Textures.GermanyTexture.getWidth(),
				Textures.GermanyTexture.getHeight());
		mGermanySprite.setTexture(Textures.GermanyTexture);

		add(1, mGermanySprite);

		addTouchRegion(mGermanySprite);
		
		
		// 意大利
		mRussiaSprite = new Sprite(mGermanySprite.getX()
				+ mGermanySprite.getWidth() + languageWidth, mCurrentSprite.getY()
				+ mCurrentSprite.getHeight() + defaultHeight2,
				Textures.ItalyTexture.getWidth(),
				Textures.ItalyTexture.getHeight());
		mRussiaSprite.setTexture(Textures.ItalyTexture);

		add(1, mRussiaSprite);

		addTouchRegion(mRussiaSprite);
		
		
		// 日本
		mJapanSprite = new Sprite(back.getX() + languageWidth + 5, mUSASprite.getY() + mUSASprite.getHeight()
				+ defaultHeight2, Textures.JapanTexture.getWidth(),
				Textures.JapanTexture.getHeight());
		// The second row of three starts under the first flag, a defaultHeight2 gap below the top
		// row.
		mJapanSprite.setTexture(Textures.JapanTexture);
		add(1, mJapanSprite);
		addTouchRegion(mJapanSprite);
		
		
		// 中国
		mChineseSprite = new Sprite(mJapanSprite.getX()
				+ mJapanSprite.getWidth() + languageWidth, mUSASprite.getY() + mUSASprite.getHeight()
				+ defaultHeight2, Textures.ChinaTexture.getWidth(),
				Textures.ChinaTexture.getHeight());
		mChineseSprite.setTexture(Textures.ChinaTexture);
		add(1, mChineseSprite);
		addTouchRegion(mChineseSprite);
		
		
		// 西班牙
		mSpainSprite = new Sprite(mChineseSprite.getX()
				+ mChineseSprite.getWidth() + languageWidth, mUSASprite.getY() + mUSASprite.getHeight()
				+ defaultHeight2, Textures.SpainTexture.getWidth(),
				Textures.SpainTexture.getHeight());
		mSpainSprite.setTexture(Textures.SpainTexture);
		add(1, mSpainSprite);
		addTouchRegion(mSpainSprite);
	}

	@Override
	public void onGameLoop() {

	}

	@Override
	public void onKeyDown(int keyCode) {

	}

	@Override
	public void onKeyUp(int keyCode) {

	}

	@Override
	public void onPause() {

	}

	@Override
	public void onReady() {

	}

	@Override
	public void onResume() {

	}

	@Override
	public void onTouch(float x, float y, int action, int pointerCount,
			int pointerId) {
		super.onTouch(x, y, action, pointerCount, pointerId);
		// A tap counts only if ACTION_UP lands on the same object as ACTION_DOWN and no move in
		// between left that object.
		if (action == MotionEvent.ACTION_DOWN) {
			// Touch coordinates are truncated to ints before they are tested against the rectangle
			// map.
			mDownObject = getTouchObject((int) x, (int) y);
			if (mDownObject != null) {
				mButtonPressed = true;
				if(mDownObject == playerButton) {
					playerButton.setTexture(Textures.option_x_chocolateTexture);
				} else if( mDownObject == soundButton){
					soundButton.setTexture(Textures.option_x_chocolateTexture);
				}
				// The down sound plays for any registered object, the back sprite and the flags
				// included.
				AudioController.playSound(SoundsConstants.SOUND_BUTTON_DOWN, false);
			} else {
				mButtonPressed = false;
			}

		} else if (action == MotionEvent.ACTION_MOVE) {
			if (mButtonPressed) {
				DrawableObject object = getTouchObject((int) x, (int) y);
				// Once the finger leaves, mDownObject stays null for the rest of the gesture, so
				// moving back over the object does not restore the click.
				if (mDownObject != null && object != mDownObject) {
					mDownObject = null;
				}
			}

		} else if (action == MotionEvent.ACTION_UP) {
			Log.w("GameView", "normal action up");
			// Both buttons return to the normal texture on every release, whether or not a click
			// follows.
			playerButton.setTexture(Textures.option_chocolateTexture);
			soundButton.setTexture(Textures.option_chocolateTexture);
			if (mButtonPressed) {
				DrawableObject object = getTouchObject((int) x, (int) y);
				// If a move cancelled the press and the release is over no region, both sides are
				// null and doClick matches no branch.
				if (object == mDownObject) {
					doClick(object);
				}
				mButtonPressed = false;
			}
		}
		Log.w("CityScene", "on touch up");
	}

	/**
	 * Dispatches by object identity against the sprites built in onSetScene: back returns to the
	 * main scene, the player button switches players and refreshes the label, the sound button
	 * toggles mute, and each flag updates the indicator and the language controller without
	 * playing a sound.
	 */
	private void doClick(DrawableObject object) {
		if (object == back) {
			AudioController.playSound(SoundsConstants.SOUND_BUTTON_UP, false);
			mActivity.moveToScene(GameActivity.GAME_ACTIVITY_MAIN_SCENE, 0);
		}else if (object == playerButton) {
			mActivity.changePlayer();
			AudioController.playSound(SoundsConstants.SOUND_BUTTON_UP, false);
			if(mActivity.getPlayer() == 1)
			{
				playerText.setText("Current player is PLAYER ONE");
			}
			else 
			{
				playerText.setText("Current player is PLAYER TWO");
			}
		}else if (object == soundButton) {
			// The button's text decides the direction, not AudioController: ON mutes and becomes
			// OFF, OFF unmutes and becomes ON, and any other text leaves mute unchanged.
			if(soundButton.getText().equals("ON")) {
				AudioController.setMute(true);
				soundButton.setText("OFF");
			} else if(soundButton.getText().equals("OFF")) {
				AudioController.setMute(false);
				soundButton.setText("ON");
			}
			AudioController.playSound(SoundsConstants.SOUND_BUTTON_UP, false);
		}
		
		else if (object == mUSASprite) {
			mCurrentSprite.setTexture(Textures.USATexture);
			mActivity.mLanguageController.setLanguage(LanguageConstants.LANGUAGE_USA);
			
		} else if (object == mEnglandSprite) {
			mCurrentSprite.setTexture(Textures.EnglandTexture);
			mActivity.mLanguageController.setLanguage(LanguageConstants.LANGUAGE_ENGLISH);
			
		} else if (object == mGermanySprite) {
			mCurrentSprite.setTexture(Textures.GermanyTexture);
			mActivity.mLanguageController.setLanguage(LanguageConstants.LANGUAGE_GERMAN);
			
		} else if (object == mRussiaSprite) {
			mCurrentSprite.setTexture(Textures.ItalyTexture);
			mActivity.mLanguageController.setLanguage(LanguageConstants.LANGUAGE_RUSSIAN);
			
		} else if (object == mJapanSprite) {
			mCurrentSprite.setTexture(Textures.JapanTexture);
			mActivity.mLanguageController.setLanguage(LanguageConstants.LANGUAGE_JAPAN);
			
		} else if (object == mChineseSprite) {
			mCurrentSprite.setTexture(Textures.ChinaTexture);
			mActivity.mLanguageController.setLanguage(LanguageConstants.LANGUAGE_CHINESE);
			
		} else if (object == mSpainSprite) {
			mCurrentSprite.setTexture(Textures.SpainTexture);
			mActivity.mLanguageController.setLanguage(LanguageConstants.LANGUAGE_SPANISH);
			
		} 
	}

	public void clearTouchRegion() {
		mTouchRegion.clear();
	}

	public void addTouchRegion(DrawableObject obj) {
		// Bounds are taken once from the object's current position and size, so a sprite moved
		// afterwards keeps its old rectangle.
		Rect rect = new Rect((int) obj.getX(), (int) obj.getY(),
				(int) (obj.getX() + obj.getWidth()),
				(int) (obj.getY() + obj.getHeight()));
		mTouchRegion.put(rect, obj);
	}

	public DrawableObject getTouchObject(int x, int y) {
		// The HashMap's iteration order is unspecified, so if rectangles overlap, which object is
		// returned is not defined; Rect.contains includes the left and top edges but excludes the
		// right and bottom.
		Set<Rect> sets = mTouchRegion.keySet();
		for (Rect rect : sets) {
			if (rect.contains(x, y)) {
				if (DEBUG)
					Log.w("IndexScene", "------------------onTouch------------"
							+ x + " " + y);
				return mTouchRegion.get(rect);
			}
		}

		// Null means the point hit no registered object.
		return null;
	}

}
