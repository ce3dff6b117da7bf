/*
 * Shows the level-select page for one stage: fixed chrome (background, return button, title, star
 * badge) on layer 0 and a grid of level tiles and tutorial rows on layer 1. The constructor picks
 * HDPI or normal spacing, fonts and scales, builds layer 0 and stores the stage. Each onSetScene
 * wipes layer 1 and the touch regions, then lays the stage's levels out from
 * GameActivity.mLevelData. onTouch detects a press and release on one region, and doClick opens
 * the game scene for a level or tutorial or returns to the index scene.
 */
package com.selvavio.candyfarm.scene;

import android.graphics.Rect;
import android.view.MotionEvent;

import com.selvavio.candyfarm.activity.GameActivity;
import com.selvavio.candyfarm.audio.AudioController;
import com.selvavio.candyfarm.common.SoundsConstants;
import com.selvavio.candyfarm.datamodel.TutorialDao;
import com.selvavio.candyfarm.object.Textures;
import com.stickycoding.rokon.DrawableObject;
import com.stickycoding.rokon.Scene;
import com.stickycoding.rokon.Sprite;
import com.stickycoding.rokon.TextSprite;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CityScene extends Scene {
	
	private static final boolean DEBUG = true;
	GameActivity mActivity;
	int tempScreen = 0;
	Sprite back;
	Sprite title;
	/**
	 * Per-slot arrays indexed like mSlotLevels; slot i's tile sprite is also the object doClick
	 * matches for that slot.
	 */
	Sprite[] sprites = new Sprite[14];
	Sprite[] barSprites = new Sprite[14];
	TextSprite[] texts = new TextSprite[14];
	TextSprite[] startexts = new TextSprite[14];
	private int mLeft = 21;
	private int mLeft2 = 21;
	
	private int mTop = 153;
	private int mWidthPer = 15;
	private int mHeightPer = 39;
	private int mShowOffLeft = 100;
	private int mScreenOffset = 0;
	private int heightSpace = 0;

	private float mScale1 = 1.0f;
	private float mScale2 = 1.0f;//比例
	Sprite  state_starSprite;
	int fontSizeWidth ;
	int fontSizeHeight;
	int yFontSizeWidth;
	int yFontSizeHeight;
	/**
	 * Level numbers of mStage in display order, indexed by the non-negative entries of
	 * mSlotLevels.
	 */
	ArrayList<Integer> mLevelNumber = new ArrayList<Integer>();
	/**
	 * One entry per laid-out slot, rebuilt on each onSetScene: values of 0 or more index
	 * mLevelNumber, negative values are negated tutorial indices.
	 */
	ArrayList<Integer> mSlotLevels = new ArrayList<Integer>(); //level
	private int mStage;
	TextSprite  mEarnedStar = null;
	private static final int mStageNumberInOneScreen = 10;
	
	private boolean mButtonPressed = false;
	private DrawableObject mDownObject = null;
	private Map<Rect, DrawableObject> mTouchRegion = new HashMap<Rect, DrawableObject>();
	private Sprite mBackground = new Sprite(0, 0, GameActivity.getGameWidth(),
			GameActivity.getGameHeight());

	public CityScene(GameActivity activity, int stage) {

		// Two layers: layer 0 for the constructor's fixed sprites, layer 1 for what onSetScene
		// rebuilds.
		super(2, 100);

		mBackground.setTexture(Textures.loading_background);
		add(0, mBackground);
		mActivity = activity;

		if (GameActivity.mDisplayMode == GameActivity.DISPLAY_HDPI) {

			mTop = 153;
			mWidthPer = 15;
			// Centres a two-column grid; e.g. a 320-wide game, 140-wide tiles and a 15 px gap give
			// (320 - 280 - 15) / 2 = 12.
			mLeft = (int) ((GameActivity.getGameWidth()
					- Textures.cities_chocolateTexture.getWidth() * 2 - mWidthPer) / 2.0f);
			mLeft2 = (int) ((GameActivity.getGameWidth() - Textures.cities_show_howTexture
					.getWidth()) / 2.0f);
			mHeightPer = 39;
			
			fontSizeWidth = (int) (GameActivity.fontSizeWidth1*0.8f);
			fontSizeHeight = (int) (GameActivity.fontSizeHeight1*0.8f);
			
			yFontSizeWidth = 25;
			yFontSizeHeight = 24;
			mShowOffLeft = 130;
			heightSpace = 5;
			
			// Used only for the earned-star nudge in onSetScene: on HDPI, 5 * mScale2 = 7.5 px
			// across and 5 * mScale1 = 15 px down.
			mScale1 = 3.0f;
			mScale2 = 1.5f;

		} else {

			mTop = 102;
			mWidthPer = 10;
			mLeft = (int) ((GameActivity.getGameWidth()
					- Textures.cities_chocolateTexture.getWidth() * 2 - mWidthPer) / 2.0f);
			mLeft2 = (int) ((GameActivity.getGameWidth() - Textures.cities_show_howTexture
					.getWidth()) / 2.0f);
			mHeightPer = 16;
			
			fontSizeWidth = GameActivity.fontSizeWidth1;
			fontSizeHeight = GameActivity.fontSizeHeight1;
			
			yFontSizeWidth = 14;
			yFontSizeHeight = 16;
			mShowOffLeft = 90;
			heightSpace =3;
			
			mScale1 = 1.0f;
			mScale2 = 1.0f;
		}

		back = new Sprite(0, 0, Textures.returnTexture.getWidth(),
				Textures.returnTexture.getHeight());
		back.setTexture(Textures.returnTexture);
		add(0, back);
		
		// Centred across the game width and vertically within the return button's height, so title
		// and button share the top band.
		title = new Sprite(
				(GameActivity.getGameWidth() - Textures.cities_wordTexture
				.getWidth()) / 2.0f, (back.getHeight() - Textures.cities_wordTexture
				.getHeight()) / 2.0f, Textures.cities_wordTexture
				.getWidth(), Textures.cities_wordTexture.getHeight());
		title.setTexture(Textures.cities_wordTexture);
		add(0, title);
		
		// Pinned to the top-right corner; onSetScene centres the earned-star count inside it.
		state_starSprite= new Sprite(GameActivity.getGameWidth()-Textures.states_starTexture.getWidth(), 0, Textures.states_starTexture.getWidth(), Textures.states_starTexture.getHeight());
		state_starSprite.setTexture(Textures.states_starTexture);
		add(0, state_starSprite);
		
		// Only stores the stage; the grid is built when the scene is next set.
		setLevel(stage);
	}

	@Override
	protected void onSetScene() {
		super.onSetScene();

		// Clearing layer 1 first keeps repeated visits from stacking old tiles and counts; layer 0
		// is left as built.
		clearLayer(1);
		
		
		//显示总共得了多少颗星
		int estar = mActivity.getEarnStars();
		mEarnedStar = new TextSprite(0, 0,yFontSizeWidth, yFontSizeHeight);
		mEarnedStar.setTexture(Textures.mTYellowNumber);
		mEarnedStar.setText(String.valueOf(estar));
		// Centres the number in the badge, then shifts it by the scaled 5 px offsets.
		mEarnedStar.setXY(state_starSprite.getX() + (state_starSprite.getWidth()-mEarnedStar.getWidth())/2 +
				5 * mScale2, state_starSprite.getY() +  (state_starSprite.getHeight()-mEarnedStar.getHeight())/2 + 5 * mScale1);
		add(1,mEarnedStar);
		 
		mLevelNumber = GameActivity.mLevelData.getLevelInStage(mStage);
		ArrayList<Integer> dx = new ArrayList<Integer>();
		ArrayList<Integer> dy = new ArrayList<Integer>();
		dx.clear();
		dy.clear();
		mSlotLevels.clear();
		
		int size = mLevelNumber.size();
		int ox = 0;
		int oy = 0;
		
		// Lay out levels two per row; a tutorial entry takes a full row of its own
		int i = 0;
		// dx collects rows and dy collects columns, while mSlotLevels holds a 0-based level index
		// or a negated tutorial index. For three levels with a tutorial checked at level 2: level
		// 1 goes to (0,0), the tutorial to (1,0), level 2 to (2,0) and level 3 to (2,1). That
		// gives mSlotLevels = [0, -t, 1, 2].
		for( i = 1; i <= size; i++) {
			
			// Takes the 1-based stage and 1-based level position; a result of 0 or more puts a
			// tutorial slot before this level's slot.
			int daoIndex = GameActivity.mLevelData.isTutorialDao(mStage+1, i);
			if(daoIndex >= 0) {
				
				// A tutorial arriving mid-row closes that row first, so it always takes column 0
				// of a fresh row and the next level starts the row after.
				if(oy !=0) { 
					ox++;
					oy = 0;
					dx.add(ox);
					dy.add(oy);
					ox++;
					oy = 0;
				} else {
					dx.add(ox);
					dy.add(oy);
					ox++;
					oy = 0;
				}
				mSlotLevels.add(-1 * daoIndex);
			} 
			mSlotLevels.add(i - 1);
			dx.add(ox);
			dy.add(oy);
			
			// Two columns: after column 1, wrap to column 0 of the next row.
			if( oy == 1) {
				ox = ox + 1;
				oy = 0;
			} else {
				oy = oy + 1;
			}
		}
		
		// Rebuilt with the layout, since each region holds a sprite's bounds from the moment it
		// was added.
		mTouchRegion.clear();
		addTouchRegion(back);
		
		tempScreen = 0;
		for( i = 0; i < mSlotLevels.size(); i++) {
			
			int j = mSlotLevels.get(i);
			int y = dx.get(i);
			int x = dy.get(i);
			
			if( j >= 0 ) {
				
				// tempScreen is 0 here, so the 320-per-page offset adds nothing.
				sprites[i] = new Sprite(tempScreen*320+mLeft + (mWidthPer + Textures.cities_chocolateTexture
						.getWidth()) * x, mTop + (mHeightPer + Textures.cities_chocolateTexture
						.getHeight()) * y, Textures.cities_chocolateTexture.getWidth(),
						Textures.cities_chocolateTexture.getHeight());
				sprites[i].setTexture(Textures.cities_chocolateTexture);
				
				// Created at the tile's corner only so its measured size can centre it on the tile
				// below.
				texts[i] = new TextSprite(
						tempScreen*320+mLeft + (mWidthPer + Textures.cities_chocolateTexture.getWidth()) * x,
						mTop + (mHeightPer + Textures.cities_chocolateTexture.getHeight()) * y, fontSizeWidth,
						fontSizeHeight, 100.0f, heightSpace);
				texts[i].setTexture(Textures.mTFont);
				texts[i].setText(transferString(GameActivity.mLevelData.getLevelName(mLevelNumber.get(j))));
				
				float width = texts[i].getWidth();
				float height = texts[i].getHeight();
				texts[i].setXY(sprites[i].getX() + (Textures.cities_chocolateTexture.getWidth() - width) / 2,
						sprites[i].getY() + (Textures.cities_chocolateTexture.getHeight() - height) / 2);
				
				add(1, sprites[i]);
				add(1, texts[i]);
			
				// Both bar variants share the tile's top-left corner and are added to layer 1
				// after the tile and its name.
				if (mActivity.isLevelPassed(mLevelNumber.get(j))) {
					//这个是我们获得的星星图
					barSprites[i] = new Sprite(tempScreen*320+mLeft + (mWidthPer + Textures.cities_chocolateTexture.getWidth()) * x,
							mTop + (mHeightPer + Textures.cities_chocolateTexture.getHeight()) * y,
							Textures.cities_w_barTexture.getWidth(), Textures.cities_w_barTexture.getHeight());
					barSprites[i].setTexture(Textures.cities_w_barTexture);
					add(1, barSprites[i]);
				} else {
					//这个是灰色图片加未获得的星
					barSprites[i] = new Sprite(tempScreen*320+mLeft + (mWidthPer + Textures.cities_chocolateTexture.getWidth()) * x,
							mTop + (mHeightPer + Textures.cities_chocolateTexture.getHeight()) * y,
							Textures.cities_barTexture.getWidth(), Textures.cities_barTexture.getHeight());
					barSprites[i].setTexture(Textures.cities_barTexture);
					
					float c1;
					float c2;
					if (GameActivity.mDisplayMode == GameActivity.DISPLAY_HDPI) {
						
						c1 = 0.7f;
						c2 = 0.7f;
					} else {
						
						c1 = 0.7f;
						c2 = 0.7f;
					}
					// The label is the level's star value plus 's', e.g. "3s", turned -35 degrees
					// about its own centre.
					int star = GameActivity.mLevelData.getLevelStar(mLevelNumber.get(j));
					startexts[i] = new TextSprite(0, 0, GameActivity.smallfontSizeWidth, GameActivity.smallfontSizeHeight);
					startexts[i].setTexture(Textures.mTSmallFont);
					startexts[i].setText(star+"s");
					startexts[i].setRotation(-35.0f, startexts[i].getWidth() * 0.5f,
							startexts[i].getHeight() * 0.5f);
					// Both branches above set 0.7, so in either display mode the label moves 70%
					// of the way toward centring on the bar.
					startexts[i].setXY(
							tempScreen*320+mLeft + (mWidthPer + Textures.cities_chocolateTexture.getWidth()) * x
							+ (Textures.cities_barTexture.getWidth() - startexts[i].getWidth()) * 0.5f * c1,
							mTop + (mHeightPer + Textures.cities_chocolateTexture.getHeight()) * y 
							+ (Textures.cities_barTexture.getHeight() - startexts[i].getHeight()) * 0.5f * c2);
					startexts[i].setCameraRelative(false);
					startexts[i].setOnScreen(true);
					add(1, barSprites[i]);
					add(1, startexts[i]);
				}
				
				// Only the tile is registered, so taps on its bar or text resolve through the
				// tile's bounds.
				addTouchRegion(sprites[i]);
			} else {
				
				TutorialDao dao = GameActivity.mLevelData.mTutorials.get(j*-1);
				sprites[i] = new Sprite(tempScreen*320+mLeft2, mTop + (mHeightPer + Textures.cities_chocolateTexture
						.getHeight()) * y, Textures.cities_show_howTexture.getWidth(),
						Textures.cities_show_howTexture.getHeight());
				sprites[i].setTexture(Textures.cities_show_howTexture);
				
				texts[i] = new TextSprite(0,0,fontSizeWidth,
						fontSizeHeight, 100.0f, heightSpace);
				texts[i].setTexture(Textures.mTFont);
				texts[i].setText(dao.realName);
				
				float width = texts[i].getWidth();
				float height = texts[i].getHeight();
				// The tutorial name starts from column 0's centring, because tutorials always sit
				// in column 0, shifted right by mShowOffLeft; it does not use the show-how sprite
				// at mLeft2.
				texts[i].setXY(tempScreen*320+mLeft + (mWidthPer + Textures.cities_chocolateTexture.getWidth()) * x + 
						(Textures.cities_chocolateTexture.getWidth() - width) / 2 + mShowOffLeft,
						mTop + (mHeightPer + Textures.cities_chocolateTexture.getHeight()) * y + 
						(Textures.cities_chocolateTexture.getHeight() - height) / 2);
				
				add(1, sprites[i]);
				add(1, texts[i]);
				addTouchRegion(sprites[i]);
			}
		}
	}

	public void setLevel(int stage) {

		mStage = stage;
	}
	
	@Override
	public void onReady() {

	}

	@Override
	public void onResume() {

	}

	@Override
	public void onPause() {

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

	/**
	 * replaceAll takes a regex, hence the escaped dot; e.g. "Go, now." becomes "Go0 now1".
	 */
	String transferString(String data) {
		String result = data.replaceAll(",", "0");
		result = result.replaceAll("\\.", "1");
		result = result.replaceAll(":", "2");
		result = result.replaceAll("!", "3");
		return result;
	}

	@Override
	public void onTouch(float x, float y, int action, int pointerCount,
			int pointerId) {

		super.onTouch(x, y, action, pointerCount, pointerId);
		
		if (action == MotionEvent.ACTION_DOWN) {
			mDownObject = getTouchObject((int) x, (int) y);
			// Only a press on a region plays the down sound and arms a click.
			if (mDownObject != null) {
				mButtonPressed = true;
				AudioController.playSound(SoundsConstants.SOUND_BUTTON_DOWN, false);
			} else {
				mButtonPressed = false;
			}
		}

		else if (action == MotionEvent.ACTION_MOVE) {
			if (mButtonPressed) {
				DrawableObject object = getTouchObject((int) x, (int) y);
				// Leaving the pressed region cancels the click even if the finger comes back
				// before release.
				if (mDownObject != null && object != mDownObject) {
					mDownObject = null;
				}
			}
		}

		else if (action == MotionEvent.ACTION_UP) {
			if (mButtonPressed) {
				DrawableObject object = getTouchObject((int) x, (int) y);
				if (object == mDownObject) {
					// do the click
					doClick(object);
				}
				mButtonPressed = false;
			}
		}

	}

	private void doClick(DrawableObject object) {
		if (object == back) {
			AudioController.playSound(SoundsConstants.SOUND_BUTTON_UP, false);
			mActivity.moveToScene(GameActivity.GAME_ACTIVITY_INDEX_SCENE, 0);
		} else {
			// Only slots of the current layout are scanned, so sprites left in the arrays by a
			// larger earlier layout never match.
			for (int i = 0; i < mSlotLevels.size(); i++) {
				if (object == sprites[i]) {
					int j = mSlotLevels.get(i);
					if (j >= 0) {
						AudioController.playSound(SoundsConstants.SOUND_BUTTON_UP, false);
						// Passes the real level number from mLevelNumber, not the slot position.
						mActivity.moveToScene(GameActivity.GAME_ACTIVITY_GAME_SCENE,
								mLevelNumber.get(j));
					}
					else {
						// negative entries are tutorials, passed on as-is
						AudioController.playSound(SoundsConstants.SOUND_BUTTON_UP, false);
						mActivity.moveToScene(GameActivity.GAME_ACTIVITY_GAME_SCENE, j);
					}
				}
			}
		}
	}
	
	public void addTouchRegion(DrawableObject object) {
		
		Rect rect = new Rect((int) object.getX(), (int) object.getY(), (int) (object.getX() + object.getWidth()),
						 (int) (object.getY() + object.getHeight()));
			
		mTouchRegion.put(rect,object);
	}
	
	/**
	 * Where regions overlap, HashMap iteration order decides which one returns; Rect.contains
	 * excludes the right and bottom edges.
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
}
