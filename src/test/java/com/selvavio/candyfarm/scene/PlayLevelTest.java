/*
 * Drives whole play sessions of the game scene through a Player helper under Robolectric. Each
 * test opens a level, lays rails by dragging between grid cells, presses Start and advances
 * simulated time with idle, then checks scene layers, the world's railway string and what was
 * saved. The private helpers wrap Player calls so tests read in grid coordinates. open must run
 * first, because every other helper uses the player and game it sets.
 */
package com.selvavio.candyfarm.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.KeyEvent;

import com.selvavio.candyfarm.CandyFarmColumns;
import com.selvavio.candyfarm.Player;
import com.selvavio.candyfarm.activity.GameActivity;
import com.selvavio.candyfarm.common.GamePreference;
import com.selvavio.candyfarm.object.Blank;
import com.selvavio.candyfarm.object.Textures;
import com.stickycoding.rokon.DrawableObject;
import com.stickycoding.rokon.Texture;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class PlayLevelTest {
	/**
	 * Layer indexes passed to getLayer and find: result buttons, erase animations and top-bar
	 * controls each sit on their own layer, so a button must be looked up on the right one.
	 */
	private static final int RESULT_LAYER = 9, ERASE_ANIMATION_LAYER = 11, TOP_SURFACE_LAYER = 12;

	private Player player;
	private GameScene game;

	/**
	 * Each call makes a fresh Player and keeps the scene it opens for the given level number.
	 */
	private void open(int level) {
		player = new Player();
		game = player.open(level);
	}

	private float centreX(int col) {
		return Player.centreX(game, col);
	}

	private float centreY(int row) {
		return Player.centreY(game, row);
	}

	private void lay(int col1, int row1, int col2, int row2) {
		player.lay(game, col1, row1, col2, row2);
	}

	private DrawableObject find(int layer, Texture texture) {
		return Player.find(game, layer, texture);
	}

	private void tap(DrawableObject object) {
		player.tapCentre(object);
	}

	private void pressStart() {
		player.pressStart();
	}

	/**
	 * Reads player 1's saved row for a level from the content provider; callers index the columns
	 * 0, 1, 2 as solved, star, result. The test fails when no row exists, and the caller must
	 * close the cursor.
	 */
	private Cursor savedRow(int level) {
		Cursor cursor = player.activity.getContentResolver().query(CandyFarmColumns.CONTENT_URI,
				new String[] { "solved", "star", "result" }, "reallevel = ? AND player = ?",
				new String[] { String.valueOf(level), "1" }, null);
		assertTrue(cursor.moveToFirst());
		return cursor;
	}

	/**
	 * -1 comes back only when no speed has been stored in the settings preferences.
	 */
	private int savedSpeed() {
		return player.activity.getSharedPreferences("settings", 0).getInt("speed", -1);
	}

	private void solveLevelOne() {
		// The station is at column 3, row 1 and its stop at column 3, row 5.
		lay(3, 1, 3, 5);
		pressStart();
		// Ten simulated seconds gives the candy time to run the five-cell track before the result
		// layer is read.
		player.idle(10000);
		assertNotNull(find(RESULT_LAYER, Textures.solve_nextTexture));
		Cursor row = savedRow(1);
		assertEquals(1, row.getInt(0));
		// The stored star count must equal the level's own value in LevelData.
		assertEquals(GameActivity.mLevelData.getLevelStar(1), row.getInt(1));
		// The result column stores the railway string, which is what reopening the level lays
		// again at the end of the first test.
		assertEquals(game.mWorld.railWayToString(), row.getString(2));
		row.close();
	}

	/**
	 * After a win, Retry keeps the railway and plays the level again; after the second win, Next
	 * opens the level that LevelData.next names. Returns the railway.
	 */
	private String retryThenNext() {
		String railway = game.mWorld.railWayToString();
		tap(find(RESULT_LAYER, Textures.solve_retryTexture));
		assertEquals(railway, game.mWorld.railWayToString());
		// Retry empties the result layer, so the second win has to draw its buttons afresh.
		assertEquals(0, game.getLayer(RESULT_LAYER).size());
		pressStart();
		player.idle(10000);
		// The level after level 1, as LevelData reports it, is pinned to 2 before Next is tapped.
		int next = GameActivity.mLevelData.next(1, 1, 1);
		assertEquals(2, next);
		tap(find(RESULT_LAYER, Textures.solve_nextTexture));
		assertEquals(next, game.mWorld.mLevel.getLevel());
		return railway;
	}

	@Test
	public void solvingALevelSavesItThenRetryAndNext() {
		open(1);
		solveLevelOne();
		String railway = retryThenNext();
		// Opening the solved level again lays its saved railway.
		player.activity.moveToScene(GameActivity.GAME_ACTIVITY_GAME_SCENE, 1);
		assertEquals(railway, game.mWorld.railWayToString());
	}

	@Test
	@Config(qualifiers = "w320dp-h533dp-hdpi")
	public void retryAndNextAtHdpi() {
		player = Player.atWvga();
		// The speed is read before the level opens, so the last assertion shows that winning,
		// Retry and Next leave the stored speed unchanged.
		int speed = savedSpeed();
		game = player.open(1);
		solveLevelOne();
		retryThenNext();
		assertEquals(speed, savedSpeed());
	}

	@Test
	public void aWrongTrackCrashesAndResetRestoresTheYard() {
		open(1);
		// The track stops one cell short of the stop: the candy runs off its end.
		lay(3, 1, 3, 4);
		String railway = game.mWorld.railWayToString();
		pressStart();
		player.idle(10000);
		// After the crash, reset shows at full alpha in the top bar and no result buttons appear;
		// pressing it again brings Start back with the same railway and no running trains.
		assertEquals(1f, find(TOP_SURFACE_LAYER, Textures.reset_gameTexture).getAlpha(), 0);
		assertEquals(0, game.getLayer(RESULT_LAYER).size());
		pressStart();
		assertEquals(1f, find(TOP_SURFACE_LAYER, Textures.game_literal_startTexture).getAlpha(), 0);
		assertEquals(railway, game.mWorld.railWayToString());
		assertEquals(0, game.mWorld.mRunningTrains.size());
	}

	@Test
	public void stopStopsTheCandies() {
		open(1);
		lay(3, 1, 3, 5);
		pressStart();
		// Stopping after 300 ms, before the candy arrives, removes every train; the long idle then
		// shows that no result is ever drawn.
		player.idle(300);
		pressStart();
		assertEquals(0, game.mWorld.mRunningTrains.size());
		player.idle(10000);
		assertEquals(0, game.getLayer(RESULT_LAYER).size());
	}

	@Test
	public void undoEraseAndDoubleTapChangeTheTrack() {
		open(1);
		// A stroke along row 2 and then one down column 3 cross at cell 3,2.
		lay(1, 2, 4, 2);
		String first = game.mWorld.railWayToString();
		lay(3, 1, 3, 3);
		// Cell 3,2 now holds two lines: a double tap switches which one leads.
		Blank junction = (Blank) game.mWorld.background[3][2];
		assertEquals(2, junction.mLines.size());
		String before = junction.mLines.get(0).toString();
		// Two taps at the same point in a row count as a double tap.
		player.tap(centreX(3), centreY(2));
		player.tap(centreX(3), centreY(2));
		assertNotEquals(before, junction.mLines.get(0).toString());

		// Undo goes back one stroke.
		player.tap(2, GameActivity.mWindowHeight - 2);
		assertEquals(first, game.mWorld.railWayToString());

		// Erase mode takes the rail off a touched cell, which shrinks away.
		player.tap(GameActivity.mWindowWidth - 2, GameActivity.mWindowHeight - 2);
		player.tap(centreX(2), centreY(2));
		assertEquals(0, ((Blank) game.mWorld.background[2][2]).mLines.size());
		assertEquals(1, game.getLayer(ERASE_ANIMATION_LAYER).size());
		player.idle(1000);
		// The shrinking sprite leaves the erase layer once its animation ends, within one
		// simulated second.
		assertEquals(0, game.getLayer(ERASE_ANIMATION_LAYER).size());
	}

	@Test
	public void theSpeedBarSetsAndKeepsTheSpeed() {
		open(1);
		DrawableObject bar = find(TOP_SURFACE_LAYER, Textures.game_speed_barTexture);
		// A point 15% along the bar lands on speed 1, which both GamePreference and the stored
		// settings must show.
		player.tap(bar.getX() + bar.getWidth() * 0.15f, bar.getY() + bar.getHeight() / 2);
		assertEquals(1, (int) GamePreference.getSpeed());
		assertEquals(1, savedSpeed());
		// The bar's first tick is the slowest speed.
		player.tap(bar.getX(), bar.getY() + bar.getHeight() / 2);
		assertEquals(0, savedSpeed());
	}

	@Test
	public void backReturnsToTheLevelList() {
		open(8);
		// A tap at the top-left corner is the back control, which leaves the game for the level
		// list.
		player.tap(2, 2);
		assertTrue(player.activity.mCurrentScene instanceof CityScene);
		player.activity.moveToScene(GameActivity.GAME_ACTIVITY_GAME_SCENE, 8);
		player.activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		CityScene city = (CityScene) player.activity.mCurrentScene;
		// The list that opens is the stage holding level 8.
		assertTrue(city.mLevelNumber.contains(8));
	}

	@Test
	public void afterTheLastLevelTheLastStageOpens() throws Exception {
		open(100);
		// The private next method is called by reflection, as if Next were pressed after level
		// 100; with no level after it, the list holding level 100 opens.
		Method next = GameScene.class.getDeclaredMethod("next");
		next.setAccessible(true);
		next.invoke(game);
		CityScene city = (CityScene) player.activity.mCurrentScene;
		assertTrue(city.mLevelNumber.contains(100));
	}
}
