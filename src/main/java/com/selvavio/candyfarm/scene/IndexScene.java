/*
 * Draws the stage-select map and lets the player pan it between two camera rest positions before
 * opening a stage. The constructor builds the fixed header on layer 0. Each onSetScene rebuilds
 * layer 1 from the activity's unlock, completion and star data, then records the touch rectangles.
 * onTouch, fling and scroll only set the camera field and animation flags. onGameLoop advances
 * whichever animation is running and pushes the camera position to the engine on every frame. Taps
 * go through getTouchObject, which accepts a stage tile only when it belongs to the screen
 * currently shown.
 */
package com.selvavio.candyfarm.scene;

import android.graphics.Rect;
import android.view.MotionEvent;

import com.selvavio.candyfarm.activity.GameActivity;
import com.selvavio.candyfarm.audio.AudioController;
import com.selvavio.candyfarm.common.SoundsConstants;
import com.selvavio.candyfarm.object.Textures;
import com.stickycoding.rokon.CameraSystem;
import com.stickycoding.rokon.DrawableObject;
import com.stickycoding.rokon.Scene;
import com.stickycoding.rokon.Sprite;
import com.stickycoding.rokon.TextSprite;
import com.stickycoding.rokon.Window;

import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

/**
 * 世界地图场景
 * 
 */
public class IndexScene extends Scene {
	private final static String TAG = "INDEXSCENE";
	private final static boolean DEBUG = true;
	/**
	 * Current screen, always set to 0 or 1: screen 0 rests the camera at x 0 and shows stages 1-8,
	 * screen 1 rests it at mWindowWidth - mScreenOffset and shows stages 9-14.
	 */
	private int mScreen = 0;
	// 世界地图场景上的精灵
	Sprite sprites[] = new Sprite[GameActivity.mStageNumber];
	/**
	 * Entries are set only for stages that are completed or need zero more stars, so other slots
	 * may be null.
	 */
	Sprite barSprites[] = new Sprite[GameActivity.mStageNumber];
	TextSprite texts[] = new TextSprite[GameActivity.mStageNumber];
	/**
	 * One label per unfinished stage: either the stars still needed or, when that is zero, the
	 * passed/total count drawn over a bar.
	 */
	TextSprite unlocktexts[] = new TextSprite[GameActivity.mStageNumber];
	private int mStageNumberInOneScreen = 8;
	private int mLeft = 21;
	private int mTop = 153;
	/**
	 * Horizontal and vertical gaps between tiles; with the tile texture size they give the grid
	 * pitch.
	 */
	private int mWidthPer = 15, mHeightPer = 39;
	/**
	 * The value derived in the constructor reduces to mWindowWidth - 2 * (tile width + mWidthPer),
	 * so mWindowWidth - mScreenOffset is exactly two grid columns.
	 */
	private int mScreenOffset = 0;
	private int mStarRight = 0, mStarLeft = 0, mStarTop = 0;
	/**
	 * Indexed by the 0-based stage, so it must hold at least GameActivity.mStageNumber names.
	 */
	private String[] mStageName = {"ARIZONA", "CALIFORNIA", "FLORIDA",
			"GEORGIA", "IDAHO", "KENTUCKY", "LOUISIANA", "MICHIGAN", "NEVADA",
			"OHIO", "PENNSYLVANIA", "RHODEISLAND", "SOUTHDAKOTA", "TENNESSEE" };
	private HashSet<Integer> mStagesPassed = new HashSet<Integer>();
	/**
	 * Scales the 5-pixel nudge of the star count: mScale2 is applied to x and mScale1 to y.
	 */
	private float mScale1 = 1.0f;;
	private float mScale2 = 1.0f;;
	int[] dx = {0, 1, 0, 1, 0, 1};
	int[] dy = {0, 0, 1, 1, 2, 2};
	TextSprite mEarnedStar = null;
	/** 场景的坐标*/
	float mCameraPositionX = 0, mCameraPositionY = 0;
	/**
	 * Shared by all four animations; only one runs at a time because onGameLoop tests their flags
	 * in a fixed else-if order.
	 */
	private long mAnimationStartTime = 0;
	private int mAnimationTime = 300;
	private boolean mDoLeftBorderAnimation = false, mDoRightBorderAnimation = false;
	private boolean mDoResetAnimation = false;
	private boolean mDoFlingAnimation = false;
	// 地图回弹
	private long mBoardSpringLength = 40;
	/**
	 * Distance from the camera's position at release to the right rest point, which the right
	 * bounce removes linearly.
	 */
	int mBoardSpringLengthNow = 0;
	int mBoardSpringRaw = 0;
	/**
	 * Pixels per millisecond for fling and reset moves, so duration = distance / speed.
	 */
	private float speed = 0.35f;
	/**
	 * Camera x when a fling or reset move starts; each frame adds a fraction of mLen to it.
	 */
	private float mOriginX = 0;
	/** 点击屏幕时的精灵*/
	DrawableObject mDownObject = null;
	/**
	 * True between a down on a touchable object and the matching up; scroll clears it so a drag
	 * never ends as a click.
	 */
	boolean mButtonPressed = false;
	/**
	 * Signed distance from mOriginX to the target rest point of the current move.
	 */
	private float mLen = 0;

