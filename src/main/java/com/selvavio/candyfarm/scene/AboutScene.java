/*
 * Shows a static about page: a background panel centred on the game area, a return button at the
 * panel's top-left corner and the about image below it. The constructor builds the sprites and
 * registers the return button as the only touch region. onTouch turns a press and release on that
 * region into a click, and doClick then moves the activity to the main scene.
 */
package com.selvavio.candyfarm.scene;

import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;

import com.selvavio.candyfarm.activity.GameActivity;
import com.selvavio.candyfarm.object.Textures;
import com.stickycoding.rokon.DrawableObject;
import com.stickycoding.rokon.Scene;
import com.stickycoding.rokon.Sprite;
import com.stickycoding.rokon.background.FixedBackground;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AboutScene extends Scene {
	
	private static final boolean DEBUG = true;

	GameActivity mActivity = null;
	Sprite back = null;
	Sprite about = null;
	private boolean mButtonPressed = false;
	private DrawableObject mDownObject = null;
	private Map<Rect, DrawableObject> mTouchRegion = new HashMap<Rect, DrawableObject>();
	
	public AboutScene(GameActivity activity) {

		mActivity = activity;
		setBackground(background = new FixedBackground(
				Textures.loading_background));
		
		// Halving the leftover space centres the panel; e.g. a 320-wide game and 300-wide panel
		// give left = 10, a corner the return button shares.
		int left = (int) ((GameActivity.getGameWidth() - Textures.bg.getWidth()) / 2.0f);
		int top = (int) ((GameActivity.getGameHeight() - Textures.bg.getHeight()) / 2.0f);
		Sprite bg = new Sprite(left, top, Textures.bg.getWidth(), Textures.bg.getHeight());
		bg.setTexture(Textures.bg);
		
		back = new Sprite(left, top, Textures.returnTexture.getWidth(), Textures.returnTexture.getHeight());
		back.setTexture(Textures.returnTexture);
		addTouchRegion(back);
		// Centred on the game width rather than the panel, 10 px below the return button's bottom
		// edge.
		about = new Sprite((GameActivity.getGameWidth()-Textures.about.getWidth())/2.0f, back.getY()+back.getHeight()+10, Textures.about.getWidth(), Textures.about.getHeight());
		about.setTexture(Textures.about);
		
		add(bg);
		add(back);
		add(about);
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

	@Override
	public void onTouch(float x, float y, int action, int pointerCount,
			int pointerId) {

		super.onTouch(x, y, action, pointerCount, pointerId);
		
		if (action == MotionEvent.ACTION_DOWN) {
			mDownObject = getTouchObject((int) x, (int) y);
			if (mDownObject != null) {
				mButtonPressed = true;
			} else {
				mButtonPressed = false;
			}
		}

		else if (action == MotionEvent.ACTION_MOVE) {
			if (mButtonPressed) {
				DrawableObject object = getTouchObject((int) x, (int) y);
				// Sliding off the pressed region clears mDownObject for the rest of the gesture,
				// so returning onto it and releasing finds object != null and gives no click.
				if (mDownObject != null && object != mDownObject) {
					mDownObject = null;
				}
			}
		}

		else if (action == MotionEvent.ACTION_UP) {
			Log.w("GameView", "normal action up");
			if (mButtonPressed) {
				DrawableObject object = getTouchObject((int) x, (int) y);
				// Releasing off every region after a cancel compares null == null and calls
				// doClick(null), which matches nothing.
				if (object == mDownObject) {
					// do the click
					doClick(object);
				}
				mButtonPressed = false;
			}
		}

		if (DEBUG)
			Log.w("CityScene", "on touch up");
	
	}
	
	private void doClick(DrawableObject object) {
		if (object == back) {
			mActivity.moveToScene(GameActivity.GAME_ACTIVITY_MAIN_SCENE, 0);
		}
	}
	
	/**
	 * Bounds are read once, at registration; Rect compares by coordinates, so an object with the
	 * same bounds as an earlier one replaces it.
	 */
	public void addTouchRegion(DrawableObject object) {
		
		Rect rect = new Rect((int) object.getX(), (int) object.getY(),
				(int) (object.getX() + object.getWidth()),
				(int) (object.getY() + object.getHeight()));

		mTouchRegion.put(rect, object);
	}
	
	public DrawableObject getTouchObject(int x, int y) {
		Set<Rect> sets = mTouchRegion.keySet();
		for (Rect rect : sets) {
			if (rect.contains(x, y)) {

				Log.w("IndexScene", "------------------onTouch------------" + x
						+ " " + y);
				return mTouchRegion.get(rect);
			}
		}
		return null;
	}
}
