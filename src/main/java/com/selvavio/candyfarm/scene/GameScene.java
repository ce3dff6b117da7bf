/*
 * Runs one puzzle board on a rokon Scene: it draws the World grid as layered sprites each frame,
 * turns finger strokes into track pieces on blank cells, and steps the World's simulation at a
 * chosen speed. The constructor sizes the grid from textures. setLevel then loads either a
 * tutorial (negative level) or a saved railway, rebuilds the per-cell sprites and picks a
 * BottomLayerManager subclass for the buttons. onGameLoop redraws cells, stations, stops, rocks,
 * painters and splitters, shrinks erased tiles, and moves candies between simulation steps. When
 * World.simulate returns false, it routes to the result layer, the crashed state or the tutorial's
 * end. mActionStatus is the shared mode that the touch handling, the loop and the inner classes
 * all read and change, and TutorialController drives the same paving code from a scripted hand
 * sprite.
 */
package com.selvavio.candyfarm.scene;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.Toast;

import com.selvavio.candyfarm.RFont;
import com.selvavio.candyfarm.RTextSprite;
import com.selvavio.candyfarm.RTextTexture;
import com.selvavio.candyfarm.Strings;
import com.selvavio.candyfarm.activity.GameActivity;
import com.selvavio.candyfarm.activity.TutorialAnimationer;
import com.selvavio.candyfarm.audio.AudioController;
import com.selvavio.candyfarm.common.GamePreference;
import com.selvavio.candyfarm.common.LogUtil;
import com.selvavio.candyfarm.common.SoundsConstants;
import com.selvavio.candyfarm.datamodel.TutorialDao;
import com.selvavio.candyfarm.gesture.RMath;
import com.selvavio.candyfarm.object.Blank;
import com.selvavio.candyfarm.object.Blood;
import com.selvavio.candyfarm.object.GameCell;
import com.selvavio.candyfarm.object.Level;
import com.selvavio.candyfarm.object.LevelData;
import com.selvavio.candyfarm.object.Line;
import com.selvavio.candyfarm.object.Painter;
import com.selvavio.candyfarm.object.RPoint;
import com.selvavio.candyfarm.object.Splitter;
import com.selvavio.candyfarm.object.Textures;
import com.selvavio.candyfarm.object.Train;
import com.selvavio.candyfarm.object.TrainStation;
import com.selvavio.candyfarm.object.TrainStop;
import com.selvavio.candyfarm.object.World;
import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.FacebookError;
import com.selvavio.candyfarm.share.facebook.FacebookShare;
import com.selvavio.candyfarm.share.twitter.TwitterDialogListener;
import com.selvavio.candyfarm.share.twitter.TwitterError;
import com.selvavio.candyfarm.share.twitter.TwitterShare;
import com.stickycoding.rokon.DrawableObject;
import com.stickycoding.rokon.Scene;
import com.stickycoding.rokon.Sprite;
import com.stickycoding.rokon.TextSprite;
import com.stickycoding.rokon.Texture;
import com.stickycoding.rokon.background.FixedBackground;
import com.stickycoding.rokon.modifiers.Blink;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * Holds the board geometry (mLeft, mTop, GRID_WIDTH, GRID_HEIGHT) that every draw and touch method
 * uses to convert between pixels and cells. The mutable statics (TRAIN_*, SHRINK_RATIO) are
 * rewritten by each new instance.
 */
public class GameScene extends Scene {
	/**
	 * Values for mActionStatus, the scene mode checked by onTouch, onGameLoop and the button
	 * managers. STATUS_NEW is also written into mStatus to flag a cell whose track changed.
	 */
	public static final int STATUS_PAVE = 0;
	public static final int STATUS_ERASE = 1;
	public static final int STATUS_SAVAGE = 2;
	public static final int STATUS_NEW = 3;
	public static final int STATUS_SIMULATE = 4;
	public static final int STATUS_RESULT = 5;
	public static final int STATUS_TUTORIAL = 6;
	public static final int STATUS_SIMULATE_CRASHED = 7;

	/**
	 * States of the tutorial hand. With HAND_FINGER_DOWN, onGameLoop paves under the hand sprite.
	 * With HAND_FINGER_UP plus mTutorialSimulating, it runs the simulation.
	 */
	private static final int HAND_STAND = 0;
	private static final int HAND_FINGER_DOWN = 1;
	private static final int HAND_FINGER_UP = 3;

	/**
	 * Indices into the 13 layers the constructor declares. The capacity array passed to super
	 * lists the sprite limit of each index in the same order, so adding a layer means extending
	 * that array too.
	 */
	public static final int OBJECT_LAYER = 1;
	private static final int LAYER_BOTTOM = 2;

	private static final int OTHER_LAYER = 4;
	public static final int TRAIN_LAYER = 5;
	public static final int STATION_LAYER = 6;
	private static final int ANIM_LAYER = 7;
	private static final int INDICATOR_LAYER = 8;
	private static final int RESULT_LAYER = 9;
	private static final int TUTORIAL_LAYER = 10;
	private static final int ERASE_ANIMATION_LAYER = 11;
	private static final int TOP_SURFACE_LAYER = 12;

	Sprite mBackground;

	/**
	 * One background sprite per cell, indexed [x][y] like World.background. setLevel replaces all
	 * of them, and the draw methods only change their texture and rotation.
	 */
	Sprite[][] mGameSprites = new Sprite[World.WIDTH][World.HEIGHT];
	public int[][] mStatus = new int[World.WIDTH][World.HEIGHT];

	/**
	 * Touch samples taken inside the cell the finger is currently crossing. They are cleared each
	 * time the finger enters a new cell, after dealAddRailway has used them.
	 */
	private ArrayList<RPoint> mPavedPoints = new ArrayList<RPoint>(32);
	/**
	 * mPavingCell is the latest sample that reached a new cell. mLastPavedCell is the middle
	 * sample of the cell crossed before the current one, which gives the side the stroke came in
	 * from.
	 */
	private RPoint mPavingCell;
	private RPoint mLastPavedCell;

	/**
	 * Position of the last finger-up inside the board. considerDoubleTap uses it to measure how
	 * far the next press landed from it.
	 */
	private float[] mLastTouchPoint = new float[2];

	World mWorld;

	GameActivity mActivity = null;

	/**
	 * Candy sprite size in pixels. The constructor overwrites it from candy_redTexture, and
	 * drawTrain uses half of it to center the sprite on the interpolated point.
	 */
	public static float TRAIN_WIDTH = 22.0f;
	public static float TRAIN_HEIGHT = 22.0f;
	public static float TRAIN_GRID_WIDTH_PER = 0.0f;
	public static float TRAIN_GRID_HEIGHT_PER = 0.0f;

	private ArrayList<Sprite> mShrinkingSprites;
	/**
	 * Pixels removed from each side length of an erased tile per frame. It is scaled by
	 * GameActivity.mScale in initGlobalParameter.
	 */
	private static float SHRINK_RATIO;

	private int mActionStatus;

	private float mYardHeight;
	private float mYardWidth;

	/**
	 * mDelay is the time in ms between simulation steps, and mStep is the step count passed to
	 * World.simulate at each one. Both come from the mDelays/mSteps tables.
	 */
	int mDelay = 40;
	int mStep = 1;

	/**
	 * Pixel origin of the board's top-left cell. The constructor replaces both values depending on
	 * display mode and window width.
	 */
	private float mLeft = 13;
	private float mTop = 64;
	private BottomLayerManager mBottomButtonMgr;
	private static final int MAXIMUM_FLING_VELOCITY = 4000;
	private static final int MINIMUM_FLING_VELOCITY = 50;
	IndicatorManager mIndicator;

	public int GRID_WIDTH = 0;
	public int GRID_HEIGHT = 0;
	private int mLevel;
	RFont mFont;
	private int STATION_WIDTH = 0;
	private int STATION_HEIGHT = 0;
	/**
	 * Speed tables indexed 0..9 by the speed bar position. They are filled by the static
	 * initializer below.
	 */
	private static int[] mDelays = new int[10];
	private static int[] mSteps = new int[10];
	ResultLayer mResultLayer;

	/**
	 * System double-tap window in ms. considerDoubleTap compares both the previous press duration
	 * and the gap since release against it.
	 */
	private static final int DOUBLE_TAP_TIMEOUT = ViewConfiguration
			.getDoubleTapTimeout();
	private long mLastDownTime;
	private long mLastUpTime;
	private final int mDoubleTapSlopSquare;

	private int mHandStatus;
	private TutorialController mTutorialAnimationController;
	int yFontSizeWidth;
	int yFontSizeHeight;
	private boolean mTutorialSimulating;

	public GameScene(GameActivity activity, int level) {
		// Thirteen layers, each given the sprite capacity at the same position in the array. Layer
		// 0 holds 4 sprites, and layers 3 to 10 hold 100 each.
		super(13, new int[] { 4, 20, 20, 100, 100, 100, 100, 100, 100, 100,
				100, 50, 8 });
		mActivity = activity;
		
		// A single track tile (r1Texture) defines the cell size. Every grid calculation in the
		// scene builds on these two values.
		GRID_WIDTH = Textures.r1Texture.getWidth();
		GRID_HEIGHT = Textures.r1Texture.getHeight();
		// HDPI gets a larger top margin and station icons inset by 30 px instead of 20. The
		// star-count font used on the score board is also sized per mode here.
		if (GameActivity.mDisplayMode == GameActivity.DISPLAY_HDPI) {
			STATION_WIDTH = GRID_WIDTH - 30;
			STATION_HEIGHT = GRID_HEIGHT - 30;
			mTop = 160;
			yFontSizeWidth = 25;
			yFontSizeHeight = 24;
		} else {
			STATION_WIDTH = GRID_WIDTH - 20;
			STATION_HEIGHT = GRID_HEIGHT - 20;
			mTop = 80;
			yFontSizeWidth = 14;
			yFontSizeHeight = 16;
		}
		// Cells overlap by one pixel, so the board is (GRID_WIDTH - 1) * World.WIDTH wide, and the
		// leftover window width is split evenly. Example: window 480, GRID_WIDTH 41, 10 cells
		// gives (480 - 400) / 2 = 40.
		mLeft = (GameActivity.mWindowWidth - (GRID_WIDTH - 1) * World.WIDTH) / 2;
		mWorld = new World(this);
		TRAIN_WIDTH = Textures.candy_redTexture.getWidth();
		TRAIN_HEIGHT = Textures.candy_redTexture.getHeight();
		// Candy size as a fraction of a cell, exposed statically for code outside this class.
		TRAIN_GRID_WIDTH_PER = TRAIN_WIDTH / GRID_WIDTH;
		TRAIN_GRID_HEIGHT_PER = TRAIN_HEIGHT / GRID_HEIGHT;
		final ViewConfiguration configuration = ViewConfiguration
				.get(mActivity);
		int doubleTapSlop = configuration.getScaledDoubleTapSlop();
		// Stored squared so considerDoubleTap can compare against a squared distance without a
		// square root.
		mDoubleTapSlopSquare = doubleTapSlop * doubleTapSlop;
		setBackground(new FixedBackground(Textures.texture_game_background));

		// Order matters: initGlobalParameter sets mYardHeight, which the button managers'
		// initSprites reads inside setLevel. The font is built last, which is why createPrompt
		// rebuilds mFont if it is still null.
		mResultLayer = new ResultLayer();
		initGlobalParameter();
		setLevel(level);

		Typeface tf = Typeface.defaultFromStyle(Typeface.NORMAL);
		mFont = new RFont(tf);
		mFont.setFontSize(14 * GameActivity.mScale);
		mFont.paint.setColor(Color.WHITE);
	}

	@Override
	protected void onSetScene() {
		super.onSetScene();
		if (mActionStatus != STATUS_TUTORIAL) {
			mActionStatus = STATUS_PAVE;
			mBottomButtonMgr.restoreStatus();
		}
		// Clears the cell sprites left from the previous visit. onGameLoop re-adds them on the
		// next frame anyway.
		clearLayer(OTHER_LAYER);
		AudioController.playSound(SoundsConstants.SOUND_UI_START_GAME, false);
	}

	/**
	 * Derives the cell pitch, the board pixel size and the indicator manager from the grid size.
	 * It must run before setLevel and before any touch.
	 */
	private void initGlobalParameter() {
		mShrinkingSprites = new ArrayList<Sprite>(4);
		// The cell pitch is one pixel less than the tile texture, matching the overlap used by
		// getGridX/getGridY and by the touch math.
		GameCell.width = GRID_WIDTH - 1;
		GameCell.height = GRID_HEIGHT - 1;
		mYardWidth = GameCell.width * World.WIDTH;
		mYardHeight = GameCell.height * World.HEIGHT;
		SHRINK_RATIO = 2.4f * GameActivity.mScale;
		mIndicator = new IndicatorManager(GRID_WIDTH, GRID_HEIGHT,
				INDICATOR_LAYER, Textures.indicatorTexture, this, mLeft, mTop);
	}

	/**
	 * Resets the step timer, so the first frame of the run interpolates from 0 and the first World
	 * step waits a full mDelay.
	 */
	public void startSimulate() {
		mWorld.beginSimulate();
		mAnimationStartTime = System.currentTimeMillis();
	}
	
	
	/**
	 * Stops the World run, removes candy and one-shot animation sprites, and reloads the level so
	 * the paved layout is shown again from its start state.
	 */
	public void endSimulate() {
		mWorld.endSimulate();
		clearLayer(TRAIN_LAYER);
		clearLayer(ANIM_LAYER);
		mAnimationStartTime = System.currentTimeMillis();
		mWorld.reload();
	}

	@Override
	public void onPreDraw(GL10 gl) {
		super.onPreDraw(gl);
	}