	// Keyed by identity: the rects of the two screens share bounds and must both stay.
	private Map<Rect, DrawableObject> mTouchRegion = new IdentityHashMap<Rect, DrawableObject>();
	private GameActivity mActivity;
	int fontSizeWidth, fontSizeHeight, yFontSizeWidth, yFontSizeHeight;

	public IndexScene(GameActivity activity) {
		// Two layers: layer 0 holds the fixed header, layer 1 is cleared and refilled by
		// onSetScene.
		super(2, new int[] { 60, 60 });
		this.mActivity = activity;
		// 根据显示模式调整内部元素的位置
		if (GameActivity.mDisplayMode == GameActivity.DISPLAY_HDPI) {
			mTop = 153;
			mLeft = 21;
			mWidthPer = 15;
			mHeightPer = 39;
			fontSizeWidth = (int) (GameActivity.fontSizeWidth1 * 0.7f);
			fontSizeHeight = (int) (GameActivity.fontSizeHeight1 * 0.7f);
			yFontSizeWidth = 25;
			yFontSizeHeight = 24;
			mStarLeft = 375;
			mStarTop = 30;
			mScale1 = 3.0f;
			mScale2 = 1.5f;
		} else {
			mTop = 102;
			mLeft = 14;
			mWidthPer = 10;
			mHeightPer = 26;
			fontSizeWidth = GameActivity.fontSizeWidth1;
			fontSizeHeight = GameActivity.fontSizeHeight1;
			yFontSizeWidth = 14;
			yFontSizeHeight = 16;
			mStarLeft = 250;
			mStarTop = 20;
			mScale1 = 1.0f;
			mScale2 = 1.0f;
		}
		// Example: with a tile 100 wide on HDPI (gap 15) the right rest point is 2 * (100 + 15) =
		// 230, which shifts columns 2-3 into the place of columns 0-1.
		mScreenOffset = GameActivity.mWindowWidth - mLeft
				- Textures.states_chocolateTexture.getWidth() * 2
				- mWidthPer * 2 + mLeft;

		mBackground = new Sprite(0, 0, GameActivity.getGameWidth(),
				GameActivity.getGameHeight());
		mBackground.setTexture(Textures.loading_background);
		add(0, mBackground);
		back = new Sprite(0, 0, Textures.returnTexture.getWidth(),
				Textures.returnTexture.getHeight());
		back.setTexture(Textures.returnTexture);
		add(0, back);
		// Centred horizontally on the game width and vertically within the back button's height.
		title = new Sprite((GameActivity.getGameWidth() - Textures.states_wordTexture
				.getWidth()) / 2.0f, (back.getHeight() - Textures.states_wordTexture
				.getHeight()) / 2.0f, Textures.states_wordTexture.getWidth(),
				Textures.states_wordTexture.getHeight());
		title.setTexture(Textures.states_wordTexture);
		add(0, title);
		// Anchored to the top-right corner; onSetScene centres the earned-star count on it.
		state_starSprite = new Sprite(GameActivity.getGameWidth()
				- Textures.states_starTexture.getWidth(), 0,
				Textures.states_starTexture.getWidth(),
				Textures.states_starTexture.getHeight());
		state_starSprite.setTexture(Textures.states_starTexture);
		add(0, state_starSprite);

		// Starts on screen 0 with the camera at the origin.
		this.mCamera = new CameraSystem();
		mScreen = 0;
		this.setCameraPosition(0, 0);
		window = new Window(0, 0, GameActivity.getGameWidth(),
				GameActivity.getGameHeight());
	}

