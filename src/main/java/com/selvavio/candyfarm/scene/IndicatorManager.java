/*
 * Shows short-lived arrow markers on an 8 by 8 grid for moves between neighbouring cells.
 * addIndicator turns a pair of adjacent points into a cell edge and a travel direction. add then
 * fades every marker still showing before adding the new one, so right after an add exactly one
 * marker is in SHOW. Each marker's sprite sits at the same index in a parallel list. show must be
 * called repeatedly to age markers from SHOW to FADING to DIRTY and then drop them, handing their
 * sprites to a reuse cache.
 */
package com.selvavio.candyfarm.scene;

import android.os.SystemClock;

import com.selvavio.candyfarm.object.Direction;
import com.selvavio.candyfarm.object.Indicator;
import com.selvavio.candyfarm.object.RPoint;
import com.stickycoding.rokon.Scene;
import com.stickycoding.rokon.Sprite;
import com.stickycoding.rokon.Texture;

import java.util.ArrayList;

public class IndicatorManager {
	/**
	 * Milliseconds a marker stays fully shown before show starts fading it; DEFAULT_ANIMATION_TIME
	 * is both the fade length and how long a FADING marker lives before it turns DIRTY.
	 */
	public final static int MAX_SHOWING_TIME = 3000;
	public static final int DEFAULT_ANIMATION_TIME = 600;
	/**
	 * Static, so list changes from every instance of this class synchronize on the same monitor.
	 */
	private final static Object LOCK = new Object();
	private int layer;
	private Texture texture;
	private Scene mScene;
	private float cellWidth;
	private float cellHeight;
	private float mLeft;
	private float mTop;
	private ArrayList<Indicator> mIndicators;
	/**
	 * Parallel to mIndicators: the sprite at index i draws the indicator at index i, so every
	 * insert and removal must touch both lists at the same index.
	 */
	private ArrayList<Sprite> mIndicatorSprites;
	/**
	 * Sprites already taken off the scene, kept for genSprite to reuse instead of allocating.
	 */
	private ArrayList<Sprite> mCachedSprites;
	/**
	 * Start and end points of the last pair that passed the null, diagonal and repeat checks.
	 */
	private RPoint[] mLastPoints;

	private static class IndicatorStatus {
		long startTime;
	}

	IndicatorManager(float cellWidth, float cellHeight, int layer,
			Texture texture, Scene scene, float left, float top) {
		this.cellWidth = cellWidth;
		this.cellHeight = cellHeight;
		this.layer = layer;
		this.texture = texture;
		this.mScene = scene;
		this.mLeft = left;
		this.mTop = top;
		mIndicators = new ArrayList<Indicator>(4);
		mIndicatorSprites = new ArrayList<Sprite>(4);
		mCachedSprites = new ArrayList<Sprite>();
		mLastPoints = new RPoint[2];
	}

	public void addIndicator(RPoint p1, RPoint p2) {
		if (p1 == null) {
			return;
		}
		if (p2 == null) {
			return;
		}
		// Points in neither the same row nor the same column (a diagonal move) are dropped.
		if (p1.row != p2.row && p1.col != p2.col) {
			return;
		}
		
		// Ignore a move that repeats the last start point or the last end point.
		if (mLastPoints[0] != null && mLastPoints[0].row == p1.row && mLastPoints[0].col == p1.col) {
			return;
		}
		if (mLastPoints[1] != null && mLastPoints[1].row == p2.row && mLastPoints[1].col == p2.col) {
			return;
		} 
		
		// These are recorded before the adjacency test, so a same-row pair two columns apart adds
		// nothing yet still blocks the next pair that shares its start or end.
		mLastPoints[0] = p1;
		mLastPoints[1] = p2;

		// Example: p1 (2,3) and p2 (2,4) give direction RIGHT and line LEFT, so the marker goes on
		// the left edge of cell (2,4) and points right; non-adjacent pairs leave both at -1 and
		// nothing is added.
		int line = -1;
		int direction = -1;
		if (p1.row == p2.row) {
			if (p1.col + 1 == p2.col) {
				direction = Direction.RIGHT;
				line = Direction.LEFT;
			} else if (p1.col - 1 == p2.col) {
				line = Direction.RIGHT;
				direction = Direction.LEFT;
			}
		} else {
			if (p1.row + 1 == p2.row) {
				line = Direction.UP;
				direction = Direction.DOWN;
			} else if (p1.row - 1 == p2.row) {
				line = Direction.DOWN;
				direction = Direction.UP;
			}
		}

		if (line != -1 && direction != -1) {
			add(p2.row, p2.col, line, direction);
		}
	}
	
	private void add(int row, int col, int line, int direction) {
		// Only cells with row and column in 0..7 are accepted.
		if (row < 0 || row > 7 || col < 0 || col > 7) return;
		if (!Direction.isLegal(line) || !Direction.isLegal(direction)) return;
		Indicator indicator = new Indicator(row, col, line, direction);
		// An equal existing marker is marked DIRTY so the next show removes it, leaving the new
		// one in its place.
		for (Indicator ind : mIndicators) {
			if (indicator.compareTo(ind) == 0) {
				ind.status = Indicator.STATUS_DIRTY;
				break;
			}
		}
		
		fadeLast();
		addNewIndicator(indicator);
	}

