/*
 * Scene that shows the main menu, built from background, title, tree and the Start, Options and
 * game-center buttons, and that binds the game's textures during its first draws while reporting
 * loading progress to the activity. The constructor picks progress-bar geometry for the display
 * mode and then builds the menu through showMainPart. Touches follow a press-and-release protocol:
 * the button hit on ACTION_DOWN is clicked only when ACTION_UP lands on that same button and the
 * finger never slid off it. doClick then plays a sound and either asks the activity to switch
 * scene or sends it a submit message.
 */
package com.selvavio.candyfarm.scene;

import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;

import com.selvavio.candyfarm.activity.GameActivity;
import com.selvavio.candyfarm.audio.AudioController;
import com.selvavio.candyfarm.common.LogUtil;
import com.selvavio.candyfarm.common.SoundsConstants;
import com.selvavio.candyfarm.object.Textures;
import com.stickycoding.rokon.DrawableObject;
import com.stickycoding.rokon.GLHelper;
import com.stickycoding.rokon.Scene;
import com.stickycoding.rokon.Sprite;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.microedition.khronos.opengles.GL10;

public class LoadingScene extends Scene {
	/**
	 * Full-size background, created in showMainPart.
	 */
	Sprite mBackground = null;
	private static final int LAYER_CURTAIN = 0;
	private static final int LAYER_PROGRESSBAR = 1;
	private static final int LAYER_BOARD = 2;
	private static final int LAYER_MAIN = 3;
	/**
	 * Used as flags: 0 until the matching one-time texture binding in onPreDraw or onPostDraw has
	 * run, then 1.
	 */
	int mAtlasesBound = 0, mPreDrawBound = 0;
	private GameActivity mActivity;

	private Sprite mCurtainSprite, mBoardSprite, mProgressSprite, mRollingCandy;

	Sprite mStartSprite, mOptionSprite, mGameCenterSprite;

	public LoadingScene(GameActivity activity) {
		// Four layers, one for each LAYER_ constant 0 to 3.
		super(4, new int[] { 10, 12, 18, 20 });
		mActivity = activity;
		LogUtil.log(GameActivity.mScale + " " + GameActivity.mWindowWidth + " "
				+ GameActivity.mWindowHeight);
		// Display mode HDPI uses the larger layout coordinates. Within it, an 854-pixel-high window
		// moves the progress bar lower.
		if (GameActivity.mDisplayMode == GameActivity.DISPLAY_HDPI) {
			mProgressbarX = 31;
			if (GameActivity.mWindowHeight == 854)
				mProgressbarY = 652;
			else
				mProgressbarY = 598;
			mProgressbarWidth = 418;
			mProgressbarHeight = 8;
		} else {
			mProgressbarX = 31;
			mProgressbarY = 380;
			mProgressbarWidth = 258;
			mProgressbarHeight = 8;
		}
		// The mTouchRegion field initializer has already run before this constructor body, so
		// showMainPart can clear the map.
		showMainPart();
	}

	/**
	 * Lays out the loading view: the curtain sits on the window bottom, the board is centred
	 * horizontally 60 * mScale below the curtain top, the bar is centred vertically on
	 * mProgressbarY, and the candy is centred on the bar's right end.
	 */
	private void initSprites() {
		mCurtainSprite = new Sprite(0, GameActivity.mWindowHeight
				- Textures.loading_curtain.getHeight(),
				Textures.loading_curtain.getWidth(), Textures.loading_curtain.getHeight());
		mCurtainSprite.setTexture(Textures.loading_curtain);
		add(LAYER_CURTAIN, mCurtainSprite);

		mBoardSprite = new Sprite((GameActivity.mWindowWidth - Textures.loading_board
				.getWidth()) / 2, GameActivity.mWindowHeight
				- Textures.loading_curtain.getHeight() + 60 * GameActivity.mScale,
				Textures.loading_board.getWidth(), Textures.loading_board.getHeight());
		mBoardSprite.setTexture(Textures.loading_board);
		add(LAYER_BOARD, mBoardSprite);

		mProgressSprite = new Sprite(mProgressbarX, mProgressbarY + mProgressbarHeight / 2
				- Textures.loading_progressbar.getHeight() / 2, mProgressbarWidth,
				Textures.loading_progressbar.getHeight());
		mProgressSprite.setTexture(Textures.loading_progressbar);
		add(LAYER_PROGRESSBAR, mProgressSprite);

		mRollingCandy = new Sprite(mProgressbarX + mProgressbarWidth
				- Textures.loading_candy.getWidth() / 2, mProgressbarY + mProgressbarHeight
				/ 2 - Textures.loading_candy.getHeight() / 2,
				Textures.loading_candy.getWidth(), Textures.loading_candy.getHeight());
		mRollingCandy.setTexture(Textures.loading_candy);
		add(LAYER_PROGRESSBAR, mRollingCandy);
	}

