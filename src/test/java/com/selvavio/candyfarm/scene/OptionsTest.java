/*
 * Exercises the options scene and the activity's key handling through Player. The first test
 * changes player, sound and language, saves a result, and restarts the activity. It then checks
 * that all three settings come back and that the back key leads to a German exit dialog. Other
 * tests cover the back key's path through scenes, the about screen, the volume keys and their
 * limits, and the fallback from a language's strings to the defaults. soundPlays and the last test
 * reach private static maps of AudioController and Strings by reflection.
 */
package com.selvavio.candyfarm.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;

import com.selvavio.candyfarm.LanguageController;
import com.selvavio.candyfarm.Player;
import com.selvavio.candyfarm.Strings;
import com.selvavio.candyfarm.activity.GameActivity;
import com.selvavio.candyfarm.audio.AudioController;
import com.stickycoding.rokon.audio.SoundFile;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

	/**
	 * Taps the main menu's option sprite, so the current scene must be a LoadingScene when this is
	 * called.
	 */
	private static OptionScene openOptions(Player player) {
		player.tapCentre(((LoadingScene) player.activity.mCurrentScene).mOptionSprite);
		return (OptionScene) player.activity.mCurrentScene;
	}

	private static boolean soundPlays() throws Exception {
		// soundMap is private and static, so it is read by reflection with a null receiver.
		Field field = AudioController.class.getDeclaredField("soundMap");
		field.setAccessible(true);
		SoundFile sound = ((Map<Integer, SoundFile>) field.get(null)).get(1);
		// Stopping first means isPlaying reflects only the playSound call that follows, which is
		// how muting shows up as false.
		sound.stop();
		AudioController.playSound(1, false);
		return sound.isPlaying();
	}

	private static void back(Player player) {
		// Calls onKeyDown directly with a BACK down event, as the device's key would.
		player.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN,
				KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void playerSoundAndLanguageAreKeptAcrossARestart() throws Exception {
		Player player = new Player();
		OptionScene options = openOptions(player);
		assertTrue(soundPlays());

		player.tapCentre(options.playerButton);
		assertEquals("Current player is PLAYER TWO", options.playerText.getText());
		player.tapCentre(options.soundButton);
		assertEquals("OFF", options.soundButton.getText());
		assertFalse(soundPlays());
		player.tapCentre(options.mGermanySprite);
		assertEquals("Ja", Strings.getString("exit_the_application_yes"));
		// Results are saved and read for player two now.
		player.activity.uploadDataBasePassed(1, 1, 1, 3, 2, "", true);
		// The result just saved counts three stars for the current player. After changePlayer the
		// other player has none, and a second changePlayer returns to player two before the
		// restart.
		assertEquals(3, player.activity.getEarnStars());
		player.activity.changePlayer();
		assertEquals(0, player.activity.getEarnStars());
		player.activity.changePlayer();
		player.tapCentre(options.back);
		// Tearing the activity down and building a new Player means the settings checked below
		// must come back from what the first activity kept.
		player.controller.pause().stop().destroy();

		player = new Player();
		assertEquals(2, (int) player.activity.getPlayer());
		assertTrue(AudioController.isMute());
		assertEquals(LanguageConstantsGerman.CODE, LanguageController.getLanguage());
		options = openOptions(player);
		assertEquals("OFF", options.soundButton.getText());
		assertEquals("Current player is PLAYER TWO", options.playerText.getText());

		// Back from the options, then on the main menu the exit dialog asks in German.
		back(player);
		// The first back leaves the options for the main menu, and this second one opens the exit
		// dialog.
		back(player);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Beenden", shadowOf(dialog).getTitle());
		assertEquals("Nein", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		// The negative button dismisses the dialog and the activity keeps running; the positive
		// one, tried next, finishes it.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		player.idle(100);
		assertFalse(player.activity.isFinishing());
		back(player);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Ja", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		player.idle(100);
		assertTrue(player.activity.isFinishing());
	}

	/** The German code, as LanguageConstants holds it. */
	private static class LanguageConstantsGerman {
		static final int CODE = com.selvavio.candyfarm.LanguageConstants.LANGUAGE_GERMAN;
	}

	@Test
	public void theBackKeyGoesOneSceneBack() {
		Player player = new Player();
		GameActivity activity = player.activity;
		// Scenes are opened in a player's order (index, city, level 20), so each back key returns
		// one step; the city keeps level 20 in mLevelNumber.
		activity.moveToScene(GameActivity.GAME_ACTIVITY_INDEX_SCENE, -1);
		activity.moveToScene(GameActivity.GAME_ACTIVITY_CITY_SCENE, 0);
		activity.moveToScene(GameActivity.GAME_ACTIVITY_GAME_SCENE, 20);
		back(player);
		CityScene city = (CityScene) activity.mCurrentScene;
		assertTrue(city.mLevelNumber.contains(20));
		back(player);
		assertTrue(activity.mCurrentScene instanceof IndexScene);
		back(player);
		assertTrue(activity.mCurrentScene instanceof LoadingScene);
		// Options and about both return straight to the main menu.
		activity.moveToScene(GameActivity.GAME_ACTIVITY_OPTION_SCENE, -1);
		back(player);
		assertTrue(activity.mCurrentScene instanceof LoadingScene);
		activity.moveToScene(GameActivity.GAME_ACTIVITY_ABOUT_SCENE, -1);
		back(player);
		assertTrue(activity.mCurrentScene instanceof LoadingScene);
	}

	@Test
	public void theAboutScreenOpensAndGoesBack() {
		Player player = new Player();
		player.activity.moveToScene(GameActivity.GAME_ACTIVITY_ABOUT_SCENE, -1);
		AboutScene about = (AboutScene) player.activity.mCurrentScene;
		assertSame(about, player.activity.getScene());
		player.tapCentre(about.back);
		assertTrue(player.activity.mCurrentScene instanceof LoadingScene);
	}

	@Test
	public void theVolumeKeysMoveTheMusicAndStopGivesItBack() {
		Player player = new Player();
		AudioManager audio = (AudioManager) player.activity.getSystemService(Context.AUDIO_SERVICE);
		// Setting the ring stream to 3 lets the later check show that onStop restores the music
		// volume, not the ring's.
		audio.setStreamVolume(AudioManager.STREAM_RING, 3, 0);
		int start = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		// On start, the music stream is set to 60% of its maximum, truncated to an int.
		assertEquals((int) (audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 0.6f), start);
		player.activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, null);
		// One volume-down key lowers the music by 2.
		assertEquals(start - 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// onStop gives back the music volume found before the key, not the ringer's.
		player.controller.pause().stop();
		assertEquals(start, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void theVolumeStaysWithinNine() {
		Player player = new Player();
		AudioManager audio = (AudioManager) player.activity.getSystemService(Context.AUDIO_SERVICE);
		// Six steps of 2 from either end would pass the limits, so landing on 0 and then 9 shows
		// the volume is clamped to 0 to 9.
		for (int i = 0; i < 6; i++) {
			player.activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, null);
		}
		assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		for (int i = 0; i < 6; i++) {
			player.activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, null);
		}
		assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void aStringMissingFromALanguageComesFromTheDefaults() throws Exception {
		Player player = new Player();
		player.activity.mLanguageController.setLanguage(3);
		// mStrings is private and static, so it is reached by reflection; removing a key makes the
		// chosen language lack that string.
		Field field = Strings.class.getDeclaredField("mStrings");
		field.setAccessible(true);
		((Map<String, String>) field.get(null)).remove("exit_the_application_no");
		// The missing key falls back to the default "No", a key still present keeps this
		// language's "Ja", and a key found nowhere gives an empty string.
		assertEquals("No", Strings.getString("exit_the_application_no"));
		assertEquals("Ja", Strings.getString("exit_the_application_yes"));
		assertEquals("", Strings.getString("no_such_key"));
	}
}
