/*
 * Queues positions and colours for mix animations, converting board coordinates through GameScene.
 * Two sets of parallel lists are kept. The H lists remember every entry pushed since the last
 * reload and reject repeats. The plain lists hold the pending entries, which clear() empties while
 * the history stays.
 */
package com.selvavio.candyfarm.object;

import android.util.Log;

import com.selvavio.candyfarm.scene.GameScene;

import java.util.ArrayList;

public class MixAnimationManager {

	public ArrayList<Integer> mRows = new ArrayList<Integer>();
	public ArrayList<Integer> mCols = new ArrayList<Integer>();
	public ArrayList<Integer> mColors = new ArrayList<Integer>();

	public ArrayList<Integer> mHRows = new ArrayList<Integer>();
	public ArrayList<Integer> mHCols = new ArrayList<Integer>();
	public ArrayList<Integer> mHColors = new ArrayList<Integer>();

	GameScene mScene;

	public MixAnimationManager(GameScene scene) {
		mRows.clear();
		mCols.clear();
		mColors.clear();

		mHRows.clear();
		mHCols.clear();
		mHColors.clear();
		mScene = scene;
	}

	/**
	 * Stores getGridX(col) in the row list and getGridY(row) in the column list. An identical
	 * position and colour already in the history is dropped.
	 */
	public void push(int row, int col, int color) {
		int r = mScene.getGridX(col);
		int c = mScene.getGridY(row);
		int size = mHRows.size();
		for (int i = 0; i < size; i++) {
			if (mHRows.get(i) == r && mHCols.get(i) == c && mHColors.get(i) == color) {
				return;
			}
		}
		mHRows.add(r);
		mHCols.add(c);
		mHColors.add(color);
		mRows.add(r);
		mCols.add(c);
		mColors.add(color);
	}

	/**
	 * Places the entry midway between two cells. If the first values match, the second values are
	 * averaged: c1 4 and c2 6 give 5. Otherwise the first values are averaged and c1 is kept. The
	 * integer division rounds down.
	 */
	public void push(int row1, int col1, int row2, int col2, int color) {
		int r1 = mScene.getGridX(col1);
		int c1 = mScene.getGridY(row1);
		int r2 = mScene.getGridX(col2);
		int c2 = mScene.getGridY(row2);
		int r = -1, c = -1;
		if (r1 == r2) {
			r = r1;
			c = (c1 + c2) / 2;
		} else {
			r = (r1 + r2) / 2;
			c = c1;
		}
		Log.w("MixAnimation", "push: " + r1 + " " + r2 + " " + c1 + " " + c2 + " " + r + " " + c);
		int size = mHRows.size();
		for (int i = 0; i < size; i++) {
			if (mHRows.get(i) == r && mHCols.get(i) == c && mHColors.get(i) == color) {
				return;
			}
		}
		mHRows.add(r);
		mHCols.add(c);
		mHColors.add(color);
		mRows.add(r);
		mCols.add(c);
		mColors.add(color);
	}

	public void clear() {
		mRows.clear();
		mCols.clear();
		mColors.clear();
	}

	public void reload() {
		mRows.clear();
		mCols.clear();
		mColors.clear();

		mHRows.clear();
		mHCols.clear();
		mHColors.clear();
	}

	public int getSize() {
		return mRows.size();
	}

}