	/**
	 * Advances each marker by elapsed uptime: SHOW older than MAX_SHOWING_TIME starts a fade and
	 * restarts its clock, FADING older than DEFAULT_ANIMATION_TIME becomes DIRTY, and DIRTY is
	 * removed, so a marker needs several calls to go from shown to gone.
	 */
	public void show() {
		long current = SystemClock.uptimeMillis();
		for (int i = 0; i < mIndicators.size(); i++) {
			Indicator indicator = mIndicators.get(i);
			if (indicator.status == Indicator.STATUS_FADING) {
				if (indicator.statusBeginTime + DEFAULT_ANIMATION_TIME < current) {
					indicator.status = Indicator.STATUS_DIRTY; // dead.
				}
			} else if (indicator.status == Indicator.STATUS_SHOW) {
				if (indicator.statusBeginTime + MAX_SHOWING_TIME < current) {
					indicator.statusBeginTime = current;
					indicator.status = Indicator.STATUS_FADING;

					Sprite sprite = mIndicatorSprites.get(i);
					sprite.fade(0.0f, DEFAULT_ANIMATION_TIME, 2);
				}
			} else if (indicator.status == Indicator.STATUS_DIRTY) { // Dead
				removeFaded(i);
				// Removal shifts later entries down by one, so the loop steps back to visit the
				// element now at i.
				i--;
			}
		}
	}

	private void removeFaded(int index) {
		synchronized (LOCK) {
			mIndicators.remove(index);
			Sprite sprite = mIndicatorSprites.remove(index);
			// Hidden before leaving the scene; genSprite sets alpha back to 1 when it reuses the
			// sprite.
			sprite.setAlpha(0.0f);
			sprite.remove();
			mCachedSprites.add(sprite);
		}
	}

	private void addNewIndicator(Indicator indicator) {
		Sprite sprite = genSprite(indicator);
		relocate(sprite, indicator);
		mScene.add(layer, sprite);
		indicator.status = Indicator.STATUS_SHOW;
		indicator.statusBeginTime = SystemClock.uptimeMillis();
		synchronized (LOCK) {
			mIndicators.add(indicator);
			mIndicatorSprites.add(sprite);
		}
	}

	public void fadeLast() {
		long current = SystemClock.uptimeMillis();
		for (Indicator indicator : mIndicators) {
			if (indicator.status == Indicator.STATUS_SHOW){
				indicator.status = Indicator.STATUS_FADING;
				indicator.statusBeginTime = current;
				mIndicatorSprites.get(mIndicators.indexOf(indicator)).fade(0.0f, DEFAULT_ANIMATION_TIME, 2);
			}
				
		}
	}

	/**
	 * Takes the oldest cached sprite when there is one, otherwise makes a new sprite sized to the
	 * texture.
	 */
	private Sprite genSprite(Indicator indicator) {
		Sprite sprite = null;
		if (mCachedSprites.size() > 0) {
			sprite = mCachedSprites.remove(0);
			sprite.setAlpha(1.0f);
		}
		
		if (sprite == null) {
			sprite = new Sprite(0, 0, texture.getWidth(), texture.getHeight());
		}

		sprite.setTexture(texture);
		return sprite;
	}

	/**
	 * Example: line LEFT at row 2, col 3 gives x = 3 * cellWidth + mLeft and y = 2.5 * cellHeight
	 * + mTop, then both are moved back by half the texture size and by the column and row indexes.
	 */
	private void relocate(Sprite sprite, Indicator indicator) {
		float x = 0.0f;
		float y = 0.0f;
		int rotate = 0;

		if (indicator.line == Direction.LEFT) {
			x = indicator.col + 0.0f;
			y = indicator.row + 0.5f;
		} else if (indicator.line == Direction.UP) {
			x = indicator.col + 0.5f;
			y = indicator.row + 0.0f;
		} else if (indicator.line == Direction.RIGHT) {
			x = indicator.col + 1.0f;
			y = indicator.row + 0.5f;
		} else if (indicator.line == Direction.DOWN) {
			x = indicator.col + 0.5f;
			y = indicator.row + 1.0f;
		}
		x *= cellWidth;
		y *= cellHeight;
		x += mLeft;
		y += mTop;

		x -= texture.getWidth() / 2;
		y -= texture.getHeight() / 2;

		// Shifts x by the column index and y by the row index, e.g. 3 and 2 for cell (2,3).
		x -= indicator.col;
		y -= indicator.row;

		// Rotation in degrees: RIGHT 0, DOWN 90, LEFT 180, UP 270.
		if (indicator.direction == Direction.RIGHT) {
			rotate = 0;
		} else if (indicator.direction == Direction.LEFT) {
			rotate = 180;
		} else if (indicator.direction == Direction.UP) {
			rotate = 270;
		} else if (indicator.direction == Direction.DOWN) {
			rotate = 90;
		}

		sprite.setXY(x, y);
		sprite.setRotation(rotate);
	}
	
	public int size() {
		return mIndicators.size();
	}
}
