package com.selvavio.candyfarm;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.selvavio.candyfarm.activity.GameActivity;
import com.selvavio.candyfarm.scene.GameScene;
import com.stickycoding.rokon.DrawableObject;
import com.stickycoding.rokon.Scene;
import com.stickycoding.rokon.Texture;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDisplay;

/**
 * Plays the game as a user does: starts it, lets time pass, and touches the screen at places
 * given in game units.
 */
public class Player {
	public final ActivityController<GameActivity> controller;
	public final GameActivity activity;
	private long downTime;

	public Player() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		idle(1000);
	}

	/** Starts the game on a WVGA phone: the test's hdpi qualifiers with a display 800 pixels high. */
	public static Player atWvga() {
		shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(800);
		return new Player();
	}

	public void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Sends one touch at x, y in game units, turned into the screen's pixels. */
	public void touch(int action, float x, float y) {
		float scale = GameActivity.getGameWidth()
				/ (float) activity.getResources().getDisplayMetrics().widthPixels;
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN) {
			downTime = now;
		}
		MotionEvent event = MotionEvent.obtain(downTime, now, action, x / scale, y / scale, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
	}

	public void tapCentre(DrawableObject object) {
		tap(object.getX() + object.getWidth() / 2, object.getY() + object.getHeight() / 2);
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		idle(50);
		touch(MotionEvent.ACTION_UP, x, y);
		idle(50);
	}

	/** Drags through the points, x and y in turn, a frame's time apart. */
	public void drag(float... points) {
		touch(MotionEvent.ACTION_DOWN, points[0], points[1]);
		for (int i = 2; i < points.length; i += 2) {
			idle(16);
			touch(MotionEvent.ACTION_MOVE, points[i], points[i + 1]);
		}
		touch(MotionEvent.ACTION_UP, points[points.length - 2], points[points.length - 1]);
		idle(50);
	}

	/** Opens a level, or a tutorial for a negative number, as the level list does. */
	public GameScene open(int level) {
		activity.moveToScene(GameActivity.GAME_ACTIVITY_GAME_SCENE, level);
		idle(100);
		return (GameScene) activity.mCurrentScene;
	}

	/** Drags the finger from the centre of one cell of the yard to another's, in small steps. */
	public void lay(GameScene game, int col1, int row1, int col2, int row2) {
		float[] points = new float[42];
		for (int i = 0; i <= 20; i++) {
			points[2 * i] = centreX(game, col1) + (centreX(game, col2) - centreX(game, col1)) * i / 20f;
			points[2 * i + 1] = centreY(game, row1) + (centreY(game, row2) - centreY(game, row1)) * i / 20f;
		}
		drag(points);
	}

	public static float centreX(GameScene game, int col) {
		return game.getGridX(col) + game.GRID_WIDTH / 2f;
	}

	public static float centreY(GameScene game, int row) {
		return game.getGridY(row) + game.GRID_HEIGHT / 2f;
	}

	/** Presses the game's Start button. */
	public void pressStart() {
		tap(GameActivity.mWindowWidth / 2f, GameActivity.mWindowHeight - 2);
	}

	/** The first object in the scene's layer that shows the texture. */
	public static DrawableObject find(Scene scene, int layer, Texture texture) {
		for (DrawableObject object : scene.getLayer(layer)) {
			if (object.getTexture() == texture) {
				return object;
			}
		}
		return null;
	}

	/** Writes a level's result through the content provider, as the game saves it. */
	public static void saveResult(Context context, int player, int realLevel, int stage,
			int level, int star, boolean solved) {
		ContentValues value = new ContentValues();
		value.put("reallevel", realLevel);
		value.put("stage", stage);
		value.put("level", level);
		value.put("star", star);
		value.put("solved", solved ? 1 : 0);
		value.put("result_solved", solved ? 1 : 0);
		value.put("result", "");
		value.put("player", player);
		context.getContentResolver().insert(CandyFarmColumns.CONTENT_URI, value);
	}
}
