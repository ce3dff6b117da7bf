/*
 * Checks the main menu's game center button and the win screen's Facebook and Twitter buttons,
 * whose work finishes off the main thread. settle alternates real sleeps with draining the main
 * looper and advancing the game clock, so results land before the asserts.
 * Client.getSubmittedScores and Facebook.getFeed are read from the size noted beforehand, so
 * entries from earlier tests don't matter. Toasts are read through ShadowToast.
 */
package com.selvavio.candyfarm.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.widget.Toast;

import com.doodlemobile.gamecenter.GameCenterActivity;
import com.doodlemobile.gamecenter.net.Client;
import com.facebook.android.Facebook;
import com.selvavio.candyfarm.Player;
import com.selvavio.candyfarm.object.Textures;
import com.selvavio.candyfarm.share.facebook.FacebookShare;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	/**
	 * Same result-layer index as in PlayLevelTest, where the win screen's buttons live.
	 */
	private static final int RESULT_LAYER = 9;

	private Player player;
	private GameScene game;

	/** Waits for work handed to other threads to come back to the main thread. */
	private void settle() throws InterruptedException {
		// Fifty rounds of 20 ms give about one second of real time, and 20 ms of game time per
		// round as well.
		for (int i = 0; i < 50; i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
			player.idle(20);
		}
	}

	private void pressGameCenter() throws InterruptedException {
		// Only valid while the main menu is showing, as it is right after new Player.
		LoadingScene menu = (LoadingScene) player.activity.mCurrentScene;
		player.tapCentre(menu.mGameCenterSprite);
		settle();
	}

	@Test
	public void gameCenterSubmitsTheStarsAndOpensTheProfile() throws Exception {
		player = new Player();
		// The latest submitted score must be 5, which the test expects as 3 + 2 from these two
		// passed rows.
		player.activity.uploadDataBasePassed(1, 1, 1, 3, 1, "", true);
		player.activity.uploadDataBasePassed(2, 1, 2, 2, 1, "", true);
		pressGameCenter();
		assertEquals(5, (int) Client.getSubmittedScores().get(Client.getSubmittedScores().size() - 1));
		assertEquals("Submit Score Success.", ShadowToast.getTextOfLatestToast());
		// After the submit, the profile opens through GameCenterActivity, named by its classname
		// extra.
		Intent profile = shadowOf(player.activity).getNextStartedActivity();
		assertEquals(GameCenterActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals("com.doodlemobile.gamecenter.ProfileActivity", profile.getStringExtra("classname"));
	}

	@Test
	public void gameCenterWithoutNetworkSaysSo() throws Exception {
		player = new Player();
		ConnectivityManager connectivity = (ConnectivityManager) player.activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the device look offline.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		int submitted = Client.getSubmittedScores().size();
		pressGameCenter();
		assertEquals("Submit Score Failed(Not Available Network)", ShadowToast.getTextOfLatestToast());
		// No score is added, yet an activity still starts.
		assertEquals(submitted, Client.getSubmittedScores().size());
		assertTrue(shadowOf(player.activity).getNextStartedActivity() != null);
	}

	/**
	 * The same win as in PlayLevelTest: a straight track from the station at 3,1 to the stop at
	 * 3,5.
	 */
	private void winLevelOne() {
		player = new Player();
		game = player.open(1);
		player.lay(game, 3, 1, 3, 5);
		player.pressStart();
		player.idle(10000);
	}

	@Test
	public void aFacebookSharePostsToastsAndGoesOn() throws Exception {
		winLevelOne();
		// The feed size is noted before the tap, so the entry at that index is the post this tap
		// made.
		int posts = Facebook.getFeed().size();
		player.tapCentre(Player.find(game, RESULT_LAYER, Textures.solve_facebookTexture));
		settle();
		Bundle post = Facebook.getFeed().get(posts);
		assertEquals(FacebookShare.DEFAULT_FACEBOOK_SHARING, post.getString("comment"));
		assertEquals(FacebookShare.getLevelPic(1), post.getString("url"));
		assertEquals("Message posted", ShadowToast.getTextOfLatestToast());
		// After posting, the scene moves on to level 2.
		assertEquals(2, game.mWorld.mLevel.getLevel());
	}

	@Test
	public void aTwitterShareSendsTheTextAndLinkToastsAndGoesOn() throws Exception {
		winLevelOne();
		player.tapCentre(Player.find(game, RESULT_LAYER, Textures.solve_twitterTexture));
		settle();
		Intent sent = shadowOf(player.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		String text = sent.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text.startsWith(FacebookShare.DEFAULT_FACEBOOK_SHARING));
		assertTrue(text.endsWith(FacebookShare.getLevelPic(1)));
		assertEquals("Message posted", ShadowToast.getTextOfLatestToast());
		assertEquals(2, game.mWorld.mLevel.getLevel());
	}

	@Test
	public void aTwitterShareWithNothingToTakeItGoesOnWithoutAToast() throws Exception {
		winLevelOne();
		// With checkActivities on, starting an activity that nothing resolves fails, so the share
		// intent has no taker; the toast reset makes a null latest toast mean none was shown.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ShadowToast.reset();
		player.tapCentre(Player.find(game, RESULT_LAYER, Textures.solve_twitterTexture));
		settle();
		assertNull(ShadowToast.getLatestToast());
		assertEquals(2, game.mWorld.mLevel.getLevel());
	}

	@Test
	public void aShareOnTheLastLevelOpensTheLastStage() throws Exception {
		player = new Player();
		game = player.open(100);
		// As if level 100 had just been won.
		Field status = GameScene.class.getDeclaredField("mActionStatus");
		status.setAccessible(true);
		status.setInt(game, GameScene.STATUS_RESULT);
		Field layer = GameScene.class.getDeclaredField("mResultLayer");
		Object result = layer.get(game);
		Method show = result.getClass().getDeclaredMethod("show");
		show.setAccessible(true);
		show.invoke(result);
		player.tapCentre(Player.find(game, RESULT_LAYER, Textures.solve_twitterTexture));
		settle();
		CityScene city = (CityScene) player.activity.mCurrentScene;
		// Sharing from level 100 opens the list holding that level instead of a level after it.
		assertTrue(city.mLevelNumber.contains(100));
	}

	@Test
	public void aToastPendingAtPauseIsDropped() {
		player = new Player();
		ShadowToast.reset();
		// The toast is queued and then the controller pauses before any idle, so it is never
		// shown.
		player.activity.toastMessage("Message posted", Toast.LENGTH_SHORT);
		player.controller.pause();
		player.idle(100);
		assertNull(ShadowToast.getLatestToast());
	}
}