	public void onReady() {

	}

	@Override
	public void onGameLoop() {

	}

	public void onPreDraw(GL10 gl) {
		super.onPreDraw(gl);
		// Binds the loading textures only on the first call, then reports 75 percent.
		if (mPreDrawBound == 0) {
			GLHelper.bindTexture(Textures.loading_background);
			GLHelper.bindTexture(Textures.loading_board);
			GLHelper.bindTexture(Textures.loading_candy);
			GLHelper.bindTexture(Textures.loading_curtain);
			GLHelper.bindTexture(Textures.loading_progressbar);
			mActivity.setLoadingProgress(75);
			mPreDrawBound = 1;
		}
	}

	public void onPostDraw(GL10 gl) {
		// After the first draw, binds the atlases, fonts and other textures once, raising progress
		// from 80 to 100 in steps of two after each bind. The flag is set before the first bind.
		if (mAtlasesBound == 0) {
			mAtlasesBound = 1;
			GLHelper.bindTexture(Textures.game1Atlas);
			mActivity.setLoadingProgress(80);
			GLHelper.bindTexture(Textures.game2Atlas);
			mActivity.setLoadingProgress(82);
			GLHelper.bindTexture(Textures.game3Atlas);
			mActivity.setLoadingProgress(84);
			GLHelper.bindTexture(Textures.optionAtlas);
			mActivity.setLoadingProgress(86);
			GLHelper.bindTexture(Textures.indexAtlas);
			mActivity.setLoadingProgress(88);
			GLHelper.bindTexture(Textures.mainAtlas);
			mActivity.setLoadingProgress(90);
			GLHelper.bindTexture(Textures.tutorialAtlas);
			mActivity.setLoadingProgress(92);
			GLHelper.bindTexture(Textures.shade_texture);
			mActivity.setLoadingProgress(94);
			GLHelper.bindTexture(Textures.mcbg);
			mActivity.setLoadingProgress(96);
			GLHelper.bindTexture(Textures.mTFont);
			mActivity.setLoadingProgress(98);
			GLHelper.bindTexture(Textures.mTYellowNumber);
			mActivity.setLoadingProgress(100);
		}
	}

	public void onPause() {
	}

	public void onResume() {
	}

	@SuppressWarnings("unused")
	public void onKeyDown(int keyCode) {
	}

	@SuppressWarnings("unused")
	public void onKeyUp(int keyCode) {
	}

