package com.selvavio.candyfarm.object;

import static org.junit.Assert.assertEquals;

import com.selvavio.candyfarm.Player;
import com.selvavio.candyfarm.activity.GameActivity;
import com.selvavio.candyfarm.object.color.Color;
import com.selvavio.candyfarm.scene.GameScene;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The world's rules, played on small yards of the test's own. In a level's add methods the first
 * place number is the yard row and the second its column.
 */
@RunWith(RobolectricTestRunner.class)
public class WorldRulesTest {
	private static final int TEST_LEVEL = 900;
	private World world;

	@Before
	public void openGame() {
		Player player = new Player();
		player.activity.moveToScene(GameActivity.GAME_ACTIVITY_GAME_SCENE, 1);
		world = new World((GameScene) player.activity.mCurrentScene);
	}

	private static Level level() {
		GameActivity.mLevelData.removeLevel(TEST_LEVEL);
		Level level = new Level(TEST_LEVEL, 1, 1, "TEST", "Test", 1, 0);
		GameActivity.mLevelData.pushLevel(level);
		return level;
	}

	/** Runs the candies until the run ends; the world's status tells how. */
	private int run() {
		world.beginSimulate();
		for (int tick = 0; tick < 10000 && world.simulate(1); tick++) {
		}
		return world.status;
	}

	/** A station at row 0 sending down column 3, rails down to a stop at row 4. */
	private Level straight(int candy, int wanted) {
		Level level = level();
		level.addStation(0, 3, Direction.DOWN, new int[] { candy });
		level.addStop(4, 3, new int[] { Direction.UP }, new int[] { wanted });
		return level;
	}

	@Test
	public void aCandyFollowsTheRailsToItsStop() {
		straight(Color.RED, Color.RED);
		world.load(TEST_LEVEL, "+3 1 1 0 2+3 2 1 0 2+3 3 1 0 2");
		assertEquals(World.WORLD_STATUS_SUCCEED, run());
	}

	@Test
	public void aCandyCrashesOffTheRailsAtAWrongStopAndOnARock() {
		straight(Color.RED, Color.RED);
		world.load(TEST_LEVEL, "+3 1 1 0 2+3 2 1 0 2");
		assertEquals(World.WORLD_STATUS_BAD, run());
		straight(Color.RED, Color.BLUE);
		world.load(TEST_LEVEL, "+3 1 1 0 2+3 2 1 0 2+3 3 1 0 2");
		assertEquals(World.WORLD_STATUS_BAD, run());
		straight(Color.RED, Color.RED).addRock(2, 3);
		world.load(TEST_LEVEL, "+3 1 1 0 2+3 3 1 0 2");
		assertEquals(World.WORLD_STATUS_BAD, run());
	}

	@Test
	public void aPainterColoursTheCandy() {
		straight(Color.RED, Color.BLUE).addPainter(2, 3, Direction.UP, Direction.DOWN, Color.BLUE);
		world.load(TEST_LEVEL, "+3 1 1 0 2+3 3 1 0 2");
		assertEquals(World.WORLD_STATUS_SUCCEED, run());
	}

	/** A green candy enters the splitter at row 2 from above: yellow goes left, blue right. */
	private void split(int right, int left) {
		Level level = level();
		level.addStation(0, 3, Direction.DOWN, new int[] { Color.GREEN });
		level.addSplitter(2, 3, Direction.UP);
		level.addStop(2, 5, new int[] { Direction.LEFT }, new int[] { right });
		level.addStop(2, 1, new int[] { Direction.RIGHT }, new int[] { left });
		world.load(TEST_LEVEL, "+3 1 1 0 2+4 2 1 1 3+2 2 1 1 3");
	}

	@Test
	public void aSplitterSplitsTheColourBothWays() {
		split(Color.BLUE, Color.YELLOW);
		assertEquals(World.WORLD_STATUS_SUCCEED, run());
		split(Color.YELLOW, Color.BLUE);
		assertEquals(World.WORLD_STATUS_BAD, run());
	}

	@Test
	public void candiesMeetingOnAJunctionMergeAndMix() {
		Level level = level();
		level.addStation(2, 0, Direction.RIGHT, new int[] { Color.RED });
		level.addStation(0, 2, Direction.DOWN, new int[] { Color.BLUE });
		level.addStop(4, 2, new int[] { Direction.UP }, new int[] { Color.PURPLE });
		world.load(TEST_LEVEL, "+1 2 1 1 3+2 1 1 0 2+2 2 2 1 2 0 2+2 3 1 0 2");
		assertEquals(World.WORLD_STATUS_SUCCEED, run());
	}

	@Test
	public void theRailwayStringKeepsEachCellsLines() {
		straight(Color.RED, Color.RED);
		String railway = "+2 2 2 1 2 0 2+3 1 1 0 2";
		world.load(TEST_LEVEL, railway);
		assertEquals(railway, world.railWayToString());
		world.restoreRailWayFromString("+3 3 1 0 2+9 9+3 0 1 0 2");
		// Stations are not rail cells and chunks of another length are skipped.
		assertEquals("+3 3 1 0 2", world.railWayToString());
	}

	/** Two candies from one station reach a switch at row 2 that leads left first. */
	private void switchYard(int left, int right) {
		Level level = level();
		level.addStation(0, 3, Direction.DOWN, new int[] { Color.RED, Color.BLUE });
		level.addStop(2, 1, new int[] { Direction.RIGHT }, new int[] { left });
		level.addStop(2, 5, new int[] { Direction.LEFT }, new int[] { right });
		world.load(TEST_LEVEL, "+3 1 1 0 2+3 2 2 0 3 0 1+2 2 1 1 3+4 2 1 1 3");
	}

	@Test
	public void aSwitchFlipsOnceACandyHasPassed() {
		switchYard(Color.RED, Color.BLUE);
		assertEquals(World.WORLD_STATUS_SUCCEED, run());
		switchYard(Color.BLUE, Color.RED);
		assertEquals(World.WORLD_STATUS_BAD, run());
	}
}
