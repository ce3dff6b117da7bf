/*
 * Plays tutorials, which open as game scenes given a negative level number, and checks that their
 * scripted hand draws, runs and ends, then tests the XML parser alone. Steps fire on timers, so
 * each test moves simulated time forward with idle before it checks anything. The Next image sits
 * on the bottom layer, and its alpha shows whether the step allows going on. A Recorder handler
 * captures what TutorialXmlParser sends, so the order and kinds of its messages can be checked.
 */
package com.selvavio.candyfarm.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.selvavio.candyfarm.Player;
import com.selvavio.candyfarm.R;
import com.selvavio.candyfarm.RTextSprite;
import com.selvavio.candyfarm.Strings;
import com.selvavio.candyfarm.action.tutorial.Tutorial;
import com.selvavio.candyfarm.action.tutorial.TutorialXmlParser;
import com.selvavio.candyfarm.activity.GameActivity;
import com.selvavio.candyfarm.object.Blank;
import com.selvavio.candyfarm.object.Textures;
import com.selvavio.candyfarm.object.TrainStop;
import com.stickycoding.rokon.DrawableObject;
import com.stickycoding.rokon.TextSprite;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
	/**
	 * Scene layers for the tutorial's title and Next image and for its instruction text.
	 */
	private static final int LAYER_BOTTOM = 2, TUTORIAL_LAYER = 10;

	private Player player;
	private GameScene game;

	private void open(int tutorial) {
		player = new Player();
		// The level number is negated, so open(1) moves to -1, the welcome tutorial.
		player.activity.moveToScene(GameActivity.GAME_ACTIVITY_GAME_SCENE, -tutorial);
		game = (GameScene) player.activity.mCurrentScene;
	}

	private DrawableObject nextButton() {
		return Player.find(game, LAYER_BOTTOM, Textures.tutorial_next_activedTexture);
	}

	/** Taps the image's left part, Next, or its right quarter, Skip. */
	private void tapNextOrSkip(float part) {
		DrawableObject next = nextButton();
		player.tap(next.getX() + next.getWidth() * part, next.getY() + next.getHeight() / 2);
	}

	private boolean shows(int layer, Class<?> kind, String text) {
		for (DrawableObject object : game.getLayer(layer)) {
			if (kind.isInstance(object) && text.equals(kind == RTextSprite.class
					? ((RTextSprite) object).getText() : ((TextSprite) object).getText())) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void theWelcomeTutorialShowsDrawsRunsAndLeadsToLevelOne() {
		open(1);
		player.idle(200);
		assertTrue(shows(LAYER_BOTTOM, TextSprite.class, "Welcome"));
		assertTrue(shows(TUTORIAL_LAYER, RTextSprite.class, Strings.getString("tut_welcome_draw")));
		// Next starts hidden at alpha 0 and reaches full alpha only after the hand has drawn.
		assertEquals(0f, nextButton().getAlpha(), 0);
		player.idle(10000);
		// The hand has laid the ribbon from the station to the stop, and Next is enabled.
		assertEquals("+2 3 1 1 3+3 3 1 1 3+4 3 1 1 3", game.mWorld.railWayToString());
		assertEquals(1f, nextButton().getAlpha(), 0);

		tapNextOrSkip(0.1f);
		player.idle(10000);
		assertTrue(shows(TUTORIAL_LAYER, RTextSprite.class, Strings.getString("tut_welcome_start")));
		TrainStop stop = game.mWorld.mStop.get(0);
		// No free port on the stop means the candy has arrived.
		assertFalse(stop.hasAvailablePort());

		tapNextOrSkip(0.1f);
		// The last Next leaves tutorial 1 for level 1.
		assertEquals(1, game.mWorld.mLevel.getLevel());
	}

	@Test
	public void theDoubleTapSwitchesTheCellUnderTheHand() {
		open(4);
		// Fifteen seconds cover both strokes and the double tap.
		player.idle(15000);
		// The second stroke made the turn lead at column 4, row 3; the double tap there puts the
		// straight ribbon first.
		Blank crossing = (Blank) game.mWorld.background[4][3];
		assertEquals(2, crossing.mLines.size());
		assertEquals(1, crossing.mLines.get(0).d1);
		assertEquals(3, crossing.mLines.get(0).d2);
	}

	@Test
	public void colorPiecesRunsOnAfterItsPauseToItsStop() {
		open(7);
		// The candy is paused about 6 s in and resumed about a second later; game_stop clears the
		// yard at about 11 s.
		player.idle(9500);
		// At 9.5 s the candy has reached its stop but the yard has not yet been cleared.
		assertFalse(game.mWorld.mStop.get(0).hasAvailablePort());
		player.idle(5000);
		tapNextOrSkip(0.1f);
		// Next after this tutorial opens level 63.
		assertEquals(63, game.mWorld.mLevel.getLevel());
	}

	@Test
	public void skipOpensTheLevelAfterTheTutorial() {
		open(2);
		player.idle(200);
		tapNextOrSkip(0.9f);
		// Skipping tutorial 2 opens level 5.
		assertEquals(5, game.mWorld.mLevel.getLevel());
	}

	@Test
	public void backStopsTheTutorial() {
		open(1);
		player.idle(200);
		player.tap(2, 2);
		assertTrue(player.activity.mCurrentScene instanceof CityScene);
		player.idle(10000);
		// The railway stays empty after ten more seconds, so the hand stopped with the scene it
		// left.
		assertEquals("", game.mWorld.railWayToString());
	}

	/** Keeps what the parser sends, in order. */
	private static class Recorder extends Handler {
		final List<Message> messages = new ArrayList<Message>();

		Recorder() {
			// The main looper dispatches only when the test idles, so messages arrive during
			// player.idle.
			super(Looper.getMainLooper());
		}

		@Override
		public void handleMessage(Message msg) {
			Message copy = new Message();
			copy.copyFrom(msg);
			messages.add(copy);
		}
	}

	@Test
	public void theParserFindsTutorialsStepsAndTheirEnd() throws Exception {
		player = new Player();
		Recorder recorder = new Recorder();
		TutorialXmlParser parser = new TutorialXmlParser(recorder);
		// An unknown tutorial name makes parseTutorial return false.
		assertFalse(parser.parseTutorial("noSuchTutorial", R.xml.tutorials, player.activity));

		assertTrue(parser.parseTutorial("welcome", R.xml.tutorials, player.activity));
		parser.parseNextStep();
		player.idle(20000);
		assertEquals(Tutorial.TYPE_SELF, recorder.messages.get(0).what);
		assertEquals("Welcome", ((Tutorial) recorder.messages.get(0).obj).getTitle());
		Message last = recorder.messages.get(recorder.messages.size() - 1);
		// The last message of a step carries ACTION_STEP_END in arg1.
		assertEquals(Tutorial.ACTION_STEP_END, last.arg1);

		// After the first step, welcome has one more step, and parsing it leaves none.
		assertTrue(parser.hasNextStep());
		parser.parseNextStep();
		assertFalse(parser.hasNextStep());
	}
}
