/*
 * Scene built with one layer and 64 passed to its constructor; it keeps the activity and an empty
 * rectangle-to-sprite map, and every lifecycle callback is empty.
 */
package com.selvavio.candyfarm.scene;

import android.graphics.Rect;

import com.selvavio.candyfarm.activity.GameActivity;
import com.stickycoding.rokon.Scene;
import com.stickycoding.rokon.Sprite;

import java.util.HashMap;

public class SettingsScene extends Scene
{
	private GameActivity mActivity;
	private HashMap<Rect, Sprite> mTouchableSprites;
	
	public SettingsScene(GameActivity activity)
	{
		super(1, 64);
		
		mActivity = activity;
		
		initButtonSprites();
	}
	
	private void initButtonSprites()
	{
		// Capacity 8 is only an initial size; nothing is added here.
		mTouchableSprites = new HashMap<Rect, Sprite>(8);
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

}
