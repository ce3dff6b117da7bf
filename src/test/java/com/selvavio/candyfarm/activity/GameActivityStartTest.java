/*
 * Starts GameActivity under Robolectric and checks that it reaches the main menu in three cases:
 * at the default mdpi qualifiers, at hdpi on an 800-pixel-high WVGA display, and after a pause and
 * resume right after setup. assertMainMenu is the shared check. It requires the interface, the
 * hand texture, English strings and sounds 1 to 15 to be in place. The current scene must be a
 * LoadingScene with three distinct, added buttons inside the game width, and the background layout
 * and loading curtain must both be gone.
 */
package com.selvavio.candyfarm.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.selvavio.candyfarm.Player;
import com.selvavio.candyfarm.Strings;
import com.selvavio.candyfarm.audio.AudioController;
import com.selvavio.candyfarm.object.Textures;
import com.selvavio.candyfarm.scene.LoadingScene;
import com.stickycoding.rokon.DrawableObject;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class GameActivityStartTest {

	private void assertMainMenu(GameActivity activity) {
		assertNotNull(activity.getInterface());
		assertNotNull(Textures.tutorial_handTexture);
		assertEquals("Yes", Strings.getString("exit_the_application_yes"));
		for (int id = 1; id <= 15; id++) {
			// Plays each of sound ids 1 to 15 once, so a failure on any id ends the test.
			AudioController.playSound(id, false);
		}
		LoadingScene scene = (LoadingScene) activity.mCurrentScene;
		assertSame(scene, activity.getScene());
		int height = GameActivity.getGameHeight();
		// Start, Options and Game center, each found under its own place.
		DrawableObject start = scene.getTouchObject(scene.getStartWidth() + 1, height - scene.getStartHeight() + 1);
		DrawableObject options = scene.getTouchObject(scene.getOptionWidth() + 1, height - scene.getOptionHeight() + 1);
		DrawableObject center = scene.getTouchObject(scene.getGameCenterWidth() + 1, height - scene.getGameCenterHeight() + 1);
		assertEquals(3, new HashSet<DrawableObject>(Arrays.asList(start, options, center)).size());
		for (DrawableObject button : Arrays.asList(start, options, center)) {
			assertTrue(button.isAdded());
			// Every button must lie wholly within the game width.
			assertTrue(button.getX() >= 0 && button.getX() + button.getWidth() <= GameActivity.getGameWidth());
		}
		assertEquals(View.GONE, activity.mBackgroundLayout.getVisibility());
		assertEquals(View.GONE, activity.mLoadingCurtain.getVisibility());
	}

	@Test
	public void startsToTheMainMenu() {
		GameActivity activity = new Player().activity;
		// Default qualifiers give mdpi, so the loading background is 320 wide.
		assertEquals(GameActivity.DISPLAY_MDPI, GameActivity.mDisplayMode);
		assertEquals(320, Textures.loading_background.getWidth());
		assertMainMenu(activity);
	}

	@Test
	@Config(qualifiers = "w320dp-h533dp-hdpi")
	public void startsToTheMainMenuAtHdpi() {
		// atWvga sets the display height to 800 before the activity is built, which with these
		// hdpi qualifiers gives a 480 by 800 game.
		GameActivity activity = Player.atWvga().activity;
		assertEquals(480, GameActivity.getGameWidth());
		assertEquals(800, GameActivity.getGameHeight());
		assertEquals(GameActivity.DISPLAY_HDPI, GameActivity.mDisplayMode);
		assertEquals(GameActivity.WVGA, GameActivity.mVGAType);
		assertEquals(480, Textures.loading_background.getWidth());
		assertMainMenu(activity);
	}

	@Test
	public void aPauseWhileLoadingStillEndsAtTheMainMenu() {
		// The curtain is up when the player leaves and comes back before the first frame.
		ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
		// The pause and resume happen before the looper runs, so loading has not finished; idling
		// 1000 ms afterwards must still end at the menu.
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertMainMenu(controller.get());
	}
}