	@Override
	public void onPostDraw(GL10 gl) {
		super.onPostDraw(gl);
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
	public void onGameLoop() {
		// These two layers are rebuilt from scratch every frame, so sprites added elsewhere to
		// them last only one frame.
		clearLayer(OTHER_LAYER);
		clearLayer(STATION_LAYER);
		
		for (int i = 0; i < World.WIDTH; i++) {
			for (int j = 0; j < World.HEIGHT; j++) {
				
				// A blank cell is drawn only when it has track. Any other cell that is not a
				// Painter is always drawn, and Painter cells are skipped because drawPainter adds
				// the painter's own sprite.
				if (mWorld.isBlank(i, j)) {
					setBlank(i, j);
					if (((Blank) mWorld.background[i][j]).mLines.size() > 0) {
						add(OTHER_LAYER, mGameSprites[i][j]);
					}
				} else if (!((mWorld.background[i][j] instanceof Painter))) {
					add(OTHER_LAYER, mGameSprites[i][j]);
				}
			}
		}

		// Stations, stops and rocks retexture their cell sprites and add icons to STATION_LAYER.
		// Painters and splitters add their own sprites.
		for (int i = 0; i < mWorld.mStation.size(); i++) {
			drawStation(i);
		}

		for (int i = 0; i < mWorld.mStop.size(); i++) {
			drawStop(i);
		}
		for (int i = 0; i < mWorld.mRock.size(); i++) {
			drawRock(i);
		}

		for (int i = 0; i < mWorld.mPainter.size(); i++) {
			drawPainter(i);
		}

		for (int i = 0; i < mWorld.mSplitter.size(); i++) {
			drawSplitter(i);
		}

		// With no pending indicators the layer is cleared, so stale arrows from the last stroke
		// disappear.
		if (mIndicator.size() <= 0) {
			clearLayer(INDICATOR_LAYER);
		} else {
			mIndicator.show();
		}

		// Erase mode pulses the erase shade, and a crashed run pulses the reset highlight, once
		// per frame through wink.
		if (mActionStatus == STATUS_ERASE
				|| mActionStatus == STATUS_SIMULATE_CRASHED) {
			if (mBottomButtonMgr != null) {
				mBottomButtonMgr.onAction(BottomLayerManager.ACTION_WINK);
			}
		} else if (mActionStatus == STATUS_TUTORIAL
				&& mHandStatus == HAND_FINGER_DOWN) {

			if (mTutorialAnimationController != null) {
				Sprite hand = mTutorialAnimationController.getHandSprite();
				if (hand != null) {
					float x = hand.getX();
					float y = hand.getY();

					// Example: hand x 130, mLeft 20, cell width 40 gives col 2 and an in-cell x of
					// 130 - 80 - 20 = 30.
					int col = (int) ((x - mLeft) / GameCell.width);
					int row = (int) ((y - mTop) / GameCell.height);

					if (col >= 0 && col < World.WIDTH && row >= 0 && row < World.HEIGHT) {
						x = x - col * GameCell.width - mLeft;
						y = y - row * GameCell.height - mTop;
						RPoint point = new RPoint(row, col, x, y);
						dealPavePoint(point);
					}
				}
			}
		}

		// Erased tiles shrink by SHRINK_RATIO per frame and move half that amount so they shrink
		// toward their center. The direction of that move depends on the sprite's rotation
		// quarter. Example: rotation -90 gives -1, then 3 after wrapping, so x grows and y
		// shrinks.
		for (int i = 0; i < mShrinkingSprites.size(); i++) {
			Sprite sprite = mShrinkingSprites.get(i);
			if (sprite == null) {
				continue;
			}
			if (sprite.getWidth() <= 0) {
				sprite.remove();
				// Decrementing i after the removal keeps the loop from skipping the sprite that
				// shifts into slot i.
				mShrinkingSprites.remove(i);
				i--;
			} else {
				sprite.setWidth(sprite.getWidth() - SHRINK_RATIO);
				sprite.setHeight(sprite.getHeight() - SHRINK_RATIO);
				int quarter = Math.round(sprite.getRotation()) / 90;
				while (quarter < 0) {
					quarter += 4;
				}
				quarter = quarter % 4;
				float h = SHRINK_RATIO / 2;
				switch (quarter) {
				case 0:
					sprite.setXY(sprite.getX() + h, sprite.getY() + h);
					break;
				case 1:
					sprite.setXY(sprite.getX() - h, sprite.getY() + h);
					break;
				case 2:
					sprite.setXY(sprite.getX() - h, sprite.getY() - h);
					break;
				case 3:
					sprite.setXY(sprite.getX() + h, sprite.getY() - h);
					break;
				default:
					break;
				}
			}
		}

		// Once no tile is shrinking, the layer is emptied to drop any finished sprites.
		if (mShrinkingSprites.size() <= 0) {
			clearLayer(ERASE_ANIMATION_LAYER);
		}

		// A step happens every mDelay ms. Between steps, candies are redrawn along their path
		// using the fraction of mDelay that has elapsed. Example: mDelay 200 and 50 ms elapsed
		// draws them a quarter of the way.
		if (mActionStatus == STATUS_SIMULATE
				|| (mTutorialSimulating && mHandStatus == HAND_FINGER_UP)) {
			long now = System.currentTimeMillis();
			long deltaTime = now - mAnimationStartTime;
			if (deltaTime < mDelay) {
				
				clearLayer(TRAIN_LAYER);
				for (int i = 0; i < mWorld.mRunningTrains.size(); i++) {
					drawTrain(i, deltaTime);
				}
				
			} else {
				// World raises these flags during a step. The receive flag also spawns the stop
				// animations before the sound plays.
				if (World.SOUND_RECEIVE) {
					drawReceiveAnimation();
					AudioController.playSound(SoundsConstants.SOUND_TRAIN_1, false);
				}

				if (World.SOUND_SWITCH_TRACK) {
					AudioController.playSound(SoundsConstants.SOUND_GAME_SWITCHTRACK, false);
				}
				
				// A false return from simulate ends the run. In a tutorial run it hands back to
				// the tutorial. WORLD_STATUS_SUCCEED opens the result layer. Any other status marks
				// the run as crashed.
				if (!mWorld.simulate(mStep)) {
					if(mTutorialSimulating && mHandStatus == HAND_FINGER_UP) {
						mBottomButtonMgr.onAction(BottomLayerManager.ACTION_SIMULATE_END);
					} else if (mWorld.status == World.WORLD_STATUS_SUCCEED) {
						mActionStatus = STATUS_RESULT;
						mResultLayer.show();
					} else {
						mBottomButtonMgr.onAction(BottomLayerManager.ACTION_SIMULATE_CRASHED);
					}
				}

				// The timer restarts after each step, whatever the outcome, so the next
				// interpolation begins from 0.
				mAnimationStartTime = System.currentTimeMillis();
			}
		}

		// Each queued crash is drawn and sounded once. The list is then cleared, so World must
		// requeue any new crash.
		for (int i = 0; i < mWorld.mBlood.size(); i++) {
			drawBlood(i);
			AudioController.playSound(SoundsConstants.SOUND_GAME_CRASH, false);
		}
		mWorld.mBlood.clear();

		// Mix animations are consumed the same way. The manager is cleared after all of them are
		// drawn.
		for (int i = 0; i < mWorld.mixAnimationManager.getSize(); i++) {
			drawMixAnimation(i);
		}
		mWorld.mixAnimationManager.clear();

		// These flags are reset after firing, so each World event plays its sound and animation
		// exactly once.
		if (World.SOUND_DISPATCH) {
			AudioController.playSound(SoundsConstants.SOUND_BUTTON_UP, false);
			World.SOUND_DISPATCH = false;
		}

		if (World.SOUND_PAINTER) {
			drawPainterAnimation();
			AudioController.playSound(SoundsConstants.SOUND_GAME_PAINT, false);
			World.SOUND_PAINTER = false;
		}

		if (World.SOUND_SPLITTER) {
			drawSplitterAnimation();
			AudioController.playSound(SoundsConstants.SOUND_GAME_SPLITTER, false);
			World.SOUND_SPLITTER = false;
		}
	}

	/**
	 * One-shot effect sprites. onAnimationEnd removes them from the scene when their frame run
	 * finishes.
	 */
	ArrayList<Sprite> mAnimationSprites = new ArrayList<Sprite>();

	/**
	 * Places the crash effect on the crash cell, starting from tile blood.count, and plays frames
	 * 0 to 5 once at 200 ms each.
	 */
	public void drawBlood(int index) {
		Blood blood = mWorld.mBlood.get(index);
		Sprite oneSprite = new Sprite(getGridX(blood.row),
				getGridY(blood.col), Textures.blowTexture.getTileWidth(),
				Textures.blowTexture.getTileHeight());
		oneSprite.setTextureTile(Textures.blowTexture, blood.count);
		mAnimationSprites.add(oneSprite);
		add(ANIM_LAYER, oneSprite);
		oneSprite.animate(0, 5, 200, 1, false);		
	}

	/**
	 * Tints the mix effect with the candy color through setRGB and plays it once like the crash
	 * effect.
	 */
	public void drawMixAnimation(int index) {
		int r = mWorld.mixAnimationManager.mRows.get(index);
		int c = mWorld.mixAnimationManager.mCols.get(index);
		int color = mWorld.mixAnimationManager.mColors.get(index).intValue();
		Sprite oneSprite = new Sprite(r, c, Textures.hongTexture
				.getTileWidth(), Textures.hongTexture.getTileHeight());
		oneSprite.setTextureTile(Textures.hongTexture, 0);		
		setRGB(oneSprite, color);
		mAnimationSprites.add(oneSprite);
		add(ANIM_LAYER, oneSprite);
		oneSprite.animate(0, 5, 200, 1, false);
		AudioController.playSound(SoundsConstants.SOUND_TRAIN_1, false);
	}

	/**
	 * Plays once for each stop flagged by World. The texture depends on whether the stop still has
	 * a free port.
	 */
	public void drawReceiveAnimation() {
		for (int i = 0; i < mWorld.mStop.size(); i++) {
			TrainStop stop = mWorld.mStop.get(i);
			if (!stop.doAnimation) {
				continue;
			}
			Sprite oneSprite;
			if (stop.hasAvailablePort()) {
				// Centers a tile larger than a cell on the cell. Example: tile 61 and grid 41
				// gives mm = 10, so the sprite starts 10 px left of the cell.
				int mm = (Textures.recevie_anim2Texture.getTileWidth() - GRID_WIDTH) / 2;
				int ss = (Textures.recevie_anim2Texture.getTileHeight() - GRID_HEIGHT) / 2;

				oneSprite = new Sprite(getGridX(stop.row) - mm, getGridY(stop.col) - ss,
						Textures.recevie_anim2Texture.getTileWidth(),
						Textures.recevie_anim2Texture.getTileHeight());
				oneSprite.setTextureTile(Textures.recevie_anim2Texture, 0);
			} else {
				int mm = (Textures.recevie_animTexture.getTileWidth() - GRID_WIDTH) / 2;
				int ss = (Textures.recevie_animTexture.getTileHeight() - GRID_HEIGHT) / 2;

				oneSprite = new Sprite(getGridX(stop.row) - mm,
						getGridY(stop.col) - ss,
						Textures.recevie_animTexture.getTileWidth(),
						Textures.recevie_animTexture.getTileHeight());
				oneSprite.setTextureTile(Textures.recevie_animTexture, 0);
			}
			mAnimationSprites.add(oneSprite);
			add(ANIM_LAYER, oneSprite);
			oneSprite.animate(0, 7, 200, 1, false);
			// Clearing the flag keeps the animation from restarting on the next step.
			stop.doAnimation = false;
		}
	}

	/**
	 * Same single-shot pattern as the receive effect, tinted with the painter's color and run for
	 * frames 0 to 9 at 150 ms.
	 */
	public void drawPainterAnimation() {
		for (int i = 0; i < mWorld.mPainter.size(); i++) {
			Painter painter = mWorld.mPainter.get(i);
			if (!painter.doAnimation) {
				continue;
			}
			int mm = (Textures.painter_animTexture.getTileWidth() - GRID_WIDTH) / 2;
			int ss = (Textures.painter_animTexture.getTileHeight() - GRID_HEIGHT) / 2;
			Sprite oneSprite = new Sprite(getGridX(painter.row) - mm, getGridY(painter.col) - ss,
					Textures.painter_animTexture.getTileWidth(), Textures.painter_animTexture
							.getTileHeight());
			oneSprite.setTextureTile(Textures.painter_animTexture, 0);
			setRGB(oneSprite, painter.color);
			mAnimationSprites.add(oneSprite);
			add(ANIM_LAYER, oneSprite);
			oneSprite.animate(0, 9, 150, 1, false);
			painter.doAnimation = false;
		}
	}

	/**
	 * Only sprites tracked in mAnimationSprites are removed here. Other animated sprites are left
	 * alone.
	 */
	@Override
	public void onAnimationEnd(DrawableObject drawableObject) {
		super.onAnimationEnd(drawableObject);
		if (mAnimationSprites.contains(drawableObject)) {
			mAnimationSprites.remove(drawableObject);
			remove(drawableObject);
		}
	}

	/**
	 * The parameter named row is the horizontal index. With the one-pixel overlap, the result is
	 * mLeft + (GRID_WIDTH - 1) * row. Example: mLeft 40, GRID_WIDTH 41, row 3 gives 160.
	 */
	public int getGridX(int row) {
		return (int) (mLeft + GRID_WIDTH * row - row);
	}

	/**
	 * The vertical counterpart of getGridX, with the same one-pixel overlap per cell.
	 */
	public int getGridY(int col) {
		return (int) (mTop + GRID_HEIGHT * col - col);
	}

	/**
	 * Colors 0 to 6 each have a start icon. Any other value falls back to the brown icon.
	 */
	public Texture getStartTexture(int color) {
		return (0 == color) ? Textures.start_redTexture
				: (1 == color) ? Textures.start_blueTexture
						: (2 == color) ? Textures.start_greenTexture
								: (3 == color) ? Textures.start_yellowTexture
										: (4 == color) ? Textures.start_orangeTexture
												: (5 == color) ? Textures.start_purpleTexture
														: (6 == color) ? Textures.start_brownTexture
																: Textures.start_brownTexture;

	}

	/**
	 * Lays out one small icon per candy still waiting at the station: a single full-size icon, or
	 * an n-by-n grid with n = 2 up to 4 candies, 3 up to 9 and 4 above. The gap l is the free
	 * space divided by n + 1.
	 */
	public void drawStation(int index) {
		TrainStation station = mWorld.mStation.get(index);
		int x = getGridX(station.row);
		int y = getGridY(station.col);
		if (station.mRawTrains.size() == 1) {
			if (station.isTrainAvailable(0)) {
				Texture t = getStartTexture(station.mRawTrains.get(0));
				Sprite oneSprite = station.mSprites.get(0);
				oneSprite.setXY((GRID_WIDTH - STATION_WIDTH) / 2 + x,
						(GRID_HEIGHT - STATION_HEIGHT) / 2 + y);
				oneSprite.setWidth(STATION_WIDTH);
				oneSprite.setHeight(STATION_HEIGHT);
				oneSprite.setTexture(t);
				add(STATION_LAYER, oneSprite);

			}
		} else if (station.mRawTrains.size() <= 4) {
			int size = station.mRawTrains.size();
			for (int i = 0; i < size; i++) {
				if (station.isTrainAvailable(i)) {
					Texture t = getStartTexture(station.mRawTrains.get(i));
					// Example with MDPI, GRID_WIDTH 41 and STATION_WIDTH 21: l is 20 / 3 = 6.67
					// and icons are 10 px. i = 3 gives r = 1 and c = 1, so x + 2 * 6.67 + 10 = x +
					// 23.3.
					int r = i % 2;
					int c = i / 2;
					float l = (GRID_WIDTH - STATION_WIDTH) / 3f;
					Sprite oneSprite = station.mSprites.get(i);
					oneSprite.setXY(x + (r + 1) * l + (STATION_WIDTH / 2) * r, y + (c + 1) * l
							+ (STATION_HEIGHT / 2) * c);
					oneSprite.setWidth(STATION_WIDTH / 2);
					oneSprite.setHeight(STATION_HEIGHT / 2);
					oneSprite.setTexture(t);
					add(STATION_LAYER, oneSprite);
				}
			}
		} else if (station.mRawTrains.size() <= 9) {
			int size = station.mRawTrains.size();
			for (int i = 0; i < size; i++) {
				if (station.isTrainAvailable(i)) {
					Texture t = getStartTexture(station.mRawTrains.get(i));
					int r = i % 3;
					int c = i / 3;
					float l = (GRID_WIDTH - STATION_WIDTH) / 4f;
					Sprite oneSprite = station.mSprites.get(i);
					oneSprite.setXY(x + (r + 1) * l + (STATION_WIDTH / 3) * r, y + (c + 1) * l
							+ (STATION_HEIGHT / 3) * c);
					oneSprite.setWidth(STATION_WIDTH / 3);
					oneSprite.setHeight(STATION_HEIGHT / 3);
					oneSprite.setTexture(t);
					add(STATION_LAYER, oneSprite);
				}
			}
		} else {
			int size = station.mRawTrains.size();
			for (int i = 0; i < size; i++) {
				if (station.isTrainAvailable(i)) {
					Texture t = getStartTexture(station.mRawTrains.get(i));
					int r = i % 4;
					int c = i / 4;
					float l = (GRID_WIDTH - STATION_WIDTH) / 5f;
					Sprite oneSprite = station.mSprites.get(i);
					oneSprite.setXY(x + (r + 1) * l + (STATION_WIDTH / 4) * r, y + (c + 1) * l
							+ (STATION_HEIGHT / 4) * c);
					oneSprite.setWidth(STATION_WIDTH / 4);
					oneSprite.setHeight(STATION_HEIGHT / 4);
					oneSprite.setTexture(t);
					add(STATION_LAYER, oneSprite);
				}
			}
		}

		// Rotates the start tile about its center by direction: 0 gives 0 degrees, 3 gives 90, 2
		// gives 180 and 1 gives 270. Other values leave the cell sprite as it was.
		if (station.mDirection == 0) {
			mGameSprites[station.row][station.col].setRotation(0,
					mGameSprites[station.row][station.col].getWidth() / 2,
					mGameSprites[station.row][station.col].getHeight() / 2);
			mGameSprites[station.row][station.col]
					.setTexture(Textures.start_backgroundTexture);
		} else if (station.mDirection == 3) {
			mGameSprites[station.row][station.col].setRotation(90,
					mGameSprites[station.row][station.col].getWidth() / 2,
					mGameSprites[station.row][station.col].getHeight() / 2);
			mGameSprites[station.row][station.col]
					.setTexture(Textures.start_backgroundTexture);
		} else if (station.mDirection == 2) {
			mGameSprites[station.row][station.col].setRotation(180,
					mGameSprites[station.row][station.col].getWidth() / 2,
					mGameSprites[station.row][station.col].getHeight() / 2);
			mGameSprites[station.row][station.col]
					.setTexture(Textures.start_backgroundTexture);
		} else if (station.mDirection == 1) {
			mGameSprites[station.row][station.col].setRotation(270,
					mGameSprites[station.row][station.col].getWidth() / 2,
					mGameSprites[station.row][station.col].getHeight() / 2);
			mGameSprites[station.row][station.col]
					.setTexture(Textures.start_backgroundTexture);
		}

	}

	/**
	 * Same color mapping as getStartTexture, for the destination icons.
	 */
	public Texture getStopTexture(int color) {
		return (0 == color) ? Textures.stop_redTexture
				: (1 == color) ? Textures.stop_blueTexture : (2 == color) ? Textures.stop_greenTexture
						: (3 == color) ? Textures.stop_yellowTexture
								: (4 == color) ? Textures.stop_orangeTexture
										: (5 == color) ? Textures.stop_purpleTexture
												: (6 == color) ? Textures.stop_brownTexture
														: Textures.stop_brownTexture;

	}

	/**
	 * Uses the same icon grid as drawStation, but shows only the entries whose mIsReceived value
	 * is 0, so delivered candies drop out of the grid.
	 */
	public void drawStop(int index) {
		TrainStop stop = mWorld.mStop.get(index);
		int x = getGridX(stop.row);
		int y = getGridY(stop.col);
		if (stop.mRawTrains.size() == 1) {
			if (stop.mIsReceived.get(0).intValue() == 0) {
				Texture t = getStopTexture(stop.mRawTrains.get(0));
				Sprite oneSprite = stop.mSprites.get(0);
				oneSprite.setXY((GRID_WIDTH - STATION_WIDTH) / 2 + x,
						(GRID_HEIGHT - STATION_HEIGHT) / 2 + y);
				oneSprite.setWidth(STATION_WIDTH);
				oneSprite.setHeight(STATION_HEIGHT);
				oneSprite.setTexture(t);
				add(STATION_LAYER, oneSprite);
			}
		} else if (stop.mRawTrains.size() <= 4) {
			int size = stop.mRawTrains.size();
			for (int i = 0; i < size; i++) {
				if (stop.mIsReceived.get(i).intValue() == 0) {
					Texture t = getStopTexture(stop.mRawTrains.get(i));
					int r = i % 2;
					int c = i / 2;
					float l = (GRID_WIDTH - STATION_WIDTH) / 3f;
					Sprite oneSprite = stop.mSprites.get(i);
					oneSprite.setXY(x + (r + 1) * l + (STATION_WIDTH / 2) * r, y + (c + 1) * l
							+ (STATION_HEIGHT / 2) * c);
					oneSprite.setWidth(STATION_WIDTH / 2);
					oneSprite.setHeight(STATION_HEIGHT / 2);
					oneSprite.setTexture(t);
					add(STATION_LAYER, oneSprite);
				}
			}
		} else if (stop.mRawTrains.size() <= 9) {
			int size = stop.mRawTrains.size();
			for (int i = 0; i < size; i++) {
				if (stop.mIsReceived.get(i).intValue() == 0) {
					Texture t = getStopTexture(stop.mRawTrains.get(i));
					int r = i % 3;
					int c = i / 3;
					float l = (GRID_WIDTH - STATION_WIDTH) / 4f;
					Sprite oneSprite = stop.mSprites.get(i);
					oneSprite.setXY(x + (r + 1) * l + (STATION_WIDTH / 3) * r, y + (c + 1) * l
							+ (STATION_HEIGHT / 3) * c);
					oneSprite.setWidth(STATION_WIDTH / 3);
					oneSprite.setHeight(STATION_HEIGHT / 3);
					oneSprite.setTexture(t);
					add(STATION_LAYER, oneSprite);
				}
			}
		} else {
			int size = stop.mRawTrains.size();
			for (int i = 0; i < size; i++) {
				if (stop.mIsReceived.get(i).intValue() == 0) {
					Texture t = getStopTexture(stop.mRawTrains.get(i));
					int r = i % 4;
					int c = i / 4;
					float l = (GRID_WIDTH - STATION_WIDTH) / 5f;
					Sprite oneSprite = stop.mSprites.get(i);
					oneSprite.setXY(x + (r + 1) * l + (STATION_WIDTH / 4) * r, y + (c + 1) * l
							+ (STATION_HEIGHT / 4) * c);
					oneSprite.setWidth(STATION_WIDTH / 4);
					oneSprite.setHeight(STATION_HEIGHT / 4);
					oneSprite.setTexture(t);
					add(STATION_LAYER, oneSprite);
				}
			}
		}
		
		// Picks the stop tile by how many sides are open. The stop_1 textures here show that 0 is
		// up, 1 left, 2 down and 3 right.
		if (stop.dirSize() == 1) {
			int d = stop.getOneDir();
			if (d == 0) {
				mGameSprites[stop.row][stop.col]
						.setTexture(Textures.stop_1_upTexture);
			} else if (d == 2) {
				mGameSprites[stop.row][stop.col]
						.setTexture(Textures.stop_1_downTexture);
			} else if (d == 3) {
				mGameSprites[stop.row][stop.col]
						.setTexture(Textures.stop_1_rightTexture);
			} else if (d == 1) {
				mGameSprites[stop.row][stop.col]
						.setTexture(Textures.stop_1_leftTexture);
			}
		} else if (stop.dirSize() == 2) {
			int[] dir = stop.getTwoDir();
			// Only the six ordered pairs below are matched, each with the smaller direction first.
			// Any other pair leaves the cell texture unchanged.
			if (dir.length == 2 && dir[0] != -1 && dir[1] != -1) {
				if (dir[0] == 2 && dir[1] == 3) {
					mGameSprites[stop.row][stop.col]
							.setTexture(Textures.stop_2_down_rightTexture);
				} else if (dir[0] == 1 && dir[1] == 2) {
					mGameSprites[stop.row][stop.col]
							.setTexture(Textures.stop_2_left_downTexture);
				} else if (dir[0] == 1 && dir[1] == 3) {
					mGameSprites[stop.row][stop.col]
							.setTexture(Textures.stop_2_left_rightTexture);
				} else if (dir[0] == 0 && dir[1] == 2) {
					mGameSprites[stop.row][stop.col]
							.setTexture(Textures.stop_2_up_downTexture);
				} else if (dir[0] == 0 && dir[1] == 1) {
					mGameSprites[stop.row][stop.col]
							.setTexture(Textures.stop_2_up_leftTexture);
				} else if (dir[0] == 0 && dir[1] == 3) {
					mGameSprites[stop.row][stop.col]
							.setTexture(Textures.stop_2_up_rightTexture);
				}
			}
		} else if (stop.dirSize() == 3) {
			int d = stop.getThreeDir();
			if (d == 0) {
				mGameSprites[stop.row][stop.col]
						.setTexture(Textures.stop_3_upTexture);
			} else if (d == 2) {
				mGameSprites[stop.row][stop.col]
						.setTexture(Textures.stop_3_downTexture);
			} else if (d == 3) {
				mGameSprites[stop.row][stop.col]
						.setTexture(Textures.stop_3_rightTexture);
			} else if (d == 1) {
				mGameSprites[stop.row][stop.col]
						.setTexture(Textures.stop_3_leftTexture);
			}
		} else if (stop.dirSize() == 4) {
			mGameSprites[stop.row][stop.col]
					.setTexture(Textures.stop_4Texture);
		}
	}

	/**
	 * Only the texture changes. The onGameLoop cell pass adds the rock cell, because it is not
	 * blank.
	 */
	public void drawRock(int index) {
		int x = mWorld.mRock.get(index).row;
		int y = mWorld.mRock.get(index).col;
		mGameSprites[x][y].setTexture(Textures.rockTexture);
	}

	/**
	 * Tints a sprite with the same color order as the candy textures. Values outside 0 to 6 leave
	 * the current tint.
	 */
	public void setRGB(Sprite sprite, int color) {
		if (color == 0) {
			sprite.setRGB(1, 0, 0);
		} else if (color == 1) {
			sprite.setRGB(0, 0, 1);
		} else if (color == 2) {
			sprite.setRGB(0, 1, 0);
		} else if (color == 3) {
			sprite.setRGB(1, 1, 0);
		} else if (color == 4) {
			sprite.setRGB(0.96f, 0.69f, 0.13f);
		} else if (color == 5) {
			sprite.setRGB(0.8f, 0f, 1f);
		} else if (color == 6) {
			sprite.setRGB(0.52f, 0.2f, 0.2f);
		}

	}

	/**
	 * Centers the oversized painter sprite on its cell, tints it, and draws the track piece it
	 * sits on. That piece is a new sprite every frame, and it lives only until STATION_LAYER is
	 * cleared again.
	 */
	public void drawPainter(int index) {
		Painter painter = mWorld.mPainter.get(index);
		int x = getGridX(painter.row);
		int y = getGridY(painter.col);
		
		int mm = (Textures.painter_animTexture.getTileWidth() - GRID_WIDTH) / 2;
		int ss = (Textures.painter_animTexture.getTileHeight() - GRID_HEIGHT) / 2;
		painter.sprite.setXY(x - mm, y - ss);
		painter.sprite.setWidth(Textures.painter_animTexture.getTileWidth() );
		painter.sprite.setHeight(Textures.painter_animTexture.getTileHeight());
		painter.sprite.setTextureTile(Textures.painter_animTexture, 0);
		this.setRGB(painter.sprite, painter.color);
		Line l = painter.mLine;
		// Straight track from side 0 runs vertically with no rotation, and from side 1 it runs
		// horizontally, rotated 90. The curves use the same corner rotations as setBlank.
		if (l.lineType() == Line.STRAIGHT) {
			if (l.d1 == 0) {
				Sprite oneSprite = new Sprite(x, y, Textures.p9Texture
						.getWidth(), Textures.p9Texture.getHeight());
				oneSprite.setRotation(0, oneSprite.getWidth() / 2, oneSprite
						.getHeight() / 2);
				oneSprite.setTexture(Textures.p9Texture);
				add(STATION_LAYER, oneSprite);
			} else if (l.d1 == 1) {
				Sprite oneSprite = new Sprite(x, y, Textures.p9Texture
						.getWidth(), Textures.p9Texture.getHeight());
				oneSprite.setRotation(90, oneSprite.getWidth() / 2, oneSprite
						.getHeight() / 2);
				oneSprite.setTexture(Textures.p9Texture);
				add(STATION_LAYER, oneSprite);
			}
		} else if (l.lineType() == Line.CURVE) {
			if (l.d1 == 0 && l.d2 == 3) {
				Sprite oneSprite = new Sprite(x, y, Textures.p1Texture
						.getWidth(), Textures.p1Texture.getHeight());
				oneSprite.setRotation(180, oneSprite.getWidth() / 2, oneSprite
						.getHeight() / 2);
				oneSprite.setTexture(Textures.p1Texture);
				add(STATION_LAYER, oneSprite);
			} else if (l.d1 == 0 && l.d2 == 1) {
				Sprite oneSprite = new Sprite(x, y, Textures.p1Texture
						.getWidth(), Textures.p1Texture.getHeight());
				oneSprite.setRotation(90, oneSprite.getWidth() / 2, oneSprite
						.getHeight() / 2);
				oneSprite.setTexture(Textures.p1Texture);
				add(STATION_LAYER, oneSprite);
			} else if (l.d1 == 1 && l.d2 == 2) {
				Sprite oneSprite = new Sprite(x, y, Textures.p1Texture
						.getWidth(), Textures.p1Texture.getHeight());
				oneSprite.setRotation(0, oneSprite.getWidth() / 2, oneSprite
						.getHeight() / 2);
				oneSprite.setTexture(Textures.p1Texture);
				add(STATION_LAYER, oneSprite);
			} else if (l.d1 == 2 && l.d2 == 3) {
				Sprite oneSprite = new Sprite(x, y, Textures.p1Texture
						.getWidth(), Textures.p1Texture.getHeight());
				oneSprite.setRotation(270, oneSprite.getWidth() / 2, oneSprite
						.getHeight() / 2);
				oneSprite.setTexture(Textures.p1Texture);
				add(STATION_LAYER, oneSprite);
			}
		}
		add(OTHER_LAYER, painter.sprite);
	}

	/**
	 * Places the splitter on its cell sprite's position, rotated by the direction it takes candies
	 * in: 2 gives 0 degrees, 0 gives 180, 3 gives 270 and 1 gives 90.
	 */
	public void drawSplitter(int index) {
		Splitter splitter = mWorld.mSplitter.get(index);
		int x = splitter.row;
		int y = splitter.col;		
		
		
		if (splitter.directionIn == 2) {
			splitter.sprite.setXY(mGameSprites[x][y].getX(),
					mGameSprites[x][y].getY());
			splitter.sprite.setWidth(GRID_WIDTH);
			splitter.sprite.setHeight(GRID_HEIGHT);
			splitter.sprite.setRotation(0);
			splitter.sprite.setTextureTile(Textures.splitterTexture, 0);
			add(STATION_LAYER, splitter.sprite);
		} else if (splitter.directionIn == 0) {
			splitter.sprite.setXY(mGameSprites[x][y].getX(),
					mGameSprites[x][y].getY());
			splitter.sprite.setWidth(GRID_WIDTH);
			splitter.sprite.setHeight(GRID_HEIGHT);
			splitter.sprite.setRotation(180);
			splitter.sprite.setTextureTile(Textures.splitterTexture, 0);
			add(STATION_LAYER, splitter.sprite);
		} else if (splitter.directionIn == 3) {
			splitter.sprite.setXY(mGameSprites[x][y].getX(),
					mGameSprites[x][y].getY());
			splitter.sprite.setWidth(GRID_WIDTH);
			splitter.sprite.setHeight(GRID_HEIGHT);
			splitter.sprite.setRotation(270);
			splitter.sprite.setTextureTile(Textures.splitterTexture, 0);
			add(STATION_LAYER, splitter.sprite);
		} else if (splitter.directionIn == 1) {
			splitter.sprite.setXY(mGameSprites[x][y].getX(),
					mGameSprites[x][y].getY());
			splitter.sprite.setWidth(GRID_WIDTH);
			splitter.sprite.setHeight(GRID_HEIGHT);
			splitter.sprite.setRotation(90);
			splitter.sprite.setTextureTile(Textures.splitterTexture, 0);
			add(STATION_LAYER, splitter.sprite);
		}
	}

	/**
	 * Flagged splitters get a one-shot effect with the same rotation rule as drawSplitter, playing
	 * frames 0 to 3 once.
	 */
	public void drawSplitterAnimation() {
		for (int i = 0; i < mWorld.mSplitter.size(); i++) {
			Splitter splitter = mWorld.mSplitter.get(i);
			if (!splitter.doAnimation) {
				continue;
			}
			int mm = (Textures.splitterTexture.getTileWidth() - GRID_WIDTH) / 2;
			int ss = (Textures.splitterTexture.getTileHeight() - GRID_HEIGHT) / 2;
			Sprite oneSprite = new Sprite(getGridX(splitter.row) - mm, getGridY(splitter.col) - ss,
					Textures.splitterTexture.getTileWidth(), Textures.splitterTexture.getTileHeight());
			if (splitter.directionIn == 2) {
				oneSprite.setRotation(0);
			} else if (splitter.directionIn == 0) {
				oneSprite.setRotation(180);
			} else if (splitter.directionIn == 3) {
				oneSprite.setRotation(270);
			} else if (splitter.directionIn == 1) {
				oneSprite.setRotation(90);
			}
			oneSprite.setTextureTile(Textures.splitterTexture, 0);
			mAnimationSprites.add(oneSprite);
			add(ANIM_LAYER, oneSprite);
			oneSprite.animate(0, 3, 150, 1, false);
			splitter.doAnimation = false;
		}
	}

	/**
	 * The source and target fields are in cell units: sourceR/sourceC are cell indices and
	 * sourceGridX/Y are offsets inside the cell. When the target lies in the next cell, one cell
	 * is added to the target offset so the distance spans the boundary.
	 */
	public void drawTrain(int index, long deltaTime) {
		float dx = mWorld.mRunningTrains.get(index).sourceGridX;
		float dy = mWorld.mRunningTrains.get(index).sourceGridY;
		Train train = mWorld.mRunningTrains.get(index);

		float sx = train.sourceR;
		float sy = train.sourceC;
		float ddx = 0f;
		// Example: sourceR 2, targetR 3, sourceGridX 0.5, targetGridX 0 gives ddx = 0 + 1 - 0.5 =
		// 0.5. At percent 0.5, x = mLeft + 40 * 2 + 41 * (0.25 + 0.5).
		if (train.targetR > sx) {
			ddx = train.targetGridX + 1f - train.sourceGridX;
		} else if (train.targetR < sx) {
			ddx = train.targetGridX - (1f + train.sourceGridX);
		} else {
			ddx = train.targetGridX - train.sourceGridX;
		}
		float ddy = 0f;
		if (train.targetC > sy) {
			ddy = train.targetGridY + 1f - train.sourceGridY;
		} else if (train.targetC < sy) {
			ddy = train.targetGridY - (1f + train.sourceGridY);
		} else {
			ddy = train.targetGridY - train.sourceGridY;
		}
		float percent = (deltaTime / (float) mDelay);
		float x = mLeft + (GRID_WIDTH - 1) * sx + GRID_WIDTH * (ddx * percent + dx);
		float y = mTop + (GRID_HEIGHT - 1) * sy + GRID_HEIGHT * (ddy * percent + dy);

		// Rotation is cleared before moving, then reapplied about the sprite's center, so the
		// angle does not affect where the sprite is placed.
		train.sprite.setRotation(0);
		train.sprite.setXY(x - TRAIN_WIDTH / 2, y - TRAIN_HEIGHT / 2);
		train.sprite.setRotation(train.trainAngle, TRAIN_WIDTH / 2, TRAIN_HEIGHT / 2);

		if (train.mColor == 0) {
			train.sprite.setTexture(Textures.candy_redTexture);
		} else if (1 == train.mColor) {
			train.sprite.setTexture(Textures.candy_blueTexture);
		} else if (2 == train.mColor) {
			train.sprite.setTexture(Textures.candy_greenTexture);
		} else if (3 == train.mColor) {
			train.sprite.setTexture(Textures.candy_yellowTexture);
		} else if (4 == train.mColor) {
			train.sprite.setTexture(Textures.candy_orangeTexture);
		} else if (5 == train.mColor) {
			train.sprite.setTexture(Textures.candy_purpleTexture);
		} else if (6 == train.mColor) {
			train.sprite.setTexture(Textures.candy_brownTexture);
		} else {
			train.sprite.setTexture(Textures.candy_brownTexture);
		}

		// Re-added each frame because the caller clears TRAIN_LAYER before drawing.
		add(TRAIN_LAYER, train.sprite);
	}

	/**
	 * Maps a blank cell's one or two track lines to a tile texture and a rotation about the
	 * center. One line uses r9 (straight) or r1 (curve). Two straights use r8. Two curves use r10,
	 * r2 or r3. A straight first uses r4 or r5, a curve first uses r6 or r7.
	 */
	private void setBlank(int x, int y) {
		Blank b = (Blank) mWorld.background[x][y];
		// An empty cell keeps its old texture. onGameLoop does not add an empty blank cell, so
		// that texture is never shown.
		if (b.mLines.size() == 0) {
			return;
		}
		if (b.mLines.size() == 1) {
			Line l = b.mLines.get(0);
			if (l.lineType() == Line.STRAIGHT) {
				if (l.d1 == 0) {
					mGameSprites[x][y].setRotation(0,
							mGameSprites[x][y].getWidth() / 2, mGameSprites[x][y].getHeight() / 2);
					mGameSprites[x][y].setTexture(Textures.r9Texture);
				} else if (l.d1 == 1) {
					mGameSprites[x][y].setRotation(90,
							mGameSprites[x][y].getWidth() / 2, mGameSprites[x][y].getHeight() / 2);
					mGameSprites[x][y].setTexture(Textures.r9Texture);
				}
			} else if (l.lineType() == Line.CURVE) {
				if (l.d1 == 0 && l.d2 == 3) {
					mGameSprites[x][y].setRotation(180,
							mGameSprites[x][y].getWidth() / 2, mGameSprites[x][y].getHeight() / 2);
					mGameSprites[x][y].setTexture(Textures.r1Texture);
				} else if (l.d1 == 0 && l.d2 == 1) {
					mGameSprites[x][y].setRotation(90,
							mGameSprites[x][y].getWidth() / 2, mGameSprites[x][y].getHeight() / 2);
					mGameSprites[x][y].setTexture(Textures.r1Texture);
				} else if (l.d1 == 1 && l.d2 == 2) {
					mGameSprites[x][y].setRotation(0, mGameSprites[x][y].getWidth() / 2,
							mGameSprites[x][y].getHeight() / 2);
					mGameSprites[x][y].setTexture(Textures.r1Texture);
				} else if (l.d1 == 2 && l.d2 == 3) {
					mGameSprites[x][y].setRotation(270,
							mGameSprites[x][y].getWidth() / 2, mGameSprites[x][y].getHeight() / 2);
					mGameSprites[x][y].setTexture(Textures.r1Texture);
				}
			}

		} else if (b.mLines.size() == 2) {
			Line l1 = b.mLines.get(0);
			Line l2 = b.mLines.get(1);
			if (l1.lineType() == Line.STRAIGHT && l2.lineType() == Line.STRAIGHT) {
				mGameSprites[x][y].setRotation(270,
						mGameSprites[x][y].getWidth() / 2, mGameSprites[x][y].getHeight() / 2);
				mGameSprites[x][y].setTexture(Textures.r8Texture);
			} else if (l1.lineType() == Line.CURVE && l2.lineType() == Line.CURVE) {
				if (l1.d1 == 1 && l1.d2 == 2 && l2.d1 == 0 && l2.d2 == 3) {
					mGameSprites[x][y].setRotation(0, mGameSprites[x][y].getWidth() / 2,
							mGameSprites[x][y].getHeight() / 2);
					mGameSprites[x][y].setTexture(Textures.r10Texture);
				} else if (l1.d1 == 0 && l1.d2 == 3 && l2.d1 == 1 && l2.d2 == 2) {
					mGameSprites[x][y].setRotation(0, mGameSprites[x][y].getWidth() / 2,
							mGameSprites[x][y].getHeight() / 2);
					mGameSprites[x][y].setTexture(Textures.r10Texture);
				} else if (l1.d1 == 2 && l1.d2 == 3 && l2.d1 == 0 && l2.d2 == 1) {
					mGameSprites[x][y].setRotation(90,
							mGameSprites[x][y].getWidth() / 2, mGameSprites[x][y].getHeight() / 2);
					mGameSprites[x][y].setTexture(Textures.r10Texture);
				} else if (l1.d1 == 0 && l1.d2 == 1 && l2.d1 == 2 && l2.d2 == 3) {
					mGameSprites[x][y].setRotation(90,
							mGameSprites[x][y].getWidth() / 2, mGameSprites[x][y].getHeight() / 2);
					mGameSprites[x][y].setTexture(Textures.r10Texture);
				} else if (l1.d1 == 1 && l1.d2 == 2 && l2.d1 == 2 && l2.d2 == 3) {
					mGameSprites[x][y].setRotation(0, mGameSprites[x][y].getWidth() / 2,
							mGameSprites[x][y].getHeight() / 2);
					mGameSprites[x][y].setTexture(Textures.r2Texture);
				} else if (l1.d1 == 2 && l1.d2 == 3 && l2.d1 == 1 && l2.d2 == 2) {
					mGameSprites[x][y].setRotation(0, mGameSprites[x][y].getWidth() / 2,
							mGameSprites[x][y].getHeight() / 2);
					mGameSprites[x][y].setTexture(Textures.r3Texture);
				} else if (l1.d1 == 2 && l1.d2 == 3 && l2.d1 == 0 && l2.d2 == 3) {
					mGameSprites[x][y].setRotation(270,
							mGameSprites[x][y].getWidth() / 2, mGameSprites[x][y].getHeight() / 2);
					mGameSprites[x][y].setTexture(Textures.r2Texture);
				} else if (l1.d1 == 0 && l1.d2 == 3 && l2.d1 == 2 && l2.d2 == 3) {
					mGameSprites[x][y].setRotation(270,
							mGameSprites[x][y].getWidth() / 2, mGameSprites[x][y].getHeight() / 2);
					mGameSprites[x][y].setTexture(Textures.r3Texture);
				} else if (l1.d1 == 1 && l1.d2 == 2 && l2.d1 == 0 && l2.d2 == 1) {
					mGameSprites[x][y].setRotation(90,
							mGameSprites[x][y].getWidth() / 2, mGameSprites[x][y].getHeight() / 2);
					mGameSprites[x][y].setTexture(Textures.r3Texture);
				} else if (l1.d1 == 0 && l1.d2 == 1 && l2.d1 == 1 && l2.d2 == 2) {
					mGameSprites[x][y].setRotation(90,
							mGameSprites[x][y].getWidth() / 2, mGameSprites[x][y].getHeight() / 2);
					mGameSprites[x][y].setTexture(Textures.r2Texture);
				} else if (l1.d1 == 0 && l1.d2 == 3 && l2.d1 == 0 && l2.d2 == 1) {
					mGameSprites[x][y].setRotation(180,
							mGameSprites[x][y].getWidth() / 2, mGameSprites[x][y].getHeight() / 2);
					mGameSprites[x][y].setTexture(Textures.r2Texture);
				} else if (l1.d1 == 0 && l1.d2 == 1 && l2.d1 == 0 && l2.d2 == 3) {
					mGameSprites[x][y].setRotation(180,
							mGameSprites[x][y].getWidth() / 2, mGameSprites[x][y].getHeight() / 2);
					mGameSprites[x][y].setTexture(Textures.r3Texture);
				}
			} else if (l1.lineType() == Line.STRAIGHT) {
				if (l1.d1 == 1 && l1.d2 == 3 && l2.d1 == 0 && l2.d2 == 3) {
					mGameSprites[x][y].setRotation(270,
							mGameSprites[x][y].getWidth() / 2, mGameSprites[x][y].getHeight() / 2);
					mGameSprites[x][y].setTexture(Textures.r5Texture);
				} else if (l1.d1 == 1 && l1.d2 == 3 && l2.d1 == 0 && l2.d2 == 1) {
					mGameSprites[x][y].setRotation(90,
							mGameSprites[x][y].getWidth() / 2, mGameSprites[x][y].getHeight() / 2);
					mGameSprites[x][y].setTexture(Textures.r4Texture);
				} else if (l1.d1 == 1 && l1.d2 == 3 && l2.d1 == 2 && l2.d2 == 3) {
					mGameSprites[x][y].setRotation(270,
							mGameSprites[x][y].getWidth() / 2, mGameSprites[x][y].getHeight() / 2);
					mGameSprites[x][y].setTexture(Textures.r4Texture);
				} else if (l1.d1 == 1 && l1.d2 == 3 && l2.d1 == 1 && l2.d2 == 2) {
					mGameSprites[x][y].setRotation(90,
							mGameSprites[x][y].getWidth() / 2, mGameSprites[x][y].getHeight() / 2);
					mGameSprites[x][y].setTexture(Textures.r5Texture);
				} else if (l1.d1 == 0 && l1.d2 == 2 && l2.d1 == 0 && l2.d2 == 3) {
					mGameSprites[x][y].setRotation(180,
							mGameSprites[x][y].getWidth() / 2, mGameSprites[x][y].getHeight() / 2);
					mGameSprites[x][y].setTexture(Textures.r4Texture);
				} else if (l1.d1 == 0 && l1.d2 == 2 && l2.d1 == 0 && l2.d2 == 1) {
					mGameSprites[x][y].setRotation(180,
							mGameSprites[x][y].getWidth() / 2, mGameSprites[x][y].getHeight() / 2);
					mGameSprites[x][y].setTexture(Textures.r5Texture);
				} else if (l1.d1 == 0 && l1.d2 == 2 && l2.d1 == 2 && l2.d2 == 3) {
					mGameSprites[x][y].setRotation(0, mGameSprites[x][y].getWidth() / 2,
							mGameSprites[x][y].getHeight() / 2);
					mGameSprites[x][y].setTexture(Textures.r5Texture);
				} else if (l1.d1 == 0 && l1.d2 == 2 && l2.d1 == 1 && l2.d2 == 2) {
					mGameSprites[x][y].setRotation(0, mGameSprites[x][y].getWidth() / 2,
							mGameSprites[x][y].getHeight() / 2);
					mGameSprites[x][y].setTexture(Textures.r4Texture);
				}
			} else if (l1.lineType() == Line.CURVE) {
				if (l1.d1 == 0 && l1.d2 == 3 && l2.d1 == 1 && l2.d2 == 3) {
					mGameSprites[x][y].setRotation(270,
							mGameSprites[x][y].getWidth() / 2, mGameSprites[x][y].getHeight() / 2);
					mGameSprites[x][y].setTexture(Textures.r7Texture);
				} else if (l1.d1 == 0 && l1.d2 == 1 && l2.d1 == 1 && l2.d2 == 3) {
					mGameSprites[x][y].setRotation(90,
							mGameSprites[x][y].getWidth() / 2, mGameSprites[x][y].getHeight() / 2);
					mGameSprites[x][y].setTexture(Textures.r6Texture);
				} else if (l1.d1 == 2 && l1.d2 == 3 && l2.d1 == 1 && l2.d2 == 3) {
					mGameSprites[x][y].setRotation(270,
							mGameSprites[x][y].getWidth() / 2, mGameSprites[x][y].getHeight() / 2);
					mGameSprites[x][y].setTexture(Textures.r6Texture);
				} else if (l1.d1 == 1 && l1.d2 == 2 && l2.d1 == 1 && l2.d2 == 3) {
					mGameSprites[x][y].setRotation(90,
							mGameSprites[x][y].getWidth() / 2, mGameSprites[x][y].getHeight() / 2);
					mGameSprites[x][y].setTexture(Textures.r7Texture);
				} else if (l1.d1 == 0 && l1.d2 == 3 && l2.d1 == 0 && l2.d2 == 2) {
					mGameSprites[x][y].setRotation(180,
							mGameSprites[x][y].getWidth() / 2, mGameSprites[x][y].getHeight() / 2);
					mGameSprites[x][y].setTexture(Textures.r6Texture);
				} else if (l1.d1 == 0 && l1.d2 == 1 && l2.d1 == 0 && l2.d2 == 2) {
					mGameSprites[x][y].setRotation(180,
							mGameSprites[x][y].getWidth() / 2, mGameSprites[x][y].getHeight() / 2);
					mGameSprites[x][y].setTexture(Textures.r7Texture);
				} else if (l1.d1 == 2 && l1.d2 == 3 && l2.d1 == 0 && l2.d2 == 2) {
					mGameSprites[x][y].setRotation(0, mGameSprites[x][y].getWidth() / 2,
							mGameSprites[x][y].getHeight() / 2);
					mGameSprites[x][y].setTexture(Textures.r7Texture);
				} else if (l1.d1 == 1 && l1.d2 == 2 && l2.d1 == 0 && l2.d2 == 2) {
					mGameSprites[x][y].setRotation(0, mGameSprites[x][y].getWidth() / 2,
							mGameSprites[x][y].getHeight() / 2);
					mGameSprites[x][y].setTexture(Textures.r6Texture);
				}
			}
		}
	}

	/**
	 * Same mapping as setBlank(x, y), written onto a caller's sprite. erase uses it to copy the
	 * track's look onto the shrinking tile before the cell is cleared.
	 */
	private void setBlank(int x, int y, Sprite sprite) {
		Blank b = (Blank) mWorld.background[x][y];
		if (b.mLines.size() <= 0) {
			return;
		}

		if (b.mLines.size() == 1) {
			Line l = b.mLines.get(0);
			if (l.lineType() == Line.STRAIGHT) {
				if (l.d1 == 0) {
					sprite.setRotation(0, sprite.getWidth() / 2,
							sprite.getHeight() / 2);
					sprite.setTexture(Textures.r9Texture);
				} else if (l.d1 == 1) {
					sprite.setRotation(90, sprite.getWidth() / 2,
							sprite.getHeight() / 2);
					sprite.setTexture(Textures.r9Texture);
				}
			} else if (l.lineType() == Line.CURVE) {
				if (l.d1 == 0 && l.d2 == 3) {
					sprite.setRotation(180, sprite.getWidth() / 2,
							sprite.getHeight() / 2);
					sprite.setTexture(Textures.r1Texture);
				} else if (l.d1 == 0 && l.d2 == 1) {
					sprite.setRotation(90, sprite.getWidth() / 2,
							sprite.getHeight() / 2);
					sprite.setTexture(Textures.r1Texture);
				} else if (l.d1 == 1 && l.d2 == 2) {
					sprite.setRotation(0, sprite.getWidth() / 2,
							sprite.getHeight() / 2);
					sprite.setTexture(Textures.r1Texture);
				} else if (l.d1 == 2 && l.d2 == 3) {
					sprite.setRotation(270, sprite.getWidth() / 2,
							sprite.getHeight() / 2);
					sprite.setTexture(Textures.r1Texture);
				}
			}

		} else if (b.mLines.size() == 2) {
			Line l1 = b.mLines.get(0);
			Line l2 = b.mLines.get(1);
			if (l1.lineType() == Line.STRAIGHT && l2.lineType() == Line.STRAIGHT) {
				sprite.setRotation(270, sprite.getWidth() / 2,
						sprite.getHeight() / 2);
				sprite.setTexture(Textures.r8Texture);
			} else if (l1.lineType() == Line.CURVE && l2.lineType() == Line.CURVE) {
				if (l1.d1 == 1 && l1.d2 == 2 && l2.d1 == 0 && l2.d2 == 3) {
					sprite.setRotation(0, sprite.getWidth() / 2,
							sprite.getHeight() / 2);
					sprite.setTexture(Textures.r10Texture);
				} else if (l1.d1 == 2 && l1.d2 == 3 && l2.d1 == 0 && l2.d2 == 1) {
					sprite.setRotation(90, sprite.getWidth() / 2,
							sprite.getHeight() / 2);
					sprite.setTexture(Textures.r10Texture);
				} else if (l1.d1 == 1 && l1.d2 == 2 && l2.d1 == 2 && l2.d2 == 3) {
					sprite.setRotation(0, sprite.getWidth() / 2,
							sprite.getHeight() / 2);
					sprite.setTexture(Textures.r2Texture);
				} else if (l1.d1 == 2 && l1.d2 == 3 && l2.d1 == 1 && l2.d2 == 2) {
					sprite.setRotation(0, sprite.getWidth() / 2,
							sprite.getHeight() / 2);
					sprite.setTexture(Textures.r3Texture);
				} else if (l1.d1 == 2 && l1.d2 == 3 && l2.d1 == 0 && l2.d2 == 3) {
					sprite.setRotation(270, sprite.getWidth() / 2,
							sprite.getHeight() / 2);
					sprite.setTexture(Textures.r2Texture);
				} else if (l1.d1 == 0 && l1.d2 == 3 && l2.d1 == 2 && l2.d2 == 3) {
					sprite.setRotation(270, sprite.getWidth() / 2,
							sprite.getHeight() / 2);
					sprite.setTexture(Textures.r3Texture);
				} else if (l1.d1 == 1 && l1.d2 == 2 && l2.d1 == 0 && l2.d2 == 1) {
					sprite.setRotation(90, sprite.getWidth() / 2,
							sprite.getHeight() / 2);
					sprite.setTexture(Textures.r3Texture);
				} else if (l1.d1 == 0 && l1.d2 == 1 && l2.d1 == 1 && l2.d2 == 2) {
					sprite.setRotation(90, sprite.getWidth() / 2,
							sprite.getHeight() / 2);
					sprite.setTexture(Textures.r2Texture);
				} else if (l1.d1 == 0 && l1.d2 == 3 && l2.d1 == 0 && l2.d2 == 1) {
					sprite.setRotation(180, sprite.getWidth() / 2,
							sprite.getHeight() / 2);
					sprite.setTexture(Textures.r2Texture);
				} else if (l1.d1 == 0 && l1.d2 == 1 && l2.d1 == 0 && l2.d2 == 3) {
					sprite.setRotation(180, sprite.getWidth() / 2,
							sprite.getHeight() / 2);
					sprite.setTexture(Textures.r3Texture);
				}
			} else if (l1.lineType() == Line.STRAIGHT) {
				if (l1.d1 == 1 && l1.d2 == 3 && l2.d1 == 0 && l2.d2 == 3) {
					sprite.setRotation(270, sprite.getWidth() / 2,
							sprite.getHeight() / 2);
					sprite.setTexture(Textures.r5Texture);
				} else if (l1.d1 == 1 && l1.d2 == 3 && l2.d1 == 0 && l2.d2 == 1) {
					sprite.setRotation(90, sprite.getWidth() / 2,
							sprite.getHeight() / 2);
					sprite.setTexture(Textures.r4Texture);
				} else if (l1.d1 == 1 && l1.d2 == 3 && l2.d1 == 2 && l2.d2 == 3) {
					sprite.setRotation(270, sprite.getWidth() / 2,
							sprite.getHeight() / 2);
					sprite.setTexture(Textures.r4Texture);
				} else if (l1.d1 == 1 && l1.d2 == 3 && l2.d1 == 1 && l2.d2 == 2) {
					sprite.setRotation(90, sprite.getWidth() / 2,
							sprite.getHeight() / 2);
					sprite.setTexture(Textures.r5Texture);
				} else if (l1.d1 == 0 && l1.d2 == 2 && l2.d1 == 0 && l2.d2 == 3) {
					sprite.setRotation(180, sprite.getWidth() / 2,
							sprite.getHeight() / 2);
					sprite.setTexture(Textures.r4Texture);
				} else if (l1.d1 == 0 && l1.d2 == 2 && l2.d1 == 0 && l2.d2 == 1) {
					sprite.setRotation(180, sprite.getWidth() / 2,
							sprite.getHeight() / 2);
					sprite.setTexture(Textures.r5Texture);
				} else if (l1.d1 == 0 && l1.d2 == 2 && l2.d1 == 2 && l2.d2 == 3) {
					sprite.setRotation(0, sprite.getWidth() / 2,
							sprite.getHeight() / 2);
					sprite.setTexture(Textures.r5Texture);
				} else if (l1.d1 == 0 && l1.d2 == 2 && l2.d1 == 1 && l2.d2 == 2) {
					sprite.setRotation(0, sprite.getWidth() / 2,
							sprite.getHeight() / 2);
					sprite.setTexture(Textures.r4Texture);
				}
			} else if (l1.lineType() == Line.CURVE) {
				if (l1.d1 == 0 && l1.d2 == 3 && l2.d1 == 1 && l2.d2 == 3) {
					sprite.setRotation(270, sprite.getWidth() / 2,
							sprite.getHeight() / 2);
					sprite.setTexture(Textures.r7Texture);
				} else if (l1.d1 == 0 && l1.d2 == 1 && l2.d1 == 1 && l2.d2 == 3) {
					sprite.setRotation(90, sprite.getWidth() / 2,
							sprite.getHeight() / 2);
					sprite.setTexture(Textures.r6Texture);
				} else if (l1.d1 == 2 && l1.d2 == 3 && l2.d1 == 1 && l2.d2 == 3) {
					sprite.setRotation(270, sprite.getWidth() / 2,
							sprite.getHeight() / 2);
					sprite.setTexture(Textures.r6Texture);
				} else if (l1.d1 == 1 && l1.d2 == 2 && l2.d1 == 1 && l2.d2 == 3) {
					sprite.setRotation(90, sprite.getWidth() / 2,
							sprite.getHeight() / 2);
					sprite.setTexture(Textures.r7Texture);
				} else if (l1.d1 == 0 && l1.d2 == 3 && l2.d1 == 0 && l2.d2 == 2) {
					sprite.setRotation(180, sprite.getWidth() / 2,
							sprite.getHeight() / 2);
					sprite.setTexture(Textures.r6Texture);
				} else if (l1.d1 == 0 && l1.d2 == 1 && l2.d1 == 0 && l2.d2 == 2) {
					sprite.setRotation(180, sprite.getWidth() / 2,
							sprite.getHeight() / 2);
					sprite.setTexture(Textures.r7Texture);
				} else if (l1.d1 == 2 && l1.d2 == 3 && l2.d1 == 0 && l2.d2 == 2) {
					sprite.setRotation(0, sprite.getWidth() / 2,
							sprite.getHeight() / 2);
					sprite.setTexture(Textures.r7Texture);
				} else if (l1.d1 == 1 && l1.d2 == 2 && l2.d1 == 0 && l2.d2 == 2) {
					sprite.setRotation(0, sprite.getWidth() / 2,
							sprite.getHeight() / 2);
					sprite.setTexture(Textures.r6Texture);
				}
			}
		}
	}

	int mSpareInt = 0;
	boolean mIsInBeginningAnimation = true;
	/**
	 * Time of the last simulation step, or of the last start or stop. onGameLoop measures
	 * interpolation from it.
	 */
	long mAnimationStartTime = 0;
	int mSpareInt2 = 0;

	Blink blink = new Blink();

	@Override
	public void onKeyDown(int keyCode) {

	}

	@Override
	public void onKeyUp(int keyCode) {

	}

	@Override
	public void onTouch(float x, float y, int event, int pointerCount, int pointerId) {
		int col = (int) ((x - mLeft) / GameCell.width);
		int row = (int) ((y - mTop) / GameCell.height);
		float px = x - col * GameCell.width - mLeft;
		float py = y - row * GameCell.height - mTop;
		long now = SystemClock.uptimeMillis();
		if (event == MotionEvent.ACTION_DOWN) {
			// Strict bounds, so a touch exactly on the board edge counts as outside and goes to
			// the buttons.
			if (y > mTop && y < mTop + mYardHeight && x > mLeft && x < mLeft + mYardWidth) {
				if (mActionStatus == STATUS_PAVE) {
					// A double tap swaps the cell's way. Otherwise the down time is recorded as
					// the first tap. Either way a new stroke starts at this cell.
					if (considerDoubleTap(mLastDownTime, mLastUpTime, now,
							mLastTouchPoint[0], mLastTouchPoint[1], x, y)) {
						dealYardDoubleTap(col, row);
					} else {
						mLastDownTime = now;
					}
					mPavedPoints.clear();
					mLastPavedCell = null;
					mPavingCell = new RPoint(row, col, px, py, now);
					mPavedPoints.add(mPavingCell);
				} else if (mActionStatus == STATUS_ERASE) {
					erase(row, col);
				} else if (mActionStatus == STATUS_RESULT) {
					mResultLayer.handleTouch((int) x, (int) y);
				}
			} else {
				// Any press outside the board, above or below it, goes to the button manager,
				// which handles the back button, undo, start, erase and the speed bar.
				mBottomButtonMgr.handleTouch((int) x, (int) y, MotionEvent.ACTION_DOWN);
			}
		} else if (event == MotionEvent.ACTION_MOVE) {
			if (y > mTop && y < mTop + mYardHeight && x > mLeft && x < mLeft + mYardWidth) {
				if (mActionStatus == STATUS_PAVE) {
					RPoint point = new RPoint(row, col, px, py, now);
					dealPavePoint(point);
				} else if (mActionStatus == STATUS_ERASE) {
					erase(row, col);
				}
			} else if (y > mTop + mYardHeight) {
				if (mBottomButtonMgr != null) {
					mBottomButtonMgr.handleTouch((int) x, (int) y, MotionEvent.ACTION_MOVE);
				}
			}
		} else if (event == MotionEvent.ACTION_UP) {
			// On release, a stroke that ends in its starting cell keeps the last sample and clears
			// mPavingCell. Otherwise the release cell becomes mPavingCell, and dealAddRailway then
			// handles the final cell's samples.
			if (mActionStatus == STATUS_PAVE) {
				if (y > mTop && y < mTop + mYardHeight && x > mLeft && x < mLeft + mYardWidth) {
					RPoint point = new RPoint(row, col, px, py, now);
					if (mPavingCell != null && point.row == mPavingCell.row
							&& point.col == mPavingCell.col) {
						mPavingCell = null;
						mPavedPoints.add(point);
					} else {
						mPavingCell = point;
					}
					dealAddRailway();
					if (mIndicator != null) {
						mIndicator.fadeLast();
					}
					// Stored only for releases inside the board, so the double-tap check compares
					// two board taps.
					mLastTouchPoint[0] = x;
					mLastTouchPoint[1] = y;
					mLastUpTime = now;
				}
				// A stroke that touched a neighbouring cell is saved to the undo history. The undo
				// button sets undo_status to skip this push on its own release, and the flag is
				// reset for the next gesture.
				if (undo_status == 0 && isPavedLine) {
					pushStack();
					isPavedLine = false;
				}
				undo_status = 0;
			}
			if (y > mTop + mYardHeight) {
				if (mBottomButtonMgr != null) {
					mBottomButtonMgr.handleTouch((int) x, (int) y, MotionEvent.ACTION_UP);
				}
			}

		}
	}

	/**
	 * Snapshots from World.railWayToString. setLevel seeds it with the loaded layout, so undo can
	 * always return to the level's starting track.
	 */
	ArrayList<String> mHistory = new ArrayList<String>();
	private int undo_status = 0;

	/**
	 * Appends only when the layout differs from the newest entry, so strokes that changed nothing
	 * do not create empty undo steps.
	 */
	public void pushStack() {
		String railway = mWorld.railWayToString();
		if (mHistory.size() == 0) {
			mHistory.add(railway);
		} else {
			if (!mHistory.get(mHistory.size() - 1).equals(railway)) {
				mHistory.add(railway);
			}
		}
	}

	/**
	 * Drops the newest snapshot and restores the one before it. The first entry is never removed,
	 * and the sound plays even when nothing is undone.
	 */
	public void popStack() {
		undo_status = 1;
		if (mHistory.size() > 1) {
			int size = mHistory.size();
			mHistory.remove(size - 1);
			size = mHistory.size();
			String railway = mHistory.get(size - 1);
			mWorld.restoreRailWayFromString(railway);
			AudioController.playSound(SoundsConstants.SOUND_UI_UNDO, false);
		} else {
			AudioController.playSound(SoundsConstants.SOUND_UI_UNDO, false);
		}
	}
	
	
	
	private boolean isPavedLine = false;

	/**
	 * The arguments are row and col, but the world is indexed [col][row]. A cell with track gets a
	 * shrinking copy of its tile on ERASE_ANIMATION_LAYER before its lines are cleared, so the
	 * piece visibly collapses.
	 */
	private void erase(int row, int col) {
		if (mWorld.isBlank(col, row)) {
			Blank blank = (Blank) mWorld.background[col][row];
			if (blank.mLines.size() > 0) {
				float x = mGameSprites[col][row].getX();
				float y = mGameSprites[col][row].getY();
				mStatus[col][row] = STATUS_NEW;
				Sprite shrinkSprite = new Sprite(x, y, GRID_WIDTH - 1,
						GRID_HEIGHT - 1);
				setBlank(col, row, shrinkSprite);
				add(ERASE_ANIMATION_LAYER, shrinkSprite);
				mShrinkingSprites.add(shrinkSprite);
				blank.clear();
				AudioController.playSound(SoundsConstants.SOUND_ERASE_TRACK, false);
			}
		}
	}

	/**
	 * When the finger enters a new cell, the samples collected in the cell just left are turned
	 * into track, with mPavingCell already pointing at the new cell as the exit side. The middle
	 * sample then becomes mLastPavedCell, and collection restarts with this point.
	 */
	private void dealPavePoint(RPoint point) {
		if (mPavingCell != null) {
			if (point.row != mPavingCell.row || point.col != mPavingCell.col) {
				// The arrow indicator is added only when the cell being entered can take track.
				if (mWorld != null && mWorld.isBlank(point.col, point.row)) {
					mIndicator.addIndicator(mPavingCell, point);
				}
				mPavingCell = point;
				dealAddRailway();
				if (mPavedPoints.size() > 0) {
					mLastPavedCell = mPavedPoints.get(mPavedPoints.size() / 2);
				}
				mPavedPoints.clear();
			}
		} else {
			mPavingCell = point;
		}
		mPavedPoints.add(point);
	}

	 /**
	  * Lays at most one piece in the cell at mPavedPoints[0]. line1 is that cell's side facing
	  * mLastPavedCell (entry) and line2 its side facing mPavingCell (exit). When both are known it
	  * joins them, otherwise it infers the shape from the samples.
	  */
	 private void dealAddRailway() {
        if (mPavingCell != null
                && (mLastPavedCell == null || (mPavingCell == null)
                        || (mLastPavedCell.row != mPavingCell.row) 
                        || (mLastPavedCell.col != mPavingCell.col))) {

            int count = mPavedPoints.size();
            // With no samples in the list, dealFastFling handles the cell skipped between the last
            // and current cells.
            if (mPavedPoints.size() == 0) {
                RPoint temp = null;
                if (count == 1) {
                    temp = mPavedPoints.get(0);
                }
                dealFastFling(temp);
            } else {
                RPoint temp = mPavedPoints.get(0);
                int col = temp.col;
                int row = temp.row;

                if (mWorld.isBlank(temp.col, temp.row)) {
                    int line1 = -1;
                    if (mLastPavedCell != null) {
                        line1 = getCommonLine(temp, mLastPavedCell);
                    }
                    
                    int line2 = -1;
                    if(mPavingCell != null){
                        line2 = getCommonLine(temp, mPavingCell);
                    }
                    
                    // Marks the stroke as having reached a neighbouring cell, which onTouch uses
                    // to decide whether to push undo history.
                    if (line1 != -1 || line2 != -1) {
                        isPavedLine = true;
                    }

                    // Entry and exit on different sides decide the piece outright. Example:
                    // entered from side 1 (left) and leaving through side 2 (down) gives
                    // addLine(1, 2), a curve.
                    if (mLastPavedCell != null && mPavingCell != null) {
                        if (line1 != -1 && line2 != -1 && line1 != line2 && mWorld.isBlank(col, row)) {
                            Blank blank1 = (Blank) mWorld.background[col][row];
                            LogUtil.log("dealAddRailway addLine" + " " + line1
                                    + " " + line2);
                            blank1.addLine(line1, line2);
                            AudioController.playSound(SoundsConstants.SOUND_DRAW_TRACK, false);
                            return;
                        }
                    }

                    // Otherwise the stroke shape decides. The trace starts on the entry edge at
                    // the previous cell's sample coordinate, or at the first sample when no entry
                    // side is known.
                    RPoint[] points = new RPoint[count];
                    mPavedPoints.toArray(points);
                    float dx = 0;
                    float dy = 0;

                    float px = 0;
                    float py = 0;
                    if (line1 == 1) {
                        px = 0;
                        py = mLastPavedCell.y;
                    } else if (line1 == 0) {
                        px = mLastPavedCell.x;
                        py = 0;
                    } else if (line1 == 3) {
                        px = GRID_WIDTH;
                        py = mLastPavedCell.y;
                    } else if (line1 == 2) {
                        px = mLastPavedCell.x;
                        py = GRID_HEIGHT;
                    } else {
                        px = points[0].x;
                        py = points[0].y;
                    }

                    float tx = px;
                    float ty = py;
                    // Sums the squared step sizes on each axis and averages them by the sample
                    // count, so the axis that dominates the motion can be found.
                    for (int i = 1; i < count; i++) {
                        float ax = points[i].x - tx;
                        float ay = points[i].y - ty;
                        dx += ax * ax;
                        dy += ay * ay;
                        tx = points[i].x;
                        ty = points[i].y;
                    }

                    dx = dx / count;
                    dy = dy / count;

                    Blank blank1 = (Blank) mWorld.background[points[0].col][points[0].row];
                    // A stroke that is mostly horizontal (x energy more than ten times y) makes a
                    // left-to-right straight. When an exit side is known, it must lie opposite the
                    // entry (sides differing by 2), or nothing is laid.
                    if (dx > 10 * dy) {
                        if (mPavingCell != null && line2 != -1 
                                && Math.abs(line1 - line2) != 2) {
                            return;
                        }

                        // The stroke must also cover three quarters of a cell from its start
                        // point. Example: GRID_WIDTH 41 gives 41 * 3 / 4 = 30 in integer math.
                        float dxx = Math.abs(points[count - 1].x - px);
                        if (dxx < GRID_WIDTH * 3 / 4) {
                            // 没有添加铁轨
                        } else {
                            if (temp.col > 0 && temp.col < World.WIDTH) {
                                blank1.addLine(1, 3);
                                AudioController.playSound(SoundsConstants.SOUND_DRAW_TRACK, false);
                                mStatus[points[0].col][points[0].row] = STATUS_NEW;
                            }
                        }

                    } else if (dy > 10 * dx) {
                        if (mPavingCell != null && line2 != -1
                                && Math.abs(line1 - line2) != 2) {
                            return;
                        }

                        float dyy = Math.abs(points[count - 1].y - py);
                        if (dyy < GRID_HEIGHT * 3 / 4) {
                            // 没有添加铁轨
                        } else {
                            if (temp.row > 0 && temp.row < World.HEIGHT) {
                                blank1.addLine(0, 2);
                                AudioController.playSound(SoundsConstants.SOUND_DRAW_TRACK, false);
                                mStatus[points[0].col][points[0].row] = STATUS_NEW;
                            }
                        }
                    } else if (line1 != -1 && line2 != -1 && line1 != line2) {
                        blank1.addLine(line1, line2);
                        AudioController.playSound(SoundsConstants.SOUND_DRAW_TRACK, false);
                        mStatus[points[0].col][points[0].row] = STATUS_NEW;
                    } else if (line1 == -1 && line2 == -1) {
                        if (GameActivity.mDisplayMode == GameActivity.DISPLAY_MDPI) {
                            dealInnerRail(points, blank1);
                        }
                    } else if(line1 == -1){
                        dealOuterRail(points, line2, blank1,false);
                    } else if(line2 == -1){
                        dealOuterRail(points, line1, blank1,true);
                    }
                }

            }

        }
    }
	 
	 /**
	  * Handles a cell skipped by a fast stroke. Without a sample in it, the last and current cells
	  * must be two rows apart (vertical straight 0 and 2) or two columns apart (horizontal
	  * straight 1 and 3), and any other gap returns.
	  */
	 private void dealFastFling(RPoint point) {
	        RPoint p1 = mLastPavedCell;
	        RPoint p2 = mPavingCell;
	        if(p1 != null && p2 != null){
	            int a1,a2;
	            if(point != null){
	                a1 = getCommonLine(point, p1);
	                a2 = getCommonLine(point, p2);
	            } else {
	                if(Math.abs(p1.row - p2.row) == 2){
	                    a1 = 0;
	                    a2 = 2;
	                } else if(Math.abs(p1.col - p2.col) == 2) {
	                    a1 = 1;
	                    a2 = 3;
	                } else {
	                    return;
	                }
	            }
	            
	            if (a1 != -1
	                    && a2 != -1
	                    && a1 != a2) {

	                if (mWorld.isBlank(point.col, point.row)) {
	                    Blank blank1 = (Blank) mWorld.background[point.col][point.row];
	                    if (a1 != -1 && a2 != -1 ) {
	                        blank1.addLine(a1, a2);
	                        AudioController.playSound(SoundsConstants.SOUND_DRAW_TRACK, false);
	                        mStatus[p2.col][p2.row] = STATUS_NEW;
	                    }
	                }
	            }
	        }
	    }
	 
	  /**
	   * Reads a curve drawn inside a single cell. It estimates the corner the stroke bends around
	   * from the centroid, then checks whether the first and last samples lie past two adjacent
	   * sides of the cell box, and adds the curve joining those sides.
	   */
	  private void dealInnerRail(RPoint[] points, Blank blank) {
	        RPoint p1 = points[0];
	        RPoint p2 = points[points.length - 1];
	        float[] centroid = RMath.computeCentroid(points);
	        LogUtil.logP(centroid);
	        // For a stroke running along the anti-diagonal, it compares the centroid's squared
	        // distance to the top-left and bottom-right corners. When the bottom-right corner is
	        // nearer, the centroid is moved back one full cell on both axes.
	        if (p1.x > p2.x && p1.y < p2.y || p1.x < p2.x && p1.y > p2.y) {
	            double d1 = centroid[0] * centroid[0] + centroid[1]
	                    * centroid[1];
	            float dx2 = centroid[0] - GRID_WIDTH;
	            float dy2 = centroid[1] - GRID_HEIGHT;
	            double d2 = dx2 * dx2 + dy2 * dy2;
	            LogUtil.log("top left" + d1 + " : " + d2);
	            if (d1 > d2) {
	                centroid[0] = centroid[0] - GRID_WIDTH;
	                centroid[1] = centroid[1] - GRID_HEIGHT;
	            }
	        } else if (p1.x < p2.x && p1.y < p2.y || p1.x > p2.x
	                && p1.y > p2.y) {
	            float dx12 = centroid[0] - GRID_WIDTH;
	            double d1 = dx12 * dx12 + centroid[1] * centroid[1];
	            float dy2 = centroid[1] - GRID_HEIGHT;
	            double d2 = centroid[0] * centroid[0] + dy2 * dy2;
	            LogUtil.log("bottom right " + d1 + " : " + d2);
	            if (d1 < d2) {
	                centroid[0] = centroid[0] - GRID_WIDTH;
	            } else {
	                centroid[1] = centroid[1] - GRID_HEIGHT;
	            }
	        }
	        // points1 is the stroke shifted by minus the centroid. Below it only feeds the log and
	        // supplies the cell index for mStatus.
	        RPoint[] points1 = RMath.translate(points, -centroid[0],
	                -centroid[1]);

	        for (int i = 0; i < points1.length; i++) {
	            LogUtil.log(points1[i] + " " + points1[i].x + "," + points1[i].y
	                    + " " + points1[i].time);
	        }

	        // The first sample lies above the top edge within the cell's width and the last lies
	        // left of the left edge within its height, giving the curve joining sides 1 and 0. The
	        // next branch accepts the same curve drawn the other way.
	        if (p1.x > 0 && p1.y < 0 && p1.x < GRID_WIDTH && p2.x < 0
	                && p2.y > 0 && p2.y < GRID_HEIGHT) {

	            blank.addLine(1, 0);
	            AudioController.playSound(SoundsConstants.SOUND_DRAW_TRACK, false);
	            mStatus[points1[0].col][points1[0].row] = STATUS_NEW;
	        } else if (p2.x > 0 && p2.y < 0 && p2.x < GRID_WIDTH && p1.x < 0
	                && p1.y > 0 && p1.y < GRID_HEIGHT) {

	            blank.addLine(1, 0);
	            AudioController.playSound(SoundsConstants.SOUND_DRAW_TRACK, false);
	            mStatus[points1[0].col][points1[0].row] = STATUS_NEW;
	        } else if (p1.x > 0 && p1.y < 0 && p1.x < GRID_WIDTH
	                && p2.x > GRID_WIDTH && p2.y > 0
	                && p2.y < GRID_HEIGHT) {

	            blank.addLine(3, 0);
	            AudioController.playSound(SoundsConstants.SOUND_DRAW_TRACK, false);
	            mStatus[points1[0].col][points1[0].row] = STATUS_NEW;
	        } else if (p2.x > 0 && p2.y < 0 && p2.x < GRID_WIDTH
	                && p1.x > GRID_WIDTH && p1.y > 0
	                && p1.y < GRID_HEIGHT) {

	            blank.addLine(3, 0);
	            AudioController.playSound(SoundsConstants.SOUND_DRAW_TRACK, false);
	            mStatus[points1[0].col][points1[0].row] = STATUS_NEW;
	        } else if (p1.x > GRID_WIDTH && p1.y > 0 && p1.y < GRID_HEIGHT
	                && p2.y > GRID_HEIGHT && p2.x > 0 && p2.x < GRID_WIDTH) {

	            blank.addLine(3, 2);
	            AudioController.playSound(SoundsConstants.SOUND_DRAW_TRACK, false);
	            mStatus[points1[0].col][points1[0].row] = STATUS_NEW;
	        } else if (p1.x < 0 && p1.y > 0 && p1.y < GRID_HEIGHT
	                && p2.x > 0 && p2.x < GRID_WIDTH && p2.y > GRID_HEIGHT
                || p1.x < 0 && p1.y > 0 && p1.y < GRID_HEIGHT && p2.x > 0
                        && p2.x < GRID_WIDTH && p2.y > GRID_HEIGHT) 
	        {

	            blank.addLine(1, 2);
	            AudioController.playSound(SoundsConstants.SOUND_DRAW_TRACK, false);
	            mStatus[points1[0].col][points1[0].row] = STATUS_NEW;
	        }
	    
	    }
	   
	  /**
	   * Picks the missing side for a stroke that enters or leaves through a known side. It uses
	   * the quadrant holding the centroid and which way the free end p1 lies from it. hw and hh
	   * are half a cell, from integer division.
	   */
	  private void dealOuterRail(RPoint[] points, int line, Blank blank,boolean in ){
	        float w = GRID_WIDTH;
            float hw = GRID_WIDTH / 2;
            float h = GRID_HEIGHT;
            float hh = GRID_HEIGHT / 2;
            RPoint p1;
            if(in){
                p1 = points[points.length-1];
            } else {
                p1 = points[0];
            }
                
	        float[] centroid = RMath.computeCentroid(points);
	        
            int line2 = -1;
            // Known side 1 (left) with the centroid in the left half: a centroid in the top half
            // with p1 above it gives side 0, and one in the bottom half with p1 below it gives
            // side 2. Example: hh 20, centroid y 8, p1.y 2 gives 0.
            if (line == 1 && centroid[0] < hw) {

                if (centroid[1] > 0 && centroid[1] < hh
                        && p1.y - centroid[1] < 0) {

                    line2 = 0;
                } else if (centroid[1] > hh && centroid[1] < GRID_HEIGHT
                        && p1.y > centroid[1]) {

                    line2 = 2;
                }
            } else if (line == 0 && centroid[1] > 0
                    && centroid[1] < hh) {

                if (centroid[0] > 0 && centroid[0] < hw
                        && p1.x < centroid[0]) {

                    line2 = 1;
                } else if (centroid[0] > hw && centroid[0] < w
                        && p1.x > centroid[0]) {

                    line2 = 3;
                }
            } else if (line == 3 && centroid[0] > hw
                    && centroid[0] < w) {

                if (centroid[1] > 0 && centroid[1] < hh
                        && p1.y < centroid[1]) {

                    line2 = 0;
                } else if (centroid[1] > hh && centroid[1] < h
                        && p1.y > centroid[1]) {

                    line2 = 2;
                }
            } else if (line == 2 && centroid[1] > hh
                    && centroid[1] < h) {

                if (centroid[0] > 0 && centroid[0] < hw
                        && p1.x < centroid[0]) {

                    line2 = 1;
                } else if (centroid[0] > hw && centroid[0] < w
                        && p1.x > centroid[0]) {

                    line2 = 3;
                }
            }

            // Nothing is laid when no quadrant rule matched, so ambiguous strokes are dropped.
            if (line2 != -1) {
               blank.addLine(line, line2);
               mStatus[p1.col][p1.row] = STATUS_NEW;
               AudioController.playSound(SoundsConstants.SOUND_DRAW_TRACK, false);
           } 
	    
	  }
	  
	  /**
	   * The first argument is the horizontal index. A blank cell holding two lines gets swapWay,
	   * and its status is flagged, so a double tap toggles a junction.
	   */
	  private void dealYardDoubleTap(int row, int col) {
		if (mWorld != null && row < World.WIDTH && row >= 0 && col < World.HEIGHT && col >= 0) {
			if (mWorld.isBlank(row, col)) {
				Blank blank = (Blank) mWorld.background[row][col];
				if (blank.mLines.size() > 1) {
					blank.swapWay();
					mStatus[row][col] = STATUS_NEW;
				} 
			}
		} 
	}

	/**
	 * Returns the side of p2 that faces p1 when the two are orthogonal neighbours: 3 when p2 is
	 * one column left of p1, 1 one column right, 2 one row above, 0 one row below. It returns -1
	 * otherwise, including diagonal neighbours and the same cell.
	 */
	private int getCommonLine(RPoint p2, RPoint p1) {
		if (p1.row == p2.row) {
			if (p1.col - 1 == p2.col) {
				return 3;
			} else if (p1.col + 1 == p2.col) {
				return 1;
			}
		} else {
			if (p1.row - 1 == p2.row) {
				return 2;
			} else if (p1.row + 1 == p2.row) {
				return 0;
			}
		}
		return -1;
	}

 /**
  * Applies a speed bar index to both tables and saves it in GamePreference. An index outside the
  * tables is ignored.
  */
 private void setCurrentCandySpeed(int percentage) {
        if (mDelays != null && mDelays.length > percentage && mSteps != null
                && mSteps.length > percentage) {

            mDelay = mDelays[percentage];
            mStep = mSteps[percentage];
            GamePreference.setSpeed(percentage);
        }
    }
	
	
	static {
		// Index 0 pairs a 200000 ms delay with 0 steps. Indices 1 to 5 shorten the delay at one
		// step, 6 to 8 keep 40 ms and raise the steps to 2, 5 and 10, and 9 halves the delay
		// again.
		mDelays[0] = 200000;
		mSteps[0] = 0;

		mDelays[1] = 1000;
		mSteps[1] = 1;

		mDelays[2] = 500;
		mSteps[2] = 1;

		mDelays[3] = 200;
		mSteps[3] = 1;

		mDelays[4] = 100;
		mSteps[4] = 1;

		mDelays[5] = 40;
		mSteps[5] = 1;

		mDelays[6] = 40;
		mSteps[6] = 2;

		mDelays[7] = 40;
		mSteps[7] = 5;

		mDelays[8] = 40;
		mSteps[8] = 10;

		mDelays[9] = 20;
		mSteps[9] = 10;
	}

	
	/**
	 * WORLD_STATUS_GOOD is saved as passed, with the win sound. Any other status is saved as
	 * failed.
	 */
	public void updateDataBase() {
		if (mWorld.status == World.WORLD_STATUS_GOOD) {
			mActivity.uploadDataBasePassed(mWorld.mLevel.getLevel(),
					mWorld.mLevel.mStage, mWorld.mLevel.mLevel, mWorld.mLevel.star,
					1, mWorld.railWayToString(),true);
			AudioController.playSound(SoundsConstants.SOUND_UI_WIN, false);
		} else {
			mActivity.uploadDataBaseFailed(mWorld.mLevel.getLevel(),
					mWorld.mLevel.mStage, mWorld.mLevel.mLevel, mWorld.mLevel.star, 0,
					mWorld.railWayToString(),true);
		}
	}
	
	/**
	 * Asks the level data for the level after this one. A result of -1999 plays the final win
	 * sound and opens the city scene with 13 instead of loading a level.
	 */
	private void next() {
		mBottomButtonMgr.restoreStatus();
		int level = GameActivity.mLevelData.next(mWorld.mLevel.mStage,
				mWorld.mLevel.mLevel, mWorld.mLevel.getLevel());
		if (level != -1999) {
			setLevel(level);
		} else {
			AudioController.playSound(SoundsConstants.SOUND_UI_WIN_GAME, false);
			mActivity.moveToScene(GameActivity.GAME_ACTIVITY_CITY_SCENE, 13);
		}
	}
	
	/**
	 * Level and tutorial stages are stored 1-based, and the city scene is given the 0-based value.
	 */
	public int getStage() {
        if (mActionStatus == STATUS_TUTORIAL) {
            return td.stage -1;
        } else {
            return mWorld.mLevel.mStage - 1;
        }
    }

	/**
	 * Returns the buttons to their normal labels and reloads the level with the current track so
	 * it can be run again.
	 */
	private void retry() {
		mBottomButtonMgr.restoreStatus();
		mWorld.reload();
	}

	/**
	 * Tutorial data for the current negative level, also read by getStage.
	 */
	TutorialDao td = null;

	/**
	 * A negative level is a tutorial, numbered by its absolute value. Tutorials start on an empty
	 * map with the tutorial decorator. Real levels load their saved railway, seed the undo history
	 * with it and fix the train speed at 200. Both paths then rebuild every cell sprite.
	 */
	public void setLevel(int level) {
		mLevel = level;
		if (level < 0) {
			mActionStatus = STATUS_TUTORIAL;
		} else {
			mActionStatus = STATUS_PAVE;
		}

		// Clears results, buttons, tutorial sprites and candies from any previous level before the
		// new managers add their own.
		clearLayer(RESULT_LAYER);
		clearLayer(LAYER_BOTTOM);
		clearLayer(TOP_SURFACE_LAYER);
		clearLayer(TUTORIAL_LAYER);
		clearLayer(TRAIN_LAYER);

		mHandStatus = HAND_STAND;
		mTutorialSimulating = false;
		mHistory.clear();
		if (mActionStatus == STATUS_TUTORIAL) {
			mWorld.load(LevelData.mEmptyLevel);
			td = GameActivity.mLevelData.mTutorials.get(level * -1);
			mTutorialAnimationController = new TutorialController(td);
			mBottomButtonMgr = new TutorialDecorator();
			mBottomButtonMgr.initSprites();
			mBottomButtonMgr.show();
			mActivity.startTutorial(mTutorialAnimationController, td.name);
		} else {
			mActionStatus = STATUS_PAVE;
			String path = mActivity.getRailWay(level);
			mWorld.load(level, path);
			mHistory.add(path);
			mWorld.setTrainSpeed(200);
			mBottomButtonMgr = new BottomButtonManager(level, GamePreference.getSpeed());
			mBottomButtonMgr.initSprites();
			mBottomButtonMgr.setTitle(transferString(mWorld.mLevel.mCityName)); 
			mBottomButtonMgr.show();
			clearLayer(OBJECT_LAYER);
			clearLayer(TRAIN_LAYER);
			clearLayer(ANIM_LAYER);
			clearLayer(RESULT_LAYER);
		}

		for (int i = 0; i < World.WIDTH; i++) {
			for (int j = 0; j < World.HEIGHT; j++) {
				int x = getGridX(i);
				int y = getGridY(j);
				// New cell sprites are built after the world is loaded, so the draw methods
				// restyle fresh sprites for this level.
				mGameSprites[i][j] = new Sprite(x, y, GRID_WIDTH, GRID_HEIGHT);	
				mStatus[i][j] = STATUS_NEW;	
			}				
		}
		
		// The tutorial script is started last, because its steps use the cell sprites and the
		// decorator built above.
		if (mActionStatus == STATUS_TUTORIAL) {
			mActivity.parseNextStep();
		}		
	}

	/**
	 * Replaces four punctuation characters with the digits 0 to 3 before the text reaches
	 * Textures.mTFont. Example: "A,B." becomes "A0B1".
	 */
	String transferString(String text) {
		return text.replaceAll(",", "0").replaceAll("\\.", "1")
				.replaceAll(":", "2").replaceAll("!", "3");
	}

	
	/**
	 * A double tap needs a previous press no longer than the timeout, a new press within the
	 * timeout after the release, and a squared distance under the slop square. Example: slop 100
	 * gives 10000, and a 30 by 40 px offset is 2500, so it counts.
	 */
	private boolean considerDoubleTap(long firstDownTime, long firstUpTime,
			long now, float fx, float fy, float sx, float sy) {

		boolean tapped = false;
		if ((firstUpTime - firstDownTime) <= DOUBLE_TAP_TIMEOUT
				&& (now - firstUpTime) <= DOUBLE_TAP_TIMEOUT) {
			float deltaX = sx - fx;
			float deltaY = sy - fy;
			tapped = (deltaX * deltaX + deltaY * deltaY < mDoubleTapSlopSquare);
		}
		return tapped;
	}
	

	/**
	 * Base for the button overlay. It builds the sprites both modes share (curtain, back button,
	 * board background), places the title, and handles the back button. Subclasses add their own
	 * buttons and react to onAction calls from the game loop.
	 */
	private abstract class BottomLayerManager {
		public static final int ACTION_WINK = 1;
		public static final int ACTION_SIMULATE_CRASHED = 2;
		public static final int ACTION_SIMULATE_END = 3;

		protected Sprite mTopCurtain;
		protected Sprite mBackButtonSprite;
		protected Sprite mGameAreaBg;
		protected Rect mBackButtonRect;
		protected TextSprite mTitleSprite;

		public abstract void show();

		/**
		 * A press on the back button leaves for the city scene at the current stage. Other actions
		 * on it are consumed without effect.
		 */
		public void handleTouch(int x, int y, int action) {
			if (mBackButtonRect != null && mBackButtonRect.contains(x, y)) {
				if (action == MotionEvent.ACTION_DOWN) {
					mActivity.moveToScene(GameActivity.GAME_ACTIVITY_CITY_SCENE, getStage());
				}
				return;
			}
		}

		public abstract void onAction(int action);

		public abstract void  restoreStatus();

		protected void initSprites() {
			
			mTopCurtain = new Sprite(0, 0, Textures.game_decorate_curtainTexture.getWidth(),
					Textures.game_decorate_curtainTexture.getHeight());
			mTopCurtain.setTexture(Textures.game_decorate_curtainTexture);
			
			mBackButtonSprite = new Sprite(-10 * GameActivity.mScale, 0,
					Textures.game_button_backTexture.getWidth(), Textures.game_button_backTexture
							.getHeight());
			mBackButtonSprite.setTexture(Textures.game_button_backTexture);
			// The hit box is 10 * mScale narrower than the texture, matching the sprite drawn that
			// far left of the screen edge.
			mBackButtonRect = new Rect(0, 0, (int) (Textures.game_button_backTexture.getWidth()
					- 10 * GameActivity.mScale), Textures.game_button_backTexture.getHeight());
			mGameAreaBg = new Sprite(mLeft, mTop, Textures.mcbg.getWidth(),
					Textures.mcbg.getHeight());
			mGameAreaBg.setTexture(Textures.mcbg);
		}

		/**
		 * Fits the title between the back button and the right margin, which is reduced by the
		 * score board width in paving mode. The text is rebuilt with the size lowered in 10% steps
		 * until it fits. Because per is lowered after each rebuild, the first retry is still full
		 * size.
		 */
		public void setTitle(String title) {
			float l = mBackButtonSprite.getX()
					+ Textures.game_button_backTexture.getWidth();
			float r = GameActivity.mWindowWidth
					- GameActivity.mScale * 33;
			if (mActionStatus == STATUS_PAVE) {
				r -= Textures.game_button_score_boardTexture.getWidth();
			}

			if (GameActivity.mDisplayMode == GameActivity.DISPLAY_HDPI) {							
				l -= 14;				
			} else {				
				l -= 7;
			}
			float per = 1;
			int maxwidth = (int) (r - l);
			mTitleSprite = new TextSprite(0, 0, 24 * GameActivity.mScale,
					24 * GameActivity.mScale);
			mTitleSprite.setTexture(Textures.mTFont);
			mTitleSprite.setText(title);
			while (mTitleSprite.getWidth() > maxwidth) {
				mTitleSprite = new TextSprite(0, 0, 24 * GameActivity.mScale * per,
						24 * GameActivity.mScale * per);
				mTitleSprite.setTexture(Textures.mTFont);
				mTitleSprite.setText(title);
				per -= 0.1f;
			}
			// Centered between the two limits, with its bottom edge at the height of the score
			// board texture.
			float x = (r + l - mTitleSprite.getWidth()) / ( 2f);
			mTitleSprite.setXY(x, Textures.game_button_score_boardTexture.getHeight() - mTitleSprite.getHeight());
		}
	}

	/**
	 * Button overlay for tutorials: a shared next/skip button, drawn either active or dimmed, plus
	 * the back button. Next stays disabled until the script reports the end of a step.
	 */
	private class TutorialDecorator extends BottomLayerManager {
		private Sprite mTouchableNextAndSkipSprite;
		private Sprite mUnTouchableNextAndSkipSprite;
		private Rect mNextRect;
		private Rect mSkipRect;
		private boolean nextEnabled = false;

		@Override
		public void handleTouch(int x, int y, int action) {
			if (mNextRect != null && mNextRect.contains(x, y) && nextEnabled) {
				if (action == MotionEvent.ACTION_DOWN) {
					if (mActivity.hasNextStep()) {
						mActivity.parseNextStep();
						if (mTutorialAnimationController != null) {
							mTutorialAnimationController.doReset();
							setNextButtonClickable(false);
						}
					} else {
						clearLayer(TUTORIAL_LAYER);
						int nl = mTutorialAnimationController.getNextLevel();
						mActivity.moveToScene(GameActivity.GAME_ACTIVITY_GAME_SCENE, nl);
					}
				}
				return;
			} else if (mSkipRect != null && mSkipRect.contains(x, y)) {
				if (action == MotionEvent.ACTION_DOWN) {
					clearLayer(TUTORIAL_LAYER);
					mActivity.stopTutorial();
					int nl = mTutorialAnimationController.getNextLevel();
					mActivity.moveToScene(GameActivity.GAME_ACTIVITY_GAME_SCENE, nl);
				}
				return;
			} else if (mBackButtonRect != null && mBackButtonRect.contains(x, y)) {
				if (action == MotionEvent.ACTION_DOWN) {
					mActivity.stopTutorial();
					mActivity.moveToScene(GameActivity.GAME_ACTIVITY_CITY_SCENE, getStage());
				}
				return;
			}
		}	

		@Override
		public void show() {
			// Both button images are added at the same spot. Only their alpha changes, so
			// clickability can switch without adding or removing sprites.
			clearLayer(LAYER_BOTTOM);

			add(LAYER_BOTTOM, mTouchableNextAndSkipSprite);
			add(LAYER_BOTTOM, mUnTouchableNextAndSkipSprite);
			add(LAYER_BOTTOM, mGameAreaBg);
			add(LAYER_BOTTOM, mTopCurtain);
			add(LAYER_BOTTOM, mBackButtonSprite);

			mTouchableNextAndSkipSprite.setAlpha(0f);
			mUnTouchableNextAndSkipSprite.setAlpha(1f);
		}

		@Override
		public void initSprites() {
			super.initSprites();
			Texture t_next = Textures.tutorial_next_activedTexture;
			// The button is centered vertically in the space between the board's bottom and the
			// window's bottom.
			float next_button_y = (GameActivity.mWindowHeight + mTop + mYardHeight - t_next
					.getHeight()) / 2;
			LogUtil.log(next_button_y);
			mTouchableNextAndSkipSprite = new Sprite(
					(GameActivity.mWindowWidth - t_next.getWidth()) / 2, next_button_y,
					t_next.getWidth(), t_next.getHeight());
			mTouchableNextAndSkipSprite.setTexture(t_next);
			Texture t_skip = Textures.tutorial_next_deactivedTexture;
			mUnTouchableNextAndSkipSprite = new Sprite((GameActivity.mWindowWidth - t_skip
					.getWidth()) / 2, next_button_y, t_skip.getWidth(),
					t_skip.getHeight());
			mUnTouchableNextAndSkipSprite.setTexture(t_skip);

			// 覆盖的区域
			mNextRect = new Rect((GameActivity.mWindowWidth - t_skip.getWidth()) / 2,
					(int) next_button_y, (int) (GameActivity.mWindowWidth / 2f
							+ t_next.getWidth() / 12), (int) (t_next.getHeight() + next_button_y));
			mSkipRect = new Rect((int) (mTouchableNextAndSkipSprite.getX() + mTouchableNextAndSkipSprite.getWidth() * 3f / 4),
					(int) next_button_y, (GameActivity.mWindowWidth + t_skip.getWidth()) / 2,
					(int) (t_next.getHeight() + next_button_y));
		}

		/**
		 * The alpha swap applies only when both sprites are in the scene, but the enabled flag is
		 * always updated.
		 */
		public void setNextButtonClickable(boolean value) {
			if (mTouchableNextAndSkipSprite.isAdded()
					&& mUnTouchableNextAndSkipSprite.isAdded()) {

				if (value) {
					mTouchableNextAndSkipSprite.setAlpha(1f);
					mUnTouchableNextAndSkipSprite.setAlpha(0f);
				} else {
					mTouchableNextAndSkipSprite.setAlpha(0f);
					mUnTouchableNextAndSkipSprite.setAlpha(1f);
				}
			}
			nextEnabled = value;
		}

		@Override
		public void setTitle(String title) {
			super.setTitle(title);
			add(LAYER_BOTTOM, mTitleSprite);
		}
		
		@Override
		public void restoreStatus() {
			
		}

		@Override
		public void onAction(int action) {
			// Only the end of a tutorial simulation is handled: the hand is parked and the scene
			// returns to tutorial mode, which stops onGameLoop from stepping the World.
			if(action == ACTION_SIMULATE_END) {
				mHandStatus = HAND_STAND;
				mActionStatus = STATUS_TUTORIAL;
				mTutorialSimulating = false;
			}
					
		}
	}

	/**
	 * Button overlay for normal play: undo, start/stop/reset, erase, the speed bar and the star
	 * score board. The literal label sprites stay in the scene and are shown or hidden by alpha to
	 * follow mActionStatus.
	 */
	private class BottomButtonManager extends BottomLayerManager {
		private Sprite mStartSprite;
		private Sprite mUndoSprite;
		private Sprite mEraseSprite;
		private Sprite mScoreBoard;
		private TextSprite mStarSprite;
		private Sprite mScoreStar;
		private Sprite mLiteralStartSprite;
		private Sprite mLiteralStopSprite;
		private Sprite mResetHighLightSprite;
		private Sprite mLiteralEraseSprite;
		private Sprite mLiteralResetSprite;

		private Sprite mSpeedIndicatorBar;
		private Sprite mSpeedIndicator;
		private Sprite mLiteralSpeed;

		private Sprite mLiteralCancelSprite;
		private Sprite mEraseShadeSprite;

		private Rect mUndoRect;
		private Rect mStartRect;
		private Rect mEraseRect;
		private int[] mSpeedOffsets = new int[10];
		private Rect mSpeedIndicatorBarRect;
		private Rect mSpeedbarRect;
		
		private int mCurrentSpeedPercentage;

		private static final int BRIGHTER = 1;
		private static final int DIMMER = 2;
		private int mShadeStatus;
		private int mLevel;

		/**
		 * Applies the saved speed at once, so a simulation started before any bar drag uses it.
		 */
		public BottomButtonManager(int level, int defaultSpeed) {
			this.mLevel = level;
			this.mCurrentSpeedPercentage = defaultSpeed;
			mDelay = mDelays[defaultSpeed];
			mStep = mSteps[defaultSpeed];
		}

		@Override
		public void show() {
			clearLayer(LAYER_BOTTOM);
			clearLayer(TOP_SURFACE_LAYER);
			add(LAYER_BOTTOM, mUndoSprite);
			add(LAYER_BOTTOM, mEraseSprite);
			add(LAYER_BOTTOM, mLiteralEraseSprite);
			add(LAYER_BOTTOM, mLiteralCancelSprite);
			add(LAYER_BOTTOM, mEraseShadeSprite);
			add(LAYER_BOTTOM, mGameAreaBg);
			add(LAYER_BOTTOM, mScoreBoard);
			add(LAYER_BOTTOM, mTopCurtain);
			add(LAYER_BOTTOM, mStarSprite);
			add(LAYER_BOTTOM, mScoreStar);
			add(LAYER_BOTTOM, mBackButtonSprite);

			if (mTitleSprite != null) {
				add(LAYER_BOTTOM, mTitleSprite);
			}
			add(TOP_SURFACE_LAYER, mLiteralSpeed);
			add(TOP_SURFACE_LAYER, mSpeedIndicatorBar);
			add(TOP_SURFACE_LAYER, mSpeedIndicator);

			add(TOP_SURFACE_LAYER, mStartSprite);
			add(TOP_SURFACE_LAYER, mLiteralStartSprite);
			add(TOP_SURFACE_LAYER, mLiteralStopSprite);
			add(TOP_SURFACE_LAYER, mLiteralResetSprite);
			add(TOP_SURFACE_LAYER, mResetHighLightSprite);

			// Label alphas are rebuilt from the current mode, so calling show after a mode change
			// restores the matching labels.
			if (mActionStatus == STATUS_ERASE) {
				mLiteralEraseSprite.setAlpha(0f);
				mLiteralCancelSprite.setAlpha(1f);
				mEraseShadeSprite.setAlpha(1f);
			} else {
				mLiteralEraseSprite.setAlpha(1f);
				mLiteralCancelSprite.setAlpha(0f);
				mEraseShadeSprite.setAlpha(0f);
			}

			if (mActionStatus == STATUS_SIMULATE) {
				mLiteralStopSprite.setAlpha(1f);
				mLiteralStartSprite.setAlpha(0f);
				mLiteralResetSprite.setAlpha(0f);
				mResetHighLightSprite.setAlpha(0f);
			} else if (mActionStatus == STATUS_SIMULATE_CRASHED) {
				mLiteralResetSprite.setAlpha(1f);
				mResetHighLightSprite.setAlpha(0.5f);
				mLiteralStopSprite.setAlpha(0f);
				mLiteralStartSprite.setAlpha(0f);
			} else {
				mLiteralStartSprite.setAlpha(1f);
				mLiteralStopSprite.setAlpha(0f);
				mLiteralResetSprite.setAlpha(0f);
				mResetHighLightSprite.setAlpha(0f);
			}

			mShadeStatus = BRIGHTER;
		}

		@Override
		public void initSprites() {
			super.initSprites();
			initSpeedArray();
			initStartButton();
			initUndoButton();
			initEraseButton();
			initTopButtonSprites();
			initSpeedbarIndicator(mCurrentSpeedPercentage);
		}

		@Override
		public void restoreStatus() {
			if (mActionStatus == STATUS_PAVE) {
				mLiteralEraseSprite.setAlpha(1f);
				mLiteralCancelSprite.setAlpha(0f);
				mEraseShadeSprite.setAlpha(0f);

				mLiteralStartSprite.setAlpha(1f);
				mLiteralStopSprite.setAlpha(0f);
				mLiteralResetSprite.setAlpha(0f);
			} else if (mActionStatus == STATUS_ERASE) {
				mLiteralEraseSprite.setAlpha(0f);
				mLiteralCancelSprite.setAlpha(1f);
				mEraseShadeSprite.setAlpha(1f);
			} else if (mActionStatus == STATUS_SIMULATE) {
				mLiteralStopSprite.setAlpha(1f);
				mLiteralStartSprite.setAlpha(0f);
				mLiteralResetSprite.setAlpha(0f);
			}
		}
		
		/**
         * 
         * @param x
         *            x坐标
         * @param y
         *            y坐标
         * @param action
         *            操作类型。down OR move OR up。操作类型分两种，一种是单点点击，一种是滑动。当点击的时
         *            候只有ACTION_DOWN没有ACTION_MOVE.当滑动的时候会有多个ACTION_MOVE事件。即, <li>
         *            如果是ACTION_DOWN，那么你首先响应这个点击事件 <li>如果是ACTION_MOVE，那么你可以看做是
         *            处在ACTION_MOVE这个事件中，比如快速滑动。直到手指抬起ACTION_UP <li>
         *            如果是ACTION_UP，那么当前手势结束，可以看做是手指拿开，或者是快速滑动(形成快速滑动的前提是手指在屏幕上滑动的时候快速抬起)。
         */
        @Override
        public void handleTouch(int x, int y, int action) {
            // The base back-button check runs first. The buttons react only to presses, while the
            // speed bar reacts to any action so it can be dragged.
            super.handleTouch(x, y, action);

            if (mUndoRect != null && mUndoRect.contains(x, y)
                    && action == MotionEvent.ACTION_DOWN) {
                if (mActionStatus == STATUS_PAVE) {
                    popStack();
                }
            } else if (mStartRect != null && mStartRect.contains(x, y)
                    && action == MotionEvent.ACTION_DOWN) {
                if (mActionStatus == STATUS_PAVE) {
                    mActionStatus = STATUS_SIMULATE;
                    startSimulate();
                    mLiteralStopSprite.setAlpha(1f);
                    mLiteralStartSprite.setAlpha(0f);
                    mLiteralResetSprite.setAlpha(0f);
                    mResetHighLightSprite.setAlpha(0f);
                } else if (mActionStatus == STATUS_SIMULATE) {
                    mActionStatus = STATUS_PAVE;
                    mLiteralStartSprite.setAlpha(1f);
                    mLiteralStopSprite.setAlpha(0f);
                    mLiteralResetSprite.setAlpha(0f);
                    mResetHighLightSprite.setAlpha(0f);
                    endSimulate();
                } else if (mActionStatus == STATUS_SIMULATE_CRASHED) {
                    mActionStatus = STATUS_PAVE;
                    mLiteralStartSprite.setAlpha(1f);
                    mResetHighLightSprite.setAlpha(0f);

                    mLiteralStopSprite.setAlpha(0f);
                    mLiteralResetSprite.setAlpha(0f);
                    endSimulate();
                }
            }

            else if (mEraseRect != null && mEraseRect.contains(x, y)
                    && action == MotionEvent.ACTION_DOWN) {
                if (mActionStatus == STATUS_PAVE) {
                    mActionStatus = STATUS_ERASE;
                    mLiteralEraseSprite.setAlpha(0f);
                    mLiteralCancelSprite.setAlpha(1f);
                    mEraseShadeSprite.setAlpha(1f);
                } else if (mActionStatus == STATUS_ERASE) {
                    mActionStatus = STATUS_PAVE;
                    mLiteralEraseSprite.setAlpha(1f);
                    mLiteralCancelSprite.setAlpha(0f);
                    mEraseShadeSprite.setAlpha(0f);
                }
                AudioController.playSound(SoundsConstants.SOUND_UI_ERASE, false);
            } else if (mSpeedIndicatorBarRect.contains(x, y)) {
                // Finds the tenth of the bar under the finger, each one starting at its offset. Any
                // position from the last offset on gives 9. Example: a 200 px bar gives offsets 0,
                // 20, ..., 180, so p = 45 is speed 2 and p = 0 is speed 0.
                int speed = -1;
                int p = (int) (x - mSpeedIndicatorBar.getX());
                for (int i = 0; i < 9; i++) {
                    if (p >= mSpeedOffsets[i] && p < mSpeedOffsets[i + 1]) {
                        speed = i;
                        break;
                    }
                }

                if (speed < 0) {
                    speed = 9;
                }

                // While dragging, the indicator follows the finger and only the live delay and
                // step change. The release saves the chosen speed.
                if (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_DOWN) {
                    mSpeedIndicator.setX(p + mSpeedIndicatorBar.getX());
                    mCurrentSpeedPercentage = speed;
                    mDelay = mDelays[speed];
                    mStep = mSteps[speed];
                } else {
                    setCurrentCandySpeed(speed);
                }
                
            }
        }

		private void initStartButton() {

			float x = (GameActivity.mWindowWidth - Textures.game_button_startTexture.getWidth()) / 2;
			// The start button sits 10 px below the window bottom. Its hit box runs from the
			// sprite's top to the window bottom.
			float y = GameActivity.mWindowHeight
					- Textures.game_button_startTexture.getHeight() + 10;
			mStartSprite = new Sprite(x, y, Textures.game_button_startTexture.getWidth(),
					Textures.game_button_startTexture.getHeight());
			mStartSprite.setTexture(Textures.game_button_startTexture);
			
			mStartRect = new Rect((int) x, (int) y,
					(int) (x + Textures.game_button_startTexture.getWidth()),
					GameActivity.mWindowHeight);

			// Label offsets inside the start button are fixed per display mode, one set each for
			// start, stop and reset.
			float tx = 0f;
			float ty = 0f;
			if (GameActivity.mDisplayMode == GameActivity.DISPLAY_HDPI) {
				tx = x + 34;
				ty = y + 44;				
			} else {
				tx = x + 21;
				ty = y + 23;
			}
			mLiteralStartSprite = new Sprite(tx, ty,
					Textures.game_literal_startTexture.getWidth(),
					Textures.game_literal_startTexture.getHeight());
			mLiteralStartSprite.setTexture(Textures.game_literal_startTexture);
			if (GameActivity.mDisplayMode == GameActivity.DISPLAY_HDPI) {
				tx = x + 42;
				ty = y + 42;				
			} else {
				tx = x + 23;
				ty = y + 23;
			}
			mLiteralStopSprite = new Sprite(tx, ty,
                    Textures.game_literal_stopTexture.getWidth(),
                    Textures.game_literal_stopTexture.getHeight());
			mLiteralStopSprite.setTexture(Textures.game_literal_stopTexture);
			

			if (GameActivity.mDisplayMode == GameActivity.DISPLAY_HDPI) {
				tx = x + 34;
                ty = y + 44;              
            } else {
                tx = x + 14;
                ty = y + 19;
            }
			
			mLiteralResetSprite = new Sprite(tx, ty,
					Textures.reset_gameTexture.getWidth(),
					Textures.reset_gameTexture.getHeight());
			mLiteralResetSprite.setTexture(Textures.reset_gameTexture);
			// The reset highlight covers the start button from its top to the window bottom. wink
			// pulses it after a crash.
			mResetHighLightSprite = new Sprite(x, y,
					Textures.game_button_startTexture.getWidth(),
					GameActivity.mWindowHeight - y);
			mResetHighLightSprite.setTexture(Textures.reset_highlightTexture);

		}
		
		private void initUndoButton() {
			// The undo hit box spans the texture width from the left edge down to the bottom of
			// the window.
			float x = Textures.game_button_undoTexture.getWidth();
			float y = GameActivity.mWindowHeight - Textures.game_button_undoTexture.getHeight() + 10;
			mUndoSprite = new Sprite(0, y, Textures.game_button_undoTexture.getWidth(),
					Textures.game_button_undoTexture.getHeight());
			mUndoSprite.setTexture(Textures.game_button_undoTexture);
			mUndoRect = new Rect(0, (int) y, (int) x,
					GameActivity.mWindowHeight);
		}

		private void initEraseButton() {
			
			// The erase button hangs 24 * mScale past the right edge and 12 * mScale below the
			// bottom. Its hit box reaches the window corner.
			float x = GameActivity.mWindowWidth - Textures.game_button_eraseTexture.getWidth() + 24 * GameActivity.mScale;			
			float y = GameActivity.mWindowHeight
					- Textures.game_button_eraseTexture.getHeight() + 12 * GameActivity.mScale;
			mEraseSprite = new Sprite(x, y, Textures.game_button_eraseTexture.getWidth(),
					Textures.game_button_eraseTexture.getHeight());
			mEraseSprite.setTexture(Textures.game_button_eraseTexture);
			
			mEraseRect = new Rect((int) x, (int) y, GameActivity.mWindowWidth,
					GameActivity.mWindowHeight);

			float tx = 0f;
			float ty = 0f;
			if (GameActivity.mDisplayMode == GameActivity.DISPLAY_HDPI) {
				tx = x + 33;
				ty = y + 38;				
			} else {
				tx = x + 19;
				ty = y + 21;
			}
			mLiteralEraseSprite = new Sprite(tx, ty,
					Textures.game_literal_eraseTexture.getWidth(),
					Textures.game_literal_eraseTexture.getHeight());
			mLiteralEraseSprite.setTexture(Textures.game_literal_eraseTexture);
			
			if (GameActivity.mDisplayMode == GameActivity.DISPLAY_HDPI) {
				tx = x + 30;
				ty = y + 35;				
			} else {
				tx = x + 18;
				ty = y + 21;
			}
			mLiteralCancelSprite = new Sprite(tx, ty,
					Textures.game_literal_cancelTexture.getWidth(),
					Textures.game_literal_cancelTexture.getHeight());
			mLiteralCancelSprite.setTexture(Textures.game_literal_cancelTexture);

			if (GameActivity.mDisplayMode == GameActivity.DISPLAY_HDPI) {
				mEraseShadeSprite = new Sprite(x, y,
						Textures.erase_shadeTexture.getWidth(),
						Textures.erase_shadeTexture.getHeight());
				mEraseShadeSprite.setTexture(Textures.erase_shadeTexture);
			} else {
				mEraseShadeSprite = new Sprite(x, y,
						Textures.game_erase_shadeTexture.getWidth(),
						Textures.game_erase_shadeTexture.getHeight());
				mEraseShadeSprite.setTexture(Textures.game_erase_shadeTexture);
			}
		}

		private void initTopButtonSprites() {
			// The score board sits 33 * mScale from the right edge and 5 * mScale from the top,
			// the same margin setTitle keeps clear.
			mScoreBoard = new Sprite(GameActivity.mWindowWidth
					- Textures.game_button_score_boardTexture.getWidth()- GameActivity.mScale * 33, 5
					* GameActivity.mScale,
					Textures.game_button_score_boardTexture.getWidth(),
					Textures.game_button_score_boardTexture.getHeight());
			mScoreBoard.setTexture(Textures.game_button_score_boardTexture);
			
			int star = GameActivity.mLevelData.getLevelStar(mLevel);
			Texture star_texture = Textures.game_decorate_yellow_starTexture;
			mStarSprite = new TextSprite(0, 0, yFontSizeWidth, yFontSizeHeight);
			mStarSprite.setTexture(Textures.mTYellowNumber);
			mStarSprite.setText(String.valueOf(star));
			// The space left beside the star icon and its number is split into thirds, giving
			// margin, icon, gap and number. Example: board 120, star 20, text 30 gives dis = 70 /
			// 3 = 23.3.
			float dis = star_texture.getWidth() + mStarSprite.getWidth();
			dis = (mScoreBoard.getWidth() - dis) / (3f);
			float score_board_height = 0f;
			if (GameActivity.mDisplayMode == GameActivity.DISPLAY_HDPI) {
				score_board_height = 54;			
			} else {
				score_board_height = 33;
			}
			mScoreStar = new Sprite(mScoreBoard.getX() + dis, mScoreBoard.getY()
					+ mScoreBoard.getHeight() 
					- (star_texture.getHeight() + score_board_height) / 2, star_texture.getWidth(),
					star_texture.getHeight());
			mScoreStar.setTexture(star_texture);
			mStarSprite.setXY(mScoreBoard.getX() + dis * ( 2f) + star_texture.getWidth(),
					mScoreBoard.getY() + mScoreBoard.getHeight()
							- (mStarSprite.getHeight() + score_board_height) / 2);
		}

		private void initSpeedbarIndicator(int defaultSpeed) {
			Texture t_bar = Textures.game_speed_barTexture;
			Texture t_indicator = Textures.game_button_speed_indicatorTexture;

			Texture lt_speed = Textures.game_literal_speedTexture;
			// The speed label is centered vertically between the board's bottom and the start
			// button's top. The label and the bar together are centered horizontally with a 10 *
			// mScale gap.
			float l_speed_y = (mStartSprite.getY() + mTop + mYardHeight - lt_speed
					.getHeight()) / 2;
			float l_speed_x = (GameActivity.mWindowWidth - t_bar.getWidth() - lt_speed.getWidth() - 10
					* GameActivity.mScale) / 2;

			Sprite l_speed = new Sprite(l_speed_x, l_speed_y, lt_speed.getWidth(),
					lt_speed.getHeight());
			l_speed.setTexture(lt_speed);

			Sprite s_bar = new Sprite(l_speed.getX() + l_speed.getWidth() + 10
					* GameActivity.mScale, l_speed.getY() + l_speed.getHeight() / 2f - t_bar.getHeight() / 2, t_bar.getWidth(), t_bar.getHeight());
			s_bar.setTexture(t_bar);

			Sprite s_indicator = new Sprite(t_bar.getWidth() * defaultSpeed / 100
					+ s_bar.getX(), s_bar.getY() + t_bar.getHeight()/ 2 - t_indicator.getHeight() / 2,
					t_indicator.getWidth(), t_indicator.getHeight());
			s_indicator.setTexture(t_indicator);

			mLiteralSpeed = l_speed;
			mSpeedIndicatorBar = s_bar;
			mSpeedIndicator = s_indicator;

			// The touch area reaches up to the board's bottom and ends one indicator width before
			// the bar's end, so the indicator never passes the bar.
			mSpeedIndicatorBarRect = new Rect((int) s_bar.getX(), (int) (mTop + mYardHeight),
					(int) (s_bar.getX() + s_bar.getWidth() - mSpeedIndicator.getWidth()),
					(int) (s_bar.getY() + t_indicator.getHeight() + 10 * GameActivity.mScale));
			// The starting x from defaultSpeed / 100 above is replaced here by that speed's
			// offset, matching where a drag would place it.
			mSpeedIndicator.setX(mSpeedIndicatorBar.getX() + mSpeedOffsets[defaultSpeed]);
		}

		public void initSpeedArray() {
			for (int i = 0; i < 10; i++) {
				// Each offset is a tenth of the bar in integer math. Example: a 205 px bar gives
				// steps of 20, so offsets run 0 to 180 and the last 25 px all count as speed 9.
				mSpeedOffsets[i] = ((Textures.game_speed_barTexture.getWidth() / 10) * i);
			}
		}

		@Override
		public void onAction(int action) {
			if (action == ACTION_WINK) {
				wink();
			} else if (action == ACTION_SIMULATE_CRASHED) {
				mActionStatus = STATUS_SIMULATE_CRASHED;				

				mLiteralResetSprite.setAlpha(1f);
				mResetHighLightSprite.setAlpha(0.5f);

				mLiteralStartSprite.setAlpha(0f);
				mLiteralStopSprite.setAlpha(0f);
			}
		}

		/**
		 * Pulses the erase shade or the reset highlight between fixed limits. The sprite's alpha
		 * is read, the direction flips at the limits, and the new alpha is the read value plus or
		 * minus a small step. Example: a highlight at 0.52 becomes 0.47 and starts dimming.
		 */
		private void wink() {
			if (mActionStatus == STATUS_ERASE) {
				float alpha = mEraseShadeSprite.getAlpha();
				if (alpha >= 0.5f) {
					mEraseShadeSprite.setAlpha(0.5f);
					mShadeStatus = DIMMER;
				} else if (alpha <= 0.1f) {
					mEraseShadeSprite.setAlpha(0.3f);
					mShadeStatus = BRIGHTER;
				}
				if (mShadeStatus == BRIGHTER) {
					mEraseShadeSprite.setAlpha(alpha + 0.03f);
				} else {
					mEraseShadeSprite.setAlpha(alpha - 0.03f);
				}
			} else if (mActionStatus == STATUS_SIMULATE_CRASHED) {
				float alpha = mResetHighLightSprite.getAlpha();
				if (alpha >= 0.5f) {
					mResetHighLightSprite.setAlpha(0.5f);
					mShadeStatus = DIMMER;
				} else if (alpha <= 0.1f) {
					mResetHighLightSprite.setAlpha(0.1f);
					mShadeStatus = BRIGHTER;
				}
				if (mShadeStatus == BRIGHTER) {
					mResetHighLightSprite.setAlpha(alpha + 0.05f);
				} else {
					mResetHighLightSprite.setAlpha(alpha - 0.05f);
				}
			}
		}
	}

	
	/**
	 * Dialog shown when a level is solved, with next, retry and two share buttons. Its touch areas
	 * are built by show and read by handleTouch.
	 */
	private class ResultLayer {
		private Rect rect_next;
		private Rect rect_retry;
		private Rect rect_facebook;
		private Rect rect_twitter;

		/**
		 * Next and retry hide the dialog before acting. Sharing is offered only for positive
		 * levels, is posted to the activity's handler, and every callback, success or failure,
		 * moves on to the next level.
		 */
		public void handleTouch(int x, int y) {
			if (rect_next != null && rect_next.contains(x, y)) {
				hide();
				next();
			} else if (rect_retry != null && rect_retry.contains(x, y)) {
				hide();
				retry();
			} else if (rect_facebook != null && rect_facebook.contains(x, y) && mLevel > 0) {
				mActivity.mTutorialHandler.post(new Runnable() {
					@Override
					public void run() {
						FacebookShare fs = FacebookShare.getInstance();
						fs.share(mActivity, mLevel, new AsyncFacebookRunner.RequestListener() {
							@Override
							public void onMalformedURLException(
									MalformedURLException e) {
								moveToNextLevel();
							}

							@Override
							public void onIOException(IOException e) {
								moveToNextLevel();									
							}

							@Override
							public void onFileNotFoundException(
									FileNotFoundException e) {
								moveToNextLevel();
							}

							@Override
							public void onFacebookError(FacebookError e) {
								moveToNextLevel();
							}

							@Override
							public void onComplete(String response) {
								mActivity.toastMessage("Message posted",
										Toast.LENGTH_SHORT);
								moveToNextLevel();
							}
						});
					}
				});
			} else if (rect_twitter != null && rect_twitter.contains(x, y) && mLevel > 0) {
				// The Twitter branch starts a background thread that at once posts the share
				// dialog back to the handler.
				new Thread() {
					@Override
					public void run() {
						mActivity.mTutorialHandler.post(new Runnable() {
							@Override
							public void run() {
								TwitterShare ts = new TwitterShare(
										mActivity, mLevel,
										new TwitterDialogListener() {

											@Override
											public void onComplete(
													Bundle values) {
												moveToNextLevel();
												mActivity
														.toastMessage(
																"Message posted",
																Toast.LENGTH_SHORT);
											}

											@Override
											public void onCancel() {
												moveToNextLevel();
											}

											@Override
											public void onTwitterError(
													TwitterError e) {
												moveToNextLevel();
											}
										});
								ts.share();
							}
						});
					}
				}.start();
			}
		}

		/**
		 * Acts only while the result is still showing, so a share callback that arrives after
		 * leaving the result does nothing. It goes on as Next does.
		 */
		private void moveToNextLevel() {
			if (mActionStatus == STATUS_RESULT) {
				hide();
				next();
			}
		}

		/**
		 * Runs endSimulate before updateDataBase, so trains are cleared and the World is reloaded
		 * before the result is saved with railWayToString.
		 */
		public void show() {
			clearLayer(RESULT_LAYER);
			endSimulate();
			updateDataBase();
			Texture texture_result_background = Textures.solve_backgroundTexture;

			int backgroundWidth = texture_result_background.getWidth();
			int backgroundHeight = texture_result_background.getHeight();

			// The margins center the dialog background. The button layouts are computed from them.
			int marginLeft = (GameActivity.mWindowWidth - backgroundWidth) / 2;
			int marginRight = (GameActivity.mWindowWidth + backgroundWidth) / 2;
			int marginTop = (GameActivity.mWindowHeight - backgroundHeight) / 2;
			int marginBottom = (GameActivity.mWindowHeight + backgroundHeight) / 2;
			Sprite transparent = new Sprite(0, 0, GameActivity.mWindowWidth,
					GameActivity.mWindowHeight);
			transparent.setTexture(Textures.shade_texture);
			Sprite background = new Sprite(marginLeft, marginTop, texture_result_background
					.getWidth(), texture_result_background.getHeight());
			background.setTexture(texture_result_background);
			add(RESULT_LAYER, transparent);
			add(RESULT_LAYER, background);

			if (GameActivity.mDisplayMode == GameActivity.DISPLAY_HDPI) {
				showhdpilayer(marginLeft, marginTop, marginRight, marginBottom);
			} else {
				showmdpilayer(marginLeft, marginTop, marginRight, marginBottom);
			}
		}

		/**
		 * MDPI layout: next and retry sit just below the dialog's middle, 20 px from its sides.
		 * The share hit boxes are then enlarged past their sprites to make them easier to press.
		 */
		private void showmdpilayer(int marginLeft, int marginTop, int marginRight, int marginBottom) {			
			Texture t_next = Textures.solve_nextTexture;
			Texture t_retry = Textures.solve_retryTexture;
			Texture t_facebook = Textures.solve_facebookTexture;
			Texture t_twitter = Textures.solve_twitterTexture;
			
			// next
			int bound = 20;
			rect_next = new Rect(marginRight - bound - t_next.getWidth(),
					(marginBottom + marginTop) / 2 + 5, marginRight - bound,
					(marginBottom + marginTop) / 2 + t_next.getHeight() + 5);
			Sprite s_next = new Sprite(rect_next.left, rect_next.top, t_next.getWidth(),
					t_next.getHeight());
			s_next.setTexture(t_next);

			// retry
			rect_retry = new Rect(marginLeft + bound,
					(marginBottom + marginTop) / 2 + 5,
					marginLeft + bound + t_retry.getWidth(),
					(marginBottom + marginTop) / 2 + t_retry.getHeight() + 5);
			Sprite s_retry = new Sprite(rect_retry.left, rect_retry.top, t_retry.getWidth(),
					t_retry.getHeight());
			s_retry.setTexture(t_retry);

			// facebook
			rect_facebook = new Rect(marginLeft + 105, marginBottom - bound - t_facebook.getHeight(), marginLeft
					+ 105 + t_facebook.getWidth(), marginBottom - 30 + t_facebook.getHeight());
			Sprite s_facebook = new Sprite(rect_facebook.left, rect_facebook.top, t_facebook
					.getWidth(), t_facebook.getHeight());

			rect_facebook.left -= 10;
			rect_facebook.top -= 5;
			rect_facebook.right += 5;
			rect_facebook.bottom += 10;
			s_facebook.setTexture(t_facebook);

			// twitter
			rect_twitter = new Rect(marginLeft + 175, marginBottom - bound - t_twitter.getHeight(), marginLeft
					+ 175 + t_twitter.getWidth(), marginBottom - bound);
			Sprite s_twitter = new Sprite(rect_twitter.left, rect_twitter.top, t_twitter.getWidth(),
					t_twitter.getHeight());
			rect_twitter.left -= 5;
			rect_twitter.top -= 5;

			rect_twitter.right += 10;
			rect_twitter.bottom += 10;
			s_twitter.setTexture(t_twitter);

			add(RESULT_LAYER, s_next);
			add(RESULT_LAYER, s_retry);
			add(RESULT_LAYER, s_facebook);
			add(RESULT_LAYER, s_twitter);			
		}

		/**
		 * HDPI layout: next and retry are inset 40 px, and the share buttons sit at fixed x 200
		 * and 280 near the dialog's bottom.
		 */
		private void showhdpilayer(int marginLeft, int marginTop, int marginRight, int marginBottom) {			
			Texture t_next = Textures.solve_nextTexture;
			Texture t_retry = Textures.solve_retryTexture;
			Texture t_facebook = Textures.solve_facebookTexture;
			Texture t_twitter = Textures.solve_twitterTexture;
			
			// next
			int left = 40;
			rect_next = new Rect(marginRight - left - t_next.getWidth(),
					(marginBottom + marginTop) / 2 + 10, marginRight - left,
					(marginBottom + marginTop) / 2 + 10 + t_next.getHeight());
			Sprite s_next = new Sprite(rect_next.left, rect_next.top, t_next.getWidth(),
					t_next.getHeight());
			s_next.setTexture(t_next);

			// retry
			rect_retry = new Rect(marginLeft + left,
					(marginBottom + marginTop) / 2 + 10,
					marginLeft + left + t_retry.getWidth(),
					(marginBottom + marginTop) / 2 + 10 + t_retry.getHeight());
			Sprite s_retry = new Sprite(rect_retry.left, rect_retry.top, t_retry.getWidth(),
					t_retry.getHeight());
			s_retry.setTexture(t_retry);

			// facebook
			rect_facebook = new Rect(200, marginBottom - 70, 200 + t_facebook.getWidth(),
					marginBottom - 70 + t_facebook.getHeight());
			Sprite s_facebook = new Sprite(rect_facebook.left, rect_facebook.top, t_facebook
					.getWidth(), t_facebook.getHeight());
			s_facebook.setTexture(t_facebook);

			// twitter
			rect_twitter = new Rect(280, marginBottom - 70, 280 + t_twitter.getWidth(),
					marginBottom - 70 + t_twitter.getHeight());
			Sprite s_twitter = new Sprite(rect_twitter.left, rect_twitter.top, t_twitter.getWidth(),
					t_twitter.getHeight());
			s_twitter.setTexture(t_twitter);

			add(RESULT_LAYER, s_next);
			add(RESULT_LAYER, s_retry);
			add(RESULT_LAYER, s_facebook);
			add(RESULT_LAYER, s_twitter);			
		}

		public void hide() {
			// Acts only in result mode, so the share callbacks and the buttons cannot both go on
			// from the same result.
			if (mActionStatus == STATUS_RESULT) {
				LogUtil.log("clear result layer");
				clearLayer(RESULT_LAYER);
				mActionStatus = STATUS_PAVE;
			}
		}
	}


	/**
	 * Carries out the tutorial script's commands: moves a hand sprite over cells, presses, double
	 * taps, shows prompts and arrows, reloads maps and runs simulations. The finger states it sets
	 * make onGameLoop pave under the hand or step the World.
	 */
	public class TutorialController  implements TutorialAnimationer {
		private TutorialDao mTutorialDao;
		private Sprite mHandSprite;
		private final float FONT_WIDTH;
		private final float FONT_HEIGHT;
		private final float LINE_SPACING;
		private float mLastHandX;
		private float mLastHandY;

		public TutorialController(final TutorialDao tutorial) {
			mTutorialDao = tutorial;
			FONT_WIDTH = GameActivity.fontSizeWidth1;
			FONT_HEIGHT = GameActivity.fontSizeHeight1;
			LINE_SPACING = 2 * GameActivity.mScale;
			mHandSprite = null;
		}

		public int getNextLevel() {
            // A controller without tutorial data sends the player to level 1.
            return mTutorialDao == null ? 1 : mTutorialDao.next_level;
        }
		
		@Override
		public void createHand(float x, float y, int c, int r, float speed) {
			// Starts the hand at the bottom center and moves it to the center of cell (c, r) plus
			// the offset x, y. The move takes 900 / speed ms, for example 600 ms at speed 1.5.
			if (r < World.HEIGHT && c < World.WIDTH) {
				Texture hand = Textures.tutorial_handTexture;
				mHandSprite = new Sprite(GameActivity.mWindowWidth / 2, GameActivity.mWindowHeight, hand
						.getTileWidth(), hand.getTileHeight());
				mHandSprite.setTextureTile(hand, 0);
				add(TUTORIAL_LAYER, mHandSprite);

				int anim_time = (int) (900f / speed);
				
				float handY = y + ((r + 0.5f) * GRID_HEIGHT + mTop);
				float handX = x + ((c + 0.5f) * GRID_WIDTH + mLeft);
				mHandSprite.moveTo(handX, handY, anim_time);
				mLastHandX = handX;
				mLastHandY = handY;
			}
		}

		@Override
		public void doHandLeave() {
			// Sends the hand back off the bottom of the screen and records that spot as its last
			// target.
			if (mHandSprite != null) {
				mHandSprite.moveTo(GameActivity.mWindowWidth / 2, GameActivity.mWindowHeight, 600);
				mLastHandX = GameActivity.mWindowWidth / 2;
				mLastHandY = GameActivity.mWindowHeight;
			}
		}

		@Override
		public void doHandMove(int c, int r) {
			float x = (c + 0.5f) * GRID_WIDTH + mLeft;
			float y = (r + 0.5f) * GRID_HEIGHT + mTop;
			// Moves only a hand that is in the scene, over 400 ms, and records the target for
			// beginMove.
			if (mHandSprite != null && mHandSprite.isAdded()) {
				mHandSprite.moveTo(x, y, 400);
				mLastHandX = x;
				mLastHandY = y;
			}
		}

		/**
		 * If the hand is more than a cell away from its last target, a new sprite is placed there
		 * so the press starts at the right spot. The first finger-down of a stroke clears the
		 * paving state, as a real ACTION_DOWN would.
		 */
		private void beginMove() {
			if (mHandSprite != null) {
				if (Math.abs(mHandSprite.getX() - mLastHandX) > GameCell.width
						|| Math.abs(mHandSprite.getY() - mLastHandY) > GameCell.height) {

					Texture hand = Textures.tutorial_handTexture;
					mHandSprite = new Sprite(mLastHandX, mLastHandY, hand.getTileWidth(), hand
							.getTileHeight());
					mHandSprite.setTextureTile(hand, 0);
					add(TUTORIAL_LAYER, mHandSprite);
				}

			}
			if (mHandStatus != HAND_FINGER_DOWN) {
				mHandStatus = HAND_FINGER_DOWN;
				mLastPavedCell = null;
				mPavingCell = null;
				mPavedPoints.clear();
			}
		}

		@Override
		public void doFingerUp() {
			// onGameLoop reads HAND_FINGER_UP together with mTutorialSimulating to run the World
			// during tutorial playback.
			mHandStatus = HAND_FINGER_UP;
			if (mHandSprite != null) {
				Texture hand = Textures.tutorial_handTexture;
				mHandSprite.setTextureTile(hand, 0);
			}
		}

		@Override
		public void doFingerDown() {
			// Tile 2 is the pressed frame, restored to tile 0 by doFingerUp.
			if (mHandSprite != null) {
				Texture hand = Textures.tutorial_handTexture;
				mHandSprite.setTextureTile(hand, 2);
			}
			beginMove();
		}

		@Override
		public void createPrompt(float x, float y, String mesg) {
			// Translates the message key through Strings and draws it in a fading box at a
			// position scaled by mScale from the board origin.
			if (mesg == null) {
				return;
			}
			mesg = Strings.getString(mesg);
			if (mFont == null) {
				Typeface tf = Typeface.defaultFromStyle(Typeface.NORMAL);
				mFont = new RFont(tf);
				mFont.setFontSize(14 * GameActivity.mScale);
			}
			mFont.paint.setAntiAlias(true);
			mFont.paint.setColor(Color.WHITE);
			
			Texture t = Textures.cities_chocolateTexture;
			
			Rect bounds = new Rect();
			mFont.paint.getTextBounds(mesg, 0, mesg.length(), bounds);
			float width = bounds.right - bounds.left;
			Paint.FontMetrics metrics = mFont.paint.getFontMetrics();
			float height = (metrics.bottom - metrics.top);
			// Reshapes the one-line text area into a 2.5 : 1 box, then applies a minimum size per
			// display mode. Example: 250x20 text gives an area of 5000, a height of about 70.7 and
			// a width of about 176.8, which HDPI raises to 187x93.
			float area = width * height;
			height = (float) Math.sqrt(area);
			width = height * 2.5f;
			
			if(GameActivity.mDisplayMode == GameActivity.DISPLAY_HDPI){
				if(width < 187){
					width = 187;
					height = 93;
				}
			} else {
				if(width < 129){
					width = 129;
					height = 64;
				}
			}
			
			// x and y are unscaled offsets from the board origin, scaled by mScale and centered on
			// the box.
			float left = x * GameActivity.mScale - width / 2 + mLeft;
			float top = y * GameActivity.mScale - height / 2 + mTop;

			Sprite background = new Sprite(left, top, width, height);
			background.setTexture(t);

			RTextSprite s_text = new RTextSprite(left, top, FONT_WIDTH, FONT_HEIGHT);
			// The text is wrapped to the box width less two character widths.
			RTextTexture t1 = mFont.createTextureAsLong(mesg, (int) (width - FONT_WIDTH * 2));

			s_text.setTexture(t1);
			s_text.setText(mesg, t1.getWidth(), t1.getHeight());

			s_text.setWidth(t1.getWidth());
			s_text.setHeight(t1.getHeight());

			// Text that still does not fit widens the box, and taller text grows it, so the
			// background always covers the text.
			if (t1.getWidth() + FONT_WIDTH > width) {
				width = (t1.getWidth() > width ? t1.getWidth() : width)+ FONT_WIDTH;
				background.setWidth(width);
			}

			if (t1.getHeight() > height) {
				height = t1.getHeight();
				background.setHeight(height);
			}

			// Centers the text in the box, shifted right by one space width. Multi-line text is
			// also moved down by half a line.
			s_text.setX((width - s_text.getWidth()) / 2 + left
					+ mFont.paint.measureText(" "));
			s_text.setY((height - s_text.getHeight()) / 2 + top);

			if (height > (2 * FONT_HEIGHT)) {
				s_text.moveY(FONT_HEIGHT / 2);
			}
			background.fade(0, 1, 600, 1);
			s_text.fade(0, 1, 600, 1);
			add(TUTORIAL_LAYER, background);
			add(TUTORIAL_LAYER, s_text);
		}

		@Override
		public void createArrow(float x, float y, int c, int r, float rotation) {
			Texture t = Textures.tutorial_arrowTexture;
			Sprite arrow = new Sprite(0, 0, t.getWidth(), t.getHeight());
			// A nonzero column adds c + 0.5 cells, so the arrow points at that column's center.
			x = x * GameActivity.mScale + mLeft - t.getWidth();
			if (c != 0) {
				x += (c + 0.5f) * GRID_WIDTH;
			}

			if (Math.abs(rotation) < 1f) {
				y = y * GameActivity.mScale + mTop - t.getHeight();
			} else if (Math.abs(rotation - 180f) < 1f) {
				y = y * GameActivity.mScale + mTop + GRID_HEIGHT;
			}

			if (r != 0) {
				y += GRID_HEIGHT * r;
			}

			arrow.setXY(x, y);
			arrow.setTexture(t);
			arrow.rotate(rotation);
			arrow.fade(0, 1, 600, 1);
			add(TUTORIAL_LAYER, arrow);
		}

		@Override
		public void doDoubleTap() {
			// Plays the tap frames twice at 200 ms, then double-taps the cell under the hand
			// sprite's top-left corner with the same code a real double tap uses.
			if (mHandSprite != null) {
				Texture hand = Textures.tutorial_handTexture;
				mHandSprite.setTexture(hand);
				mHandSprite.animate(new int[] { 0, 1, 2, 3, 2, 1 }, 200, 2, false);

				float x = mHandSprite.getX();
				float y = mHandSprite.getY();

				int col = (int) ((x - mLeft) / GameCell.width);
				int row = (int) ((y - mTop) / GameCell.height);
				dealYardDoubleTap(col, row);
			}
		}
		
		@Override
		public void doReset() {
			// Clears the tutorial sprites, cell sprites and candies before the next step draws its
			// own.
			clearLayer(TUTORIAL_LAYER);
			clearLayer(OTHER_LAYER);
			clearLayer(TRAIN_LAYER);
		}

		@Override
		public void doResetMap(String value) {
			// A null value loads the empty map. Otherwise the value is "stage,level" into the
			// tutorial table, for example "2,3" loads level 3 of tutorial 2.
			if (value == null) {
				mWorld.load(LevelData.mEmptyLevel);
			} else {
				String[] temp = value.split(",");
				int stage = Integer.parseInt(temp[0]);
				int l = Integer.parseInt(temp[1]);
				TutorialDao td = GameActivity.mLevelData.mTutorials.get(stage);
				Level level = td.get(l);
				mWorld.load(level);
			}
		}

		@Override
		public void setTutorialTitle(String title) {
			// A null title leaves the current one in place.
			if (title != null) {
				mBottomButtonMgr.setTitle(title);
			}
		}

		@Override
		public void onStepEnd() {
			// Enables the next button once the script finishes a step.
			if (mBottomButtonMgr != null
					&& mBottomButtonMgr instanceof TutorialDecorator) {
				((TutorialDecorator) mBottomButtonMgr)
						.setNextButtonClickable(true);
			}
		}

		public Sprite getHandSprite() {
			return mHandSprite;
		}

		@Override
		public void pauseSimulate() {
			mTutorialSimulating = false;
			mHandStatus = HAND_STAND;
		}
		
		@Override
		public void stopSimulate() {
			if(mWorld != null) {
				mWorld.reload();
			}
		}
		
		@Override
		public void resumeSimulate(int speed) {			
			mTutorialSimulating = true;
		}

		@Override
		public void startSimulate(int speed) {
			mTutorialSimulating = true;
			mHandStatus = HAND_FINGER_UP;
			setCurrentCandySpeed(speed);
		}
	}
}