	@Override
	protected void onSetScene() {
		super.onSetScene();
		// Dropping layer 1 first keeps tiles from stacking up when the scene is entered again with
		// new progress.
		this.clearLayer(1);
		int estar = mActivity.getEarnStars();
		mEarnedStar = new TextSprite(0, 0, yFontSizeWidth, yFontSizeHeight);
		mEarnedStar.setTexture(Textures.mTYellowNumber);
		mEarnedStar.setText(String.valueOf(estar));
		// Centres the count on the star sprite, then nudges it right and down; on HDPI that is 7.5
		// px across and 15 px down.
		mEarnedStar.setXY(state_starSprite.getX()
				+ (state_starSprite.getWidth() - mEarnedStar.getWidth()) / 2
				+ 5.0f * mScale2, state_starSprite.getY()
				+ (state_starSprite.getHeight() - mEarnedStar.getHeight()) / 2
				+ 5.0f * mScale1);
		this.add(1, mEarnedStar);

		// Holds the 1-based numbers of unlocked stages. Only these get touch regions in
		// resetTouchRegion.
		mStagesPassed.clear();
		int tempScreen = 0;
		// Stages 1-8 fill columns 0-1 in four rows. Stages 9-14 fill columns 2-3 in three rows to
		// the right. For example j=9 gives x=3, y=0 and j=13 gives x=3, y=2. tempScreen stays 0, so
		// all tiles share one world strip that the camera pans across.
		for (int j = 0; j < GameActivity.mStageNumber; j++) {
			int x, y;
			if (j < 8) {
				x = j % 2;
				y = j / 2;
			} else {
				x = (j - 8) % 2 + 2;
				y = (j - 8) / 2;
			}
			int stage = j + 1;
			// Unlocked and locked tiles use different textures. Locked tiles also take their grid
			// spacing from the locked texture's size.
			if (mActivity.isStageUnlock(stage)) {
				mStagesPassed.add(stage);
				sprites[j] = new Sprite(
						GameActivity.mWindowWidth
								* tempScreen
								+ mLeft
								+ (mWidthPer + Textures.states_chocolateTexture
										.getWidth())
								* x,
						mTop
								+ (mHeightPer + Textures.states_chocolateTexture
										.getHeight()) * y,
						Textures.states_chocolateTexture.getWidth(),
						Textures.states_chocolateTexture.getHeight());
				sprites[j].setTexture(Textures.states_chocolateTexture);
				sprites[j].setCameraRelative(true);
				sprites[j].setOnScreen(true);
			} else {
				sprites[j] = new Sprite(
						GameActivity.mWindowWidth
								* tempScreen
								+ mLeft
								+ (mWidthPer + Textures.states_h_chocolateTexture
										.getWidth())
								* x,
						mTop
								+ (mHeightPer + Textures.states_h_chocolateTexture
										.getHeight()) * y,
						Textures.states_h_chocolateTexture.getWidth(),
						Textures.states_h_chocolateTexture.getHeight());
				sprites[j].setTexture(Textures.states_h_chocolateTexture);
				sprites[j].setCameraRelative(true);
				sprites[j].setOnScreen(true);
			}
			// The name is centred on the tile using the unlocked texture's size, whichever texture
			// the tile uses.
			texts[j] = new TextSprite(0, 0, fontSizeWidth, fontSizeHeight);
			texts[j].setTexture(Textures.mTFont);
			texts[j].setText(mStageName[j]);
			float width = texts[j].getWidth();
			float height = texts[j].getHeight();
			texts[j].setXY(GameActivity.mWindowWidth
					* tempScreen
					+ mLeft
					+ (mWidthPer + Textures.states_chocolateTexture.getWidth())
					* x
					+ (Textures.states_chocolateTexture.getWidth() - width)
					/ 2.0f, mTop
					+ (mHeightPer + Textures.states_chocolateTexture
							.getHeight()) * y
					+ (Textures.states_chocolateTexture.getHeight() - height)
					/ 2.0f);

			texts[j].setCameraRelative(true);
			texts[j].setOnScreen(true);

			this.add(1, sprites[j]);

			// 如果通关
			if (mActivity.isStageCompleted(stage)) {
				// A completed stage shows its name under the white bar and gets no unlock label.
				barSprites[j] = new Sprite(
						GameActivity.mWindowWidth
								* tempScreen
								+ mLeft
								+ (mWidthPer + Textures.states_chocolateTexture
										.getWidth())
								* x,
						mTop
								+ (mHeightPer + Textures.states_chocolateTexture
										.getHeight()) * y,
						Textures.states_w_barTexture.getWidth(),
						Textures.states_w_barTexture.getHeight());
				barSprites[j].setTexture(Textures.states_w_barTexture);
				barSprites[j].setCameraRelative(true);
				barSprites[j].setOnScreen(true);
				this.add(1, texts[j]);
				this.add(1, barSprites[j]);
			} else {
				// Stars still needed to unlock this stage. Nonzero shows only "<n>su" centred on
				// the tile, with no stage name.
				int minus = mActivity.starToUnlock(stage);
				float c1, c2;
				if (GameActivity.mDisplayMode == GameActivity.DISPLAY_HDPI) {
					c1 = 0.2f;
					c2 = 0.2f;
				} else {
					c1 = 0.16f;
					c2 = 0.16f;
				}
				if(minus!=0){
					unlocktexts[j] = new TextSprite(0, 0, GameActivity.smallfontSizeWidth,
							GameActivity.smallfontSizeHeight);
					unlocktexts[j].setTexture(Textures.mTSmallFont);
					unlocktexts[j].setText(new StringBuilder().append(String.valueOf(minus)).append("su").toString());
					float width1 = unlocktexts[j].getWidth();
					float height1 = unlocktexts[j].getHeight();
					unlocktexts[j].setXY(GameActivity.mWindowWidth
							* tempScreen
							+ mLeft
							+ (mWidthPer + Textures.states_chocolateTexture.getWidth())
							* x
							+ (Textures.states_chocolateTexture.getWidth() - width1)
							/ 2.0f, mTop
							+ (mHeightPer + Textures.states_chocolateTexture
									.getHeight()) * y
							+ (Textures.states_chocolateTexture.getHeight() - height1)
							/ 2.0f);
					this.add(1, unlocktexts[j]);
				}else{
					barSprites[j] = new Sprite(
							GameActivity.mWindowWidth
									* tempScreen
									+ mLeft
									+ (mWidthPer + Textures.states_chocolateTexture
											.getWidth())
									* x,
							mTop
									+ (mHeightPer + Textures.states_chocolateTexture
											.getHeight()) * y,
							Textures.states_barTexture.getWidth(),
							Textures.states_barTexture.getHeight());
					barSprites[j].setTexture(Textures.states_barTexture);
					barSprites[j].setCameraRelative(true);
					barSprites[j].setOnScreen(true);
					unlocktexts[j] = new TextSprite(0, 0, GameActivity.smallfontSizeWidth,
							GameActivity.smallfontSizeHeight);
					unlocktexts[j].setTexture(Textures.mTSmallFont);
					// Tilts the label 35 degrees about its own centre so it lies along the bar.
					unlocktexts[j].setRotation(-35, unlocktexts[j].getWidth() * 0.5f,
							unlocktexts[j].getHeight() * 0.5f);
					unlocktexts[j].setText(new StringBuilder()
							.append(String.valueOf(mActivity.mStagePassed[stage])).append("x")
							.append(String.valueOf(mActivity.mStageLevelNumber[stage])).toString());
					// Placed at a fraction of the free space inside the bar: 0.2 of it on HDPI and
					// 0.16 otherwise, not centred. The label reads mStagePassed and
					// mStageLevelNumber with the 1-based stage number.
					unlocktexts[j].setXY(mLeft
							+ 0
							+ (mWidthPer + Textures.states_chocolateTexture
									.getWidth())
							* x
							+ (Textures.cities_barTexture.getWidth() - unlocktexts[j].getWidth())
							* c1, mTop
							+ (mHeightPer + Textures.states_chocolateTexture
									.getHeight()) * y
							+ (Textures.cities_barTexture.getHeight() - unlocktexts[j].getHeight())
							* c2);
					this.add(1, texts[j]);
					this.add(1, barSprites[j]);
					this.add(1, unlocktexts[j]);
				}
				width = unlocktexts[j].getWidth();
				height = unlocktexts[j].getHeight();

				// Every tile, bar and label is camera relative, so panning moves the whole grid
				// while the header stays fixed.
				unlocktexts[j].setCameraRelative(true);
				unlocktexts[j].setOnScreen(true);

			}
		}
		// Must run after the tiles exist, because the regions copy their current bounds.
		resetTouchRegion();

	}
	
