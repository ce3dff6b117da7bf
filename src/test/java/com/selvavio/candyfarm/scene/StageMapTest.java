package com.selvavio.candyfarm.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.selvavio.candyfarm.Player;
import com.selvavio.candyfarm.activity.GameActivity;
import com.selvavio.candyfarm.object.LevelData;
import com.selvavio.candyfarm.object.Textures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StageMapTest {

	/** Opens the stage map from the main menu's Start button. */
	private static IndexScene openStageMap(Player player) {
		LoadingScene menu = (LoadingScene) player.activity.mCurrentScene;
		player.tapCentre(menu.mStartSprite);
		return (IndexScene) player.activity.mCurrentScene;
	}

	@Test
	public void stageMapShowsResultsPagesAndOpensLevels() {
		// Player 1 solved levels 1 to 3 of stage 1 (7 stars) and level 8 of stage 2 (2 stars);
		// player 2 solved nothing.
		Player.saveResult(RuntimeEnvironment.getApplication(), 1, 1, 1, 1, 3, true);
		Player.saveResult(RuntimeEnvironment.getApplication(), 1, 2, 1, 2, 2, true);
		Player.saveResult(RuntimeEnvironment.getApplication(), 1, 3, 1, 3, 2, true);
		Player.saveResult(RuntimeEnvironment.getApplication(), 1, 8, 2, 2, 2, true);
		Player.saveResult(RuntimeEnvironment.getApplication(), 1, 4, 1, 4, 0, false);
		Player player = new Player();
		IndexScene map = openStageMap(player);

		assertEquals("9", map.mEarnedStar.getText());
		// Stages 1 and 2 are open (2 needs 6 stars), 3 needs 11 and shows the 2 still missing.
		assertSame(Textures.states_chocolateTexture, map.sprites[1].getTexture());
		assertSame(Textures.states_h_chocolateTexture, map.sprites[2].getTexture());
		assertEquals("2su", map.unlocktexts[2].getText());

		// A tap on the locked stage 3 does nothing.
		player.tapCentre(map.sprites[2]);
		assertSame(map, player.activity.mCurrentScene);

		// A swipe from right to left pages to stages 9 to 14, and back again.
		float y = map.sprites[7].getY() + 120;
		player.drag(280, y, 220, y, 160, y, 100, y);
		player.idle(2000);
		assertEquals(map.sprites[8].getX() - map.sprites[0].getX(), map.mCamera.getX(), 0.5f);
		player.drag(40, y, 100, y, 160, y, 220, y);
		player.idle(2000);
		assertEquals(0, map.mCamera.getX(), 0.5f);

		// Stage 1 lists its levels, the solved ones marked, with the welcome tutorial first.
		player.tapCentre(map.sprites[0]);
		CityScene city = (CityScene) player.activity.mCurrentScene;
		assertEquals(-1, (int) city.mSlotLevels.get(0));
		assertSame(Textures.cities_w_barTexture, city.barSprites[1].getTexture());
		assertSame(Textures.cities_w_barTexture, city.barSprites[3].getTexture());
		assertSame(Textures.cities_barTexture, city.barSprites[4].getTexture());
		assertEquals(GameActivity.mLevelData.getLevelStar(4) + "s", city.startexts[4].getText());

		// A level opens in the game; back returns to the list, then to the map.
		player.tapCentre(city.sprites[4]);
		GameScene game = (GameScene) player.activity.mCurrentScene;
		assertEquals(4, game.mWorld.mLevel.getLevel());
		player.activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		assertSame(city, player.activity.mCurrentScene);
		player.tapCentre(city.back);
		assertSame(map, player.activity.mCurrentScene);

		// The back tile returns to the main menu.
		player.tapCentre(map.back);
		assertTrue(player.activity.mCurrentScene instanceof LoadingScene);
	}

	@Test
	public void aSlowPanSettlesOnTheNearerScreen() {
		Player player = new Player();
		IndexScene map = openStageMap(player);
		float rest = map.sprites[8].getX() - map.sprites[0].getX();
		// The finger moves left a little over half the way to the second screen's rest, slowly.
		float y = map.sprites[7].getY() + 120, x = 250, end = x - rest / 2 - 10;
		player.touch(MotionEvent.ACTION_DOWN, x, y);
		for (; x > end; x -= 5) {
			player.idle(100);
			player.touch(MotionEvent.ACTION_MOVE, x - 5, y);
		}
		player.idle(300);
		player.touch(MotionEvent.ACTION_UP, x, y);
		player.idle(2000);
		assertEquals(rest, map.mCamera.getX(), 0.5f);
	}

	@Test
	public void tutorialRowOpensTheTutorial() {
		Player player = new Player();
		player.tapCentre(openStageMap(player).sprites[0]);
		CityScene city = (CityScene) player.activity.mCurrentScene;
		player.tapCentre(city.sprites[0]);
		GameScene game = (GameScene) player.activity.mCurrentScene;
		assertEquals("welcome", game.td.name);
	}

	@Test
	public void stageOneStillOpensOnceStageNineIsOpen() {
		Player.saveResult(RuntimeEnvironment.getApplication(), 1, 1, 1, 1, 150, true);
		Player player = new Player();
		IndexScene map = openStageMap(player);
		assertSame(Textures.states_chocolateTexture, map.sprites[8].getTexture());
		player.tapCentre(map.sprites[0]);
		assertTrue(player.activity.mCurrentScene instanceof CityScene);
	}

	@Test
	public void playerTwoSeesOnlyTheFirstStagesOpen() {
		Player.saveResult(RuntimeEnvironment.getApplication(), 1, 1, 1, 1, 150, true);
		Player player = new Player();
		player.activity.changePlayer();
		IndexScene map = openStageMap(player);
		assertEquals("0", map.mEarnedStar.getText());
		assertFalse(player.activity.isStageUnlock(3));
	}

	@Test
	public void lockRulesAtTheirEdges() {
		Player player = new Player();
		GameActivity activity = player.activity;
		activity.mStageStars[1] = 10;
		activity.mEarnedSumStars = 10;
		// Stage 3 needs 11 stars summed over stages 1 to 3: one short keeps it locked.
		assertFalse(activity.isStageUnlock(3));
		assertEquals(1, activity.starToUnlock(3));
		activity.mStageStars[3] = 1;
		activity.mEarnedSumStars = 11;
		assertTrue(activity.isStageUnlock(3));
		assertEquals(0, activity.starToUnlock(3));
		// Stars beyond the need don't make the count negative; unknown stages are never open.
		assertEquals(0, activity.starToUnlock(1));
		assertFalse(activity.isStageUnlock(0));
		assertFalse(activity.isStageUnlock(15));
		assertEquals(0, activity.starToUnlock(15));
		// A stage is completed only with all its levels solved.
		activity.mStagePassed[1] = 5;
		assertFalse(activity.isStageCompleted(1));
		activity.mStagePassed[1] = 6;
		assertTrue(activity.isStageCompleted(1));
	}

	@Test
	public void everyStageHasItsLevelsInOrder() {
		LevelData data = new LevelData(true);
		int realLevel = 1;
		for (int stage = 0; stage < 14; stage++) {
			java.util.ArrayList<Integer> levels = data.getLevelInStage(stage);
			assertEquals(new GameActivity().mStageLevelNumber[stage + 1], levels.size());
			for (int level = 1; level <= levels.size(); level++) {
				assertEquals(realLevel++, data.getRealLevel(stage + 1, level).getLevel());
			}
		}
	}
}