	public void showMainPart() {
		// Drops the progress-bar and board sprites and any old touch regions before the menu is
		// added.
		clearLayer(LAYER_PROGRESSBAR);
		clearLayer(LAYER_BOARD);
		mTouchRegion.clear();

		// The get...Width getters give x positions. Each get...Height value is a distance up from
		// the bottom of the game area, so y is game height minus that value. For example, Start in
		// HDPI sits at y = height - 480.
		Sprite mTreeSprite = new Sprite(getTreeWidth(), GameActivity.getGameHeight()
				- Textures.main_treeTexture.getHeight(),
				Textures.main_treeTexture.getWidth(), Textures.main_treeTexture.getHeight());
		mTreeSprite.setTexture(Textures.main_treeTexture);

		mStartSprite = new Sprite(getStartWidth(), GameActivity.getGameHeight()
				- getStartHeight(), Textures.main_startTexture.getTileWidth(),
				Textures.main_startTexture.getTileHeight());
		mStartSprite.setTextureTile(Textures.main_startTexture, 0);
		mOptionSprite = new Sprite(getOptionWidth(), GameActivity.getGameHeight()
				- getOptionHeight(), Textures.main_optionsTexture.getTileWidth(),
				Textures.main_optionsTexture.getTileHeight());
		mOptionSprite.setTextureTile(Textures.main_optionsTexture, 0);
		mGameCenterSprite = new Sprite(getGameCenterWidth(), GameActivity.getGameHeight() - getGameCenterHeight(),
				Textures.main_gameCenterTexture.getWidth(), Textures.main_gameCenterTexture.getHeight());
		mGameCenterSprite.setTexture(Textures.main_gameCenterTexture);

		// Unlike the other menu sprites, the title takes getCandyHeight as a y measured from the
		// top, not from the bottom.
		Sprite mCandyFarmSprite = new Sprite(getCandyWidth(), getCandyHeight(),
				Textures.main_wordTexture.getWidth(), Textures.main_wordTexture.getHeight());
		mCandyFarmSprite.setTexture(Textures.main_wordTexture);

		// Covers the whole game area and is the only menu sprite that does not fade in.
		mBackground = new Sprite(0, 0, GameActivity.getGameWidth(), GameActivity.getGameHeight());
		mBackground.setTexture(Textures.loading_background);

		add(LAYER_MAIN, mBackground);
		add(LAYER_MAIN, mCandyFarmSprite);
		add(LAYER_MAIN, mStartSprite);
		add(LAYER_MAIN, mOptionSprite);
		add(LAYER_MAIN, mGameCenterSprite);
		add(LAYER_MAIN, mTreeSprite);

		// Only the three buttons get touch regions; background, title and tree ignore taps.
		addTouchRegion(mStartSprite, 0);
		addTouchRegion(mOptionSprite, 0);
		addTouchRegion(mGameCenterSprite, 0);

		// Tree, buttons and title all fade in together with the same arguments.
		mTreeSprite.fade(0, 1, 600, 0);
		mStartSprite.fade(0, 1, 600, 0);
		mOptionSprite.fade(0, 1, 600, 0);
		mGameCenterSprite.fade(0, 1, 600, 0);
		mCandyFarmSprite.fade(0, 1, 600, 0);
	}

	@Override
	public void onFadeEnd(DrawableObject object) {
		super.onFadeEnd(object);
	}

	/**
	 * Set on ACTION_DOWN only when a button was hit; together with mDownObject it carries the
	 * press across later touch events.
	 */
	private boolean mButtonPressed = false;
	private DrawableObject mDownObject = null;

	public void onTouch(float x, float y, int type, int pointerId, int pointerIndex) {
		super.onTouch(x, y, type, pointerId, pointerIndex);
		if (type == MotionEvent.ACTION_DOWN) {
			mDownObject = getTouchObject((int) x, (int) y);
			if (mDownObject != null) {
				mButtonPressed = true;
				AudioController.playSound(SoundsConstants.SOUND_BUTTON_DOWN, false);
			} else {
				mButtonPressed = false;
			}
		} else if (type == MotionEvent.ACTION_MOVE) {
			if (mButtonPressed) {
				DrawableObject object = getTouchObject((int) x, (int) y);
				if (mDownObject != null) {
					// Sliding off the pressed button forgets it for good: press Start, slide off
					// and back, and the release on Start does not click because mDownObject is
					// then null.
					if (object != mDownObject) {
						mDownObject = null;
					}
				}
			}
		} else if (type == MotionEvent.ACTION_UP) {
			if (mButtonPressed) {
				DrawableObject object = getTouchObject((int) x, (int) y);
				// With no button hit on ACTION_DOWN, mButtonPressed stays false and the release
				// does nothing.
				if (object == mDownObject)
					doClick(object);
				mButtonPressed = false;
			}
		}
		// Logged on every touch event, whatever its type.
		Log.w("CityScene", "on touch up");
	}