	private Sprite mBackground;
	Sprite back, title;
	private Sprite state_starSprite;

	/**
	 * 场景的手势操作 左右滑动
	 * 
	 * @param direction
	 */
	public void fling(int direction) {
		// The screen index may only be 0 or 1, so flinging past either end plays a bounce instead
		// of moving.
		if (mScreen + direction < 0) {
			doLeftBorderAnimation();
		} else if (mScreen + direction > 1) {
			doRightBorderAnimation();
		} else {
			flingAnimation(direction);
		}
	}

	// 只在平移的时候调用
	public void scroll(float x) {
		// Ignored while an animation runs. A step is also refused if it would put the camera left
		// of -30 or right of the window width.
		if (!isInAnimation()
				&& !((mCameraPositionX + x < -30))
				&& !((mCameraPositionX + x > GameActivity.mWindowWidth))) {
			mCameraPositionX += x;
		}
		// Any pan cancels the pending press, so lifting the finger later is handled as a release
		// rather than a tap.
		mButtonPressed = false;
		mDownObject = null;
		return;
	}

	/** 左边界回弹*/
	public void doLeftBorderAnimation() {
		// Jumps the camera 40 px past the left edge; onGameLoop eases it back to 0 over one
		// second.
		mAnimationStartTime = System.currentTimeMillis();
		mCameraPositionX = -mBoardSpringLength;
		mDoLeftBorderAnimation = true;
		mAnimationTime = 1000;

		mScreen = 0;
	}

	/** 右边界回弹*/
	public void doRightBorderAnimation() {
		mAnimationStartTime = System.currentTimeMillis();
		// Example: at rest point R with the camera at R + 60, the spring length is 60, so after
		// 500 ms the camera is at R + 30.
		mBoardSpringLengthNow = (int) (mCameraPositionX
				- (GameActivity.mWindowWidth - mScreenOffset));
		mBoardSpringRaw = (int) mCameraPositionX;
		// Set here, but onGameLoop overwrites it each frame from mBoardSpringRaw until the 1000 ms
		// run ends.
		mCameraPositionX = GameActivity.mWindowWidth - mScreenOffset;
		mDoRightBorderAnimation = true;
		mAnimationTime = 1000;

		mScreen = 1;
	}

	/**
	 * 场景的滑动
	 * 
	 * @param direction
	 */
	public void flingAnimation(int direction) {
		// Only -1 targets screen 0; any other direction targets screen 1. For example, 350 px to
		// go at 0.35 px/ms takes 1000 ms.
		if (direction == -1) {
			mScreen = 0;
			mLen = -mCameraPositionX;
			mAnimationTime = (int) (Math.abs(mLen) / speed);
			mOriginX = mCameraPositionX;
		} else {
			mScreen = 1;
			mOriginX = mCameraPositionX;
			mLen = GameActivity.mWindowWidth - mScreenOffset - mCameraPositionX;
			mAnimationTime = (int) (Math.abs(mLen) / speed);
		}
		mDoFlingAnimation = true;
		mAnimationStartTime = System.currentTimeMillis();
	}

	public void doResetAnimation() {
		// Snaps to whichever screen the camera is nearer, split halfway between their rest points.
		if (mCameraPositionX < (GameActivity.mWindowWidth - mScreenOffset) / 2) {
			mScreen = 0;
			mLen = -mCameraPositionX;
			mAnimationTime = (int) (Math.abs(mLen) / speed);
		} else {
			mScreen = 1;
			mLen = GameActivity.mWindowWidth - mScreenOffset - mCameraPositionX;
			mAnimationTime = (int) (Math.abs(mLen) / speed);
		}
		// Moves of 10 px or less start no animation, and the camera is left within those 10 px of
		// the rest point.
		if (Math.abs(mLen) > 10) {
			mOriginX = mCameraPositionX;
			mDoResetAnimation = true;
		} else {
			if (mScreen == 1)
				mLen = GameActivity.mWindowWidth;
			else
				mLen = 0;
		}
		mAnimationStartTime = System.currentTimeMillis();
	}

	public void doAnimation() {

	}