	private void doClick(DrawableObject object) {

		if (object == mGameCenterSprite) {
			AudioController.playSound(SoundsConstants.SOUND_BUTTON_UP, false);
			// The game center's score submit is handled by the activity through its handler.
			// Options and Start change scene directly.
			mActivity.mResultHandler.sendEmptyMessage(GameActivity.HANDLER_SUBMIT);
		} else if (object == mOptionSprite) {
			AudioController.playSound(SoundsConstants.SOUND_BUTTON_UP, false);
			mActivity.moveToScene(GameActivity.GAME_ACTIVITY_OPTION_SCENE, -1);
		} else if (object == mStartSprite) {
			AudioController.playSound(SoundsConstants.SOUND_BUTTON_UP, false);
			mActivity.moveToScene(GameActivity.GAME_ACTIVITY_INDEX_SCENE, -1);
		}
	}

	private Map<Rect, DrawableObject> mTouchRegion = new HashMap<Rect, DrawableObject>();

	public void addTouchRegion(DrawableObject sprite, int padding) {
		// Padding moves only the left edge; the other edges match the sprite's bounds, and padding
		// 0 gives exactly the sprite's rectangle.
		Rect rect = new Rect((int) sprite.getX() - padding, (int) sprite.getY(),
				(int) (sprite.getX() + sprite.getWidth()),
				(int) (sprite.getY() + sprite.getHeight()));
		mTouchRegion.put(rect, sprite);
	}

	/**
	 * Returns the sprite of the first region containing the point, in the HashMap's iteration
	 * order, or null when no region contains it; Rect.contains excludes the right and bottom
	 * edges.
	 */
	public DrawableObject getTouchObject(int x, int y) {
		Set<Rect> sets = mTouchRegion.keySet();
		for (Rect rect : sets) {
			if (rect.contains(x, y)) {
				return mTouchRegion.get(rect);
			}
		}
		return null;
	}

	/**
	 * Each layout getter returns the HDPI offset first and the value for other display modes
	 * second.
	 */
	public int getTreeWidth() {
		return GameActivity.mDisplayMode == GameActivity.DISPLAY_HDPI ? 11 : 7;
	}

	public int getStartWidth() {
		return GameActivity.mDisplayMode == GameActivity.DISPLAY_HDPI ? 8 : 3;
	}

	public int getStartHeight() {
		return GameActivity.mDisplayMode == GameActivity.DISPLAY_HDPI ? 480 : 295;
	}

	public int getOptionWidth() {
		return GameActivity.mDisplayMode == GameActivity.DISPLAY_HDPI ? 281 : 183;
	}

	public int getOptionHeight() {
		return GameActivity.mDisplayMode == GameActivity.DISPLAY_HDPI ? 300 : 190;
	}

	public int getGameCenterWidth() {
		return GameActivity.mDisplayMode == GameActivity.DISPLAY_HDPI ? 282 : 176;
	}

	public int getGameCenterHeight() {
		return GameActivity.mDisplayMode == GameActivity.DISPLAY_HDPI ? 467 : 295;
	}

	public int getCandyWidth() {
		return GameActivity.mDisplayMode == GameActivity.DISPLAY_HDPI ? 29 : 19;
	}

	/**
	 * Returns a y measured from the top, for the title, unlike the other height getters.
	 */
	public int getCandyHeight() {
		return GameActivity.mDisplayMode == GameActivity.DISPLAY_HDPI ? 53 : 35;
	}

	/**
	 * Progress-bar geometry, set in the constructor for the display mode and used by initSprites.
	 */
	private int mProgressbarX, mProgressbarY, mProgressbarWidth, mProgressbarHeight;
}