	/**
	 * 场景的触屏消息处理
	 */
	@Override
	public void onTouch(float x, float y, int action, int pointerCount,
			int pointerId) {
		// Touches are dropped entirely while the camera animates, and any pending press is
		// forgotten.
		super.onTouch(x, y, action, pointerCount, pointerId);
		if (isInAnimation()) {
			mDownObject = null;
			return;
		}
		// The button-down sound plays on press; the click itself waits for the release.
		if (action == MotionEvent.ACTION_DOWN) {
			mDownObject = getTouchObject((int) x, (int) y);
			if (mDownObject != null) {
				mButtonPressed = true;
				AudioController.playSound(SoundsConstants.SOUND_BUTTON_DOWN, false);
			} else {
				mButtonPressed = false;
			}
			return;
		} else if (action == MotionEvent.ACTION_MOVE) {
			// Sliding off the pressed object clears mDownObject, so the release cannot match it.
			if (mButtonPressed) {
				DrawableObject object = getTouchObject((int) x, (int) y);
				if (mDownObject != null && object != mDownObject) {
					mDownObject = null;
				}
			}
			return;
		} else if (action == MotionEvent.ACTION_UP) {
			// A release on the same object counts as a click. Otherwise the camera position plus
			// release x chooses a left bounce, a right bounce or a snap to the nearer screen.
			if (mButtonPressed) {
				DrawableObject object = getTouchObject((int) x, (int) y);
				if (object == mDownObject) {
					doClick(object);
				} else {
					// 不是点击的话 那就是平移
					if (!isInAnimation()) {
						if (mCameraPositionX + x < -30) {
							doLeftBorderAnimation();
						} else if (mCameraPositionX + x > GameActivity.mWindowWidth) {
							doRightBorderAnimation();
						} else {
							doResetAnimation();
						}
					}
				}
				mButtonPressed = false;
			} else {
				// A release with no press in progress still settles the camera using the same
				// three-way choice.
				if (!isInAnimation()) {
					if (mCameraPositionX + x < -30) {
						doLeftBorderAnimation();
					} else if (mCameraPositionX + x > GameActivity.mWindowWidth) {
						doRightBorderAnimation();
					} else {
						doResetAnimation();
					}
				}
			}

			return;
		}
	}

	/**
	 * 点击屏幕时处理的事件
	 * 
	 * @param object
	 */
	private void doClick(DrawableObject object) {
		// The back button leaves for the main scene from either screen.
		if (object == back) {
			AudioController.playSound(SoundsConstants.SOUND_BUTTON_UP, false);
			this.mActivity.moveToScene(GameActivity.GAME_ACTIVITY_MAIN_SCENE, 0);
			return;
		}
		// A stage opens only when its tile is on the current screen. The 0-based index is passed
		// to the city scene.
		for (int i = 0; i < GameActivity.mStageNumber; i++) {
			if (object == sprites[i]) {
				if (i > 7) {
					if (mScreen == 1) {
						AudioController.playSound(SoundsConstants.SOUND_BUTTON_UP, false);
						mActivity.moveToScene(GameActivity.GAME_ACTIVITY_CITY_SCENE, i);
						return;
					}
				} else {
					if (mScreen == 0) {
						AudioController.playSound(SoundsConstants.SOUND_BUTTON_UP, false);
						mActivity.moveToScene(GameActivity.GAME_ACTIVITY_CITY_SCENE, i);
						return;
					}
				}
			}
		}
	}

	public boolean isInAnimation() {
		// True while any of the four camera animations is still running; onGameLoop clears each
		// flag when its time is up.
		return mDoLeftBorderAnimation || mDoRightBorderAnimation
				|| mDoResetAnimation || mDoFlingAnimation;
	}

	@Override
	public void onGameLoop() {
		// Left bounce: camera = -(1 - t) * 40 with t = elapsed / duration, so it is at -20 after
		// 500 of 1000 ms.
		if (mDoLeftBorderAnimation) {// 设置场景左滑的模式
			long now = System.currentTimeMillis();
			long deltaTime = now - mAnimationStartTime;
			if (deltaTime < mAnimationTime) {
				float per = (float) deltaTime / mAnimationTime;
				mCameraPositionX = 0 - (1 - per) * mBoardSpringLength;
			} else {
				mDoLeftBorderAnimation = false;
				mCameraPositionX = 0;
			}
		} else if (mDoRightBorderAnimation) {// 设置场景右滑的模式
			long now = System.currentTimeMillis();
			long deltaTime = now - mAnimationStartTime;
			if (deltaTime < mAnimationTime) {
				float per = (float) deltaTime / mAnimationTime;
				// Moves linearly from the release position back to the right rest point.
				mCameraPositionX = mBoardSpringRaw - mBoardSpringLengthNow * per;
			} else {
				mDoRightBorderAnimation = false;
				mCameraPositionX = GameActivity.mWindowWidth - mScreenOffset;
			}
		} else if (mDoResetAnimation) {// 设置场景轻轻抬手的抖动
			long now = System.currentTimeMillis();
			long deltaTime = now - mAnimationStartTime;
			if (deltaTime < mAnimationTime) {
				float per = (float) deltaTime / mAnimationTime;
				// A reset move ends by snapping exactly to the rest point of mScreen, which hides
				// any rounding in the linear steps.
				mCameraPositionX = mOriginX + mLen * per;
			} else {
				mDoResetAnimation = false;
				if (mScreen == 0) {
					mCameraPositionX = 0;
				} else if (mScreen == 1) {
					mCameraPositionX = GameActivity.mWindowWidth - mScreenOffset;
				}
			}

		} else if (mDoFlingAnimation) {// 设置场景左右滑动的抖动
			long now = System.currentTimeMillis();
			long deltaTime = now - mAnimationStartTime;
			if (deltaTime < mAnimationTime) {
				float per = (float) deltaTime / mAnimationTime;
				// A fling follows the same linear path and final snap as a reset, but aims at the
				// screen chosen by the fling direction.
				mCameraPositionX = mOriginX + mLen * per;
			} else {
				mDoFlingAnimation = false;
				if (mScreen == 0) {
					mCameraPositionX = 0;
				} else if (mScreen == 1) {
					mCameraPositionX = GameActivity.mWindowWidth - mScreenOffset;
				}
			}
		}
		// Called every frame, which is how scroll changes reach the engine even when no animation
		// runs.
		this.setCameraPosition(mCameraPositionX, mCameraPositionY);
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
	public void onKeyDown(int keyCode) {
	}

	@Override
	public void onKeyUp(int keyCode) {
	}

	public void click(MotionEvent e) {
	}

	/**
	 * Regions are kept in screen coordinates, because the tiles on screen 1 are panned into the
	 * slots of screen 0. Only unlocked stages and the back button are touchable.
	 */
	private void resetTouchRegion() {
		mTouchRegion.clear();
		addTouchRegion(back);
		int i = mStageNumberInOneScreen * mScreen;
		for (int s_id = 0; s_id < GameActivity.mStageNumber; s_id++) {
			if (mStagesPassed.contains(s_id + 1)) {
				if (s_id > 7) {
					// Stages 9-14 use the on-screen slot of stages 1-6, where they appear once the
					// camera rests on screen 1.
					addTouchRegion(sprites[s_id], sprites[s_id - 8].x, sprites[s_id - 8].y);
				} else {
					addTouchRegion(sprites[s_id]);
				}
			}
		}
	}

	public void addTouchRegion(DrawableObject object) {
		// Uses the object's current bounds, truncated to whole pixels.
		Rect rect = new Rect((int) object.getX(), (int) object.getY(),
				(int) (object.getX() + object.getWidth()),
				(int) (object.getY() + object.getHeight()));
		mTouchRegion.put(rect, object);
	}

	public void addTouchRegion(DrawableObject object, float x, float y) {
		// Uses the given top-left corner with the object's size, for objects whose screen position
		// differs from their world position.
		Rect rect = new Rect((int) x, (int) y,
				(int) (object.getWidth() + x),
				(int) (object.getHeight() + y));
		mTouchRegion.put(rect, object);
	}
	
	public DrawableObject getTouchObject(int x, int y) {
		DrawableObject object;
		Set<Rect> sets = mTouchRegion.keySet();

		// Overlapping rects from the two screens are told apart by the mScreen check, so the first
		// rect that contains the point and matches the current screen wins.
		for (Rect rect : sets) {
			if (rect.contains(x, y)) {
				object = mTouchRegion.get(rect);
				if (object == back) {
					return object;
				} else {
					for (int i = 0; i < GameActivity.mStageNumber; i++) {
						if (object == sprites[i]) {
							if (i > 7) {
								if (mScreen == 1) {
									return object;
								}
							} else {
								if (mScreen == 0) {
									return object;
								}
							}
						}
					}
				}
			}
		}

		return null;
	}
}
