package com.selvavio.candyfarm.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.selvavio.candyfarm.CandyFarmColumns;
import com.selvavio.candyfarm.LanguageController;
import com.selvavio.candyfarm.R;
import com.selvavio.candyfarm.Strings;
import com.selvavio.candyfarm.action.tutorial.TutorialXmlParser;
import com.selvavio.candyfarm.audio.AudioController;
import com.selvavio.candyfarm.common.GamePreference;
import com.selvavio.candyfarm.common.SoundsConstants;
import com.selvavio.candyfarm.common.TimeTools;
import com.selvavio.candyfarm.object.LevelData;
import com.selvavio.candyfarm.object.Textures;
import com.selvavio.candyfarm.scene.AboutScene;
import com.selvavio.candyfarm.scene.CityScene;
import com.selvavio.candyfarm.scene.GameScene;
import com.selvavio.candyfarm.scene.IndexScene;
import com.selvavio.candyfarm.scene.LoadingScene;
import com.selvavio.candyfarm.scene.OptionScene;
import com.doodlemobile.gamecenter.DoodleMobile;
import com.doodlemobile.gamecenter.DoodleMobileSettings;
import com.doodlemobile.gamecenter.GameCenterActivity;
import com.doodlemobile.gamecenter.api.APICode;
import com.doodlemobile.gamecenter.api.SubmitScore;
import com.doodlemobile.gamecenter.model.GameCenterPrefences;
import com.doodlemobile.gamecenter.net.Client;
import com.flurry.android.FlurryAgent;
import com.stickycoding.rokon.Rokon;
import com.stickycoding.rokon.RokonActivity;
import com.stickycoding.rokon.Scene;

import java.util.HashSet;
import java.util.Map;
import java.util.TreeMap;

import junit.framework.AssertionFailedError;

/**
 * the main activity of this game, all of the scene would been added and showed
 * in this activity
 * 
 */
public class GameActivity extends RokonActivity {
	public static final int GAME_ACTIVITY_MAIN_SCENE = 0;
	public static final int GAME_ACTIVITY_INDEX_SCENE = 1;
	public static final int GAME_ACTIVITY_CITY_SCENE = 2;
	public static final int GAME_ACTIVITY_GAME_SCENE = 3;
	public static final int GAME_ACTIVITY_ABOUT_SCENE = 4;
	public static final int GAME_ACTIVITY_OPTION_SCENE = 5;
	public static final int DIALOG_EXIT_THE_APPLICATION = 10001;
	public static final int HANDLER_SUBMIT = 1000001;
	public static final int mStageNumber = 14; // stage count
	public static LevelData mLevelData = new LevelData(true); // data for every
																// stage

	public static final int HVGA = 1;
	public static final int WVGA = 2;
	public static final int FWVGA = 3;
	public static int mVGAType;

	public static final int DISPLAY_HDPI = 1;
	public static final int DISPLAY_MDPI = 2;
	public static final int DISPLAY_LDPI = 3;
	public static int mDisplayMode;

	public static float mDensity;
	public static float mScale;
	public static int mWindowWidth;
	public static int mWindowHeight;
	private static final boolean DEBUG = false;
	private static final int WHAT_START_LOADING = 0;
	private static final int WHAT_LOADING_PROGRESS = 1;
	private static final int WHAT_LOADING_POSITION = 4;

	private GameScene mGameScene;
	private CityScene mCityScene;
	private IndexScene mIndexScene;
	private LoadingScene mLoadingScene;
	private AboutScene mAboutScene;
	private OptionScene mOptionScene;

	public static int fontSizeWidth;
	public static int fontSizeHeight;
	public static int fontSizeWidth1;
	public static int fontSizeHeight1;
	public static int heightSpace = 0;
	public static int smallfontSizeWidth;
	public static int smallfontSizeHeight;

	int max = 0, current = 0;
	AudioManager mAudioManager = null;
	private GestureDetector gestureDetector;
	private TutorialXmlParser mTutorialParser;
	public RelativeLayout background;
	boolean isSubmitScore = false;
	ProgressDialog mInitDialog = null;
	SubmitScoreTask mSubmitScoreTask = null;

	/**
	 * A HANDLER_SUBMIT message starts a score submit on the main thread, where the progress dialog
	 * can be shown.
	 */
	public final Handler mResultHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == HANDLER_SUBMIT) {
				submitScore();
			}
		}
	};

	/**
	 * The active scene. This is managed by the RokonActivity automatically,
	 * ensuring the active scene is drawn and updated only.
	 */
	public Scene mCurrentScene;
	public AudioController mAudioController;
	public LanguageController mLanguageController;

	public TutorialHandler mTutorialHandler;

	public LoadingHandler mLoadingHandler;

	public GamePreference mPreference;

	RelativeLayout mLoadingCurtain;
	RelativeLayout mBackgroundLayout;
	private int mLoadingCurtainHeight;

	public int mEarnedSumStars = 0;
	/**
	 * These are indexed by stage number from 1 to mStageNumber; slot 0 stays 0.
	 */
	public int[] mStageStars = new int[mStageNumber + 1];
	public int[] mStagePassed = new int[mStageNumber + 1];
	public HashSet<Integer> mLevelPassed = new HashSet<Integer>();

	/**
	 * stars needed to unlock each stage and the level count of each stage;
	 * index 0 is unused.
	 */
	public int[] mStagePassedStars = { 0, 0, 6, 11, 20, 33, 56, 77, 107, 150,
			185, 209, 256, 302, 371, };
	/**
	 * There are 14 stages with 100 levels in all. Both arrays need mStageNumber + 1 entries so
	 * that a stage number indexes them directly.
	 */
	public int[] mStageLevelNumber = { 0, 6, 5, 7, 7, 8, 7, 8, 8, 6, 5, 7, 8,
			9, 9 };

	/**
	 * Called after the project and sub-project path have been set, giving you a
	 * chance to perform any setup operations before the resource manager loads
	 * in your resources.
	 */
	@Override
	public void onCreate() {
		forceFullscreen();
		forcePortrait();
		setDrawPriority(1);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// The game size is the display's pixel counts. Example: 480 x 800 pixels give a 480 x 800
		// game size, which falls in the HDPI and WVGA branch below.
		mWindowWidth = dm.widthPixels;
		mWindowHeight = dm.heightPixels;
		mDensity = dm.density;

		// The differences are ints, so these checks match only exact heights. Any height below 854
		// other than 800 falls back to MDPI and HVGA. Example: a height of 600 gives MDPI.
		if (Math.abs(mWindowHeight - 480) < 1) {
			mDisplayMode = DISPLAY_MDPI;
			mVGAType = HVGA;
		} else if (Math.abs(mWindowHeight - 800) < 1) {
			mDisplayMode = DISPLAY_HDPI;
			mVGAType = WVGA;
		} else if (Math.abs(mWindowHeight - 854) < 1) {
			mDisplayMode = DISPLAY_HDPI;
			mVGAType = FWVGA;
		} else {
			if (mWindowHeight > 854) {
				mDisplayMode = DISPLAY_HDPI;
				mVGAType = FWVGA;
			} else {
				mDisplayMode = DISPLAY_MDPI;
				mVGAType = HVGA;
			}
		}

		// HDPI draws at a 1.5 scale with the hdpi textures. Every other mode uses 1.0 and the mdpi
		// textures.
		if (mDisplayMode == DISPLAY_HDPI) {
			mScale = 1.5f;
			setGraphicsPath("textures-hdpi/");
		} else {
			mScale = 1.0f;
			setGraphicsPath("textures-mdpi/");
		}

		IndexGestureListener gestureListener = new IndexGestureListener(this);
		gestureDetector = new GestureDetector(gestureListener);

		setGameSize(mWindowWidth, mWindowHeight);

		createEngine(true);
		if (mDisplayMode == DISPLAY_HDPI) {
			fontSizeWidth = 20;
			fontSizeHeight = 12;
			fontSizeWidth1 = 28;
			fontSizeHeight1 = 24;
			smallfontSizeWidth = 70;
			smallfontSizeHeight = 14;
			heightSpace = 5;
		} else {
			fontSizeWidth = 11;
			fontSizeHeight = 14;
			fontSizeWidth1 = 11;
			fontSizeHeight1 = 14;
			smallfontSizeWidth = 53;
			smallfontSizeHeight = 10;
			heightSpace = 3;
		}

		// SDK CODE START

		DoodleMobileSettings.getInstance(this);

		// SDK CODE END
	}

	/**
	 * Called each time the activity has resumed
	 */
	@Override
	public void onResume() {
		super.onResume();

		mLoadingHandler = new LoadingHandler();
		mLoadingHandler.sendEmptyMessage(WHAT_START_LOADING);

		mTutorialHandler = new TutorialHandler();
		mAudioManager = (AudioManager) Rokon.currentActivity
				.getSystemService(Context.AUDIO_SERVICE);
		max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Music plays at 60% of the stream maximum, truncated. The volume found here is kept in
		// current and restored in onStop. Example: a maximum of 15 gives 9.
		max = (int) (max * 0.6f);
		current = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);

	}

	/**
	 * This works only after onResume has created mLoadingHandler. Progress is on the 0 to 100 scale
	 * the handler checks against.
	 */
	public void setLoadingProgress(int progress) {
		Message msg = mLoadingHandler.obtainMessage(WHAT_LOADING_POSITION);
		msg.arg1 = progress;
		mLoadingHandler.sendMessage(msg);
	}

	private void doLoadingAnimation() {
		// add the layout
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				mWindowWidth, mLoadingCurtainHeight);
		// The top margin pins the curtain to the bottom edge. With a 1200-high window and a
		// 789-high curtain, the margin is 411.
		params.topMargin = mWindowHeight - mLoadingCurtainHeight;
		mLoadingCurtain.setLayoutParams(params);
		SeekBar progressBar = (SeekBar) mLoadingCurtain
				.findViewById(android.R.id.progress);
		mLoadingHandler.setSeekBar(progressBar);

	}

	/**
	 * The handler that shows the loading curtain and drives its progress bar.
	 */
	private class LoadingHandler extends Handler {

		private SeekBar mSeekBar;

		public void setSeekBar(SeekBar sb) {
			mSeekBar = sb;
		}

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == WHAT_LOADING_PROGRESS) {
				// mSeekBar is set by doLoadingAnimation or a later start message, so this message
				// needs the curtain to have been inflated first. At 100 the background, curtain and
				// bar are hidden.
				// Below 100 the bar steps by one without queueing another message.
				int progress = mSeekBar.getProgress();
				if (progress >= 100) {
					removeMessages(WHAT_LOADING_PROGRESS);
					mBackgroundLayout.setVisibility(View.GONE);
					mLoadingCurtain.setVisibility(View.GONE);
					mSeekBar.setVisibility(View.GONE);
				} else {
					mSeekBar.setProgress(progress + 1);
				}
			} else if (msg.what == WHAT_START_LOADING) {
				// The layout is inflated only once. Later start messages, sent by the new handler
				// of each resume, hand that handler the bar that is already there.
				if (mBackgroundLayout == null) {
					if (mDisplayMode == DISPLAY_HDPI) {
						// Both heights are scaled by 1.5 whatever the mode: 526 gives 789, and 313
						// gives 469.
						mLoadingCurtainHeight = (int) (526 * 1.5f);
					} else {
						mLoadingCurtainHeight = (int) (313 * 1.5f);
					}

					LayoutInflater inflater = LayoutInflater
							.from(GameActivity.this);
					mBackgroundLayout = (RelativeLayout) inflater.inflate(
							R.layout.loading_layout, getInterface());
					mBackgroundLayout.setVisibility(View.VISIBLE);
					ViewStub stub = (ViewStub) mBackgroundLayout
							.findViewById(R.id.stub);
					mLoadingCurtain = (RelativeLayout) stub.inflate();
					doLoadingAnimation();
				} else {
					setSeekBar((SeekBar) mLoadingCurtain.findViewById(android.R.id.progress));
				}
			} else if (msg.what == WHAT_LOADING_POSITION) {
				// Progress only moves forward, so a lower arg1 is ignored. Once progress reaches
				// 100, the hide step is queued.
				if (mSeekBar.getProgress() < msg.arg1) {
					mSeekBar.setProgress(msg.arg1);
				}

				if (mSeekBar.getProgress() >= 100) {
					sendEmptyMessage(WHAT_LOADING_PROGRESS);
				}
			}
		}
	}

	@Override
	public void dispose() {
		super.dispose();
	}

	/**
	 * stop the music when the activity is paused.
	 */
	@Override
	public void onPause() {
		super.onPause();
		// Pending toast requests are dropped so that none appears after the activity pauses.
		toastHandler.removeMessages(0);
		AudioController.stopMusic();
	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		DoodleMobile.onStartSession(getBaseContext(), "YOUR_DOODLEMOBILE_APP_ID");
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
		// This restores the music volume saved in current.
		mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, current, 0);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onLoadComplete() {
		Textures.load();
		mLanguageController = new LanguageController(getBaseContext());
		mPreference = new GamePreference();
		// The sounds loaded below take 15 ids and 15 files that must stay in the same order.
		// SOUND_DRAW_TRACK and SOUND_ERASE_TRACK reuse the files of SOUND_GAME_DRAWTRACK and
		// SOUND_GAME_ERASETRACK.
		mAudioController = new AudioController();
		// sound ids, paired one by one with the files below
		mAudioController
				.loadSounds(
						new int[] { SoundsConstants.SOUND_BUTTON_DOWN,
								SoundsConstants.SOUND_BUTTON_UP,
								SoundsConstants.SOUND_GAME_CRASH,
								SoundsConstants.SOUND_GAME_DRAWTRACK,
								SoundsConstants.SOUND_GAME_ERASETRACK,
								SoundsConstants.SOUND_GAME_PAINT,
								SoundsConstants.SOUND_GAME_SPLITTER,
								SoundsConstants.SOUND_GAME_SWITCHTRACK,
								SoundsConstants.SOUND_UI_START_GAME,
								SoundsConstants.SOUND_UI_UNDO,
								SoundsConstants.SOUND_UI_WIN,
								SoundsConstants.SOUND_UI_WIN_GAME,
								SoundsConstants.SOUND_DRAW_TRACK,
								SoundsConstants.SOUND_ERASE_TRACK,
								SoundsConstants.SOUND_TRAIN_1 },
						new String[] { "UI_ButtonDown.ogg", "UI_ButtonUp.ogg",
								"Game_Crash.ogg", "Game_DrawTrack.ogg",
								"Game_EraseTrack.ogg", "Game_Paint.ogg",
								"Game_Splitter.ogg", "Game_SwitchTrack.ogg",
								"UI_StartGame.ogg", "GameUI_Undo.ogg",
								"GameUI_Win.ogg", "GameUI_WinGame.ogg",
								"Game_DrawTrack.ogg", "Game_EraseTrack.ogg",
								"Game_Train_1.ogg", });

		// Textures, language, preferences and sounds are all ready before the first scene is
		// shown.
		moveToScene(GAME_ACTIVITY_MAIN_SCENE, -1);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Gestures reach the detector only while the index scene is showing, and the event still
		// goes on to the engine.
		if (gestureDetector != null && mIndexScene != null
				&& mCurrentScene == mIndexScene) {
			gestureDetector.onTouchEvent(event);
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Scenes are built on first use and reused afterwards. GAME_ACTIVITY_MAIN_SCENE shows the
	 * loading scene.
	 */
	public void moveToScene(int index, int obj) {
		if (index == GAME_ACTIVITY_MAIN_SCENE) {
			if (mLoadingScene == null) {
				mLoadingScene = new LoadingScene(this);
			}
			mCurrentScene = mLoadingScene;
			setScene(mCurrentScene);
		} else if (index == GAME_ACTIVITY_INDEX_SCENE) {
			if (mIndexScene == null) {
				mIndexScene = new IndexScene(this);
			}
			mCurrentScene = mIndexScene;
			setScene(mCurrentScene);
		} else if (index == GAME_ACTIVITY_CITY_SCENE) {
			if (mCityScene == null) {
				mCityScene = new CityScene(this, obj);
			} else {
				// A negative obj keeps the city scene's current level. A level is applied only
				// when the scene is created or when obj is 0 or more.
				if (obj >= 0) {
					mCityScene.setLevel(obj);
				}
			}

			mCurrentScene = mCityScene;
			setScene(mCurrentScene);
		} else if (index == GAME_ACTIVITY_ABOUT_SCENE) {
			if (mAboutScene == null) {
				mAboutScene = new AboutScene(this);
			}
			mCurrentScene = mAboutScene;
			setScene(mCurrentScene);
		} else if (index == GAME_ACTIVITY_OPTION_SCENE) {
			if (mOptionScene == null) {
				mOptionScene = new OptionScene(this);
			}
			mCurrentScene = mOptionScene;
			setScene(mCurrentScene);
		} else if (index == GAME_ACTIVITY_GAME_SCENE) {

			// Unlike the city scene, the game scene always takes the level passed in.
			if (mGameScene != null) {
				mGameScene.setLevel(obj);
			} else {
				mGameScene = new GameScene(this, obj);
			}
			mCurrentScene = mGameScene;
			setScene(mCurrentScene);
		}
	}

	boolean beforeSubmitFirst = true;

	public void submitScore() {

		// The progress dialog stays up until SubmitScoreTask finishes, and isSubmitScore stays
		// true over the same span.
		beforeSubmitFirst = GameCenterPrefences.getIsFirstOpen();
		isSubmitScore = true;
		mInitDialog = ProgressDialog.show(this, getResources().getString(
				R.string.dm_submit_score_title), getResources().getString(
				R.string.dm_submit_score_text));
		mSubmitScoreTask = new SubmitScoreTask();
		mSubmitScoreTask.execute();
	}

	/**
	 * This runs on the task's background thread. It recounts stars through getEarnStars, which
	 * also refills the shared star tables, and returns SUCCESS, NETWORK_UNREACHABLE or ERROR.
	 */
	public int submitScoreInternal() {
		int result = APICode.ERROR;

		SubmitScore scoreRequest = new SubmitScore(getBaseContext(),
				getEarnStars());
		if (Client.connect(getBaseContext(), scoreRequest)) {
			result = APICode.SUCCESS;
		} else {
			if (APICode.NETWORK_UNREACHABLE == Client.getErrorCode()) {
				result = APICode.NETWORK_UNREACHABLE;
			} else {
				result = APICode.ERROR;
			}
		}
		return result;
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	DialogInterface.OnClickListener cancelOnClick = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
		}
	};

	DialogInterface.OnClickListener positiveOnClick = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			finish();
		}
	};

	@SuppressWarnings("deprecation")
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Any running tutorial is stopped first. While background is shown, the key is
			// swallowed. Otherwise it goes one scene back: index, about and option go to loading,
			// city goes to index, and game goes to the city at its stage. On the loading scene it
			// asks before exiting. Back is always consumed.
			stopTutorial();
			if (background != null && background.getVisibility() != View.GONE) {
				return true;
			}

			if (mCurrentScene instanceof LoadingScene) {
				showDialog(DIALOG_EXIT_THE_APPLICATION);
				return true;
			} else if (mCurrentScene instanceof IndexScene) {
				mCurrentScene = mLoadingScene;
				setScene(mCurrentScene);
				return true;
			} else if (mCurrentScene instanceof GameScene) {
				if (mGameScene != null) {
					moveToScene(GAME_ACTIVITY_CITY_SCENE, mGameScene.getStage());
				} else {
					mCurrentScene = mCityScene;
					setScene(mCurrentScene);
				}

				return true;
			} else if (mCurrentScene instanceof CityScene) {
				mCurrentScene = mIndexScene;
				setScene(mCurrentScene);

				return true;
			} else if (mCurrentScene instanceof AboutScene) {
				mCurrentScene = mLoadingScene;
				setScene(mCurrentScene);
				return true;
			} else if (mCurrentScene instanceof OptionScene) {
				mCurrentScene = mLoadingScene;
				setScene(mCurrentScene);

				return true;
			}
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			super.onKeyDown(keyCode, event);
			mAudioManager = (AudioManager) Rokon.currentActivity
					.getSystemService(Context.AUDIO_SERVICE);
			// The music volume moves in steps of 2, capped at 9. The volume before the change is
			// saved in current, which onStop restores.
			max = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			max = max + 2;
			if (max > 9) {
				max = 9;
			}
			current = mAudioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			super.onKeyDown(keyCode, event);
			mAudioManager = (AudioManager) Rokon.currentActivity
					.getSystemService(Context.AUDIO_SERVICE);
			max = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			max = max - 2;
			if (max < 0) {
				max = 0;
			}
			current = mAudioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * check database to update the passed level and star earned
	 * 
	 * @return total star earned
	 */
	public int getEarnStars() {
		TimeTools.begin("getEarnStars");
		Cursor cursor = null;
		// Every total is reset first, so the result covers only the current player's solved rows.
		// If the query throws, the partial sum gathered so far is returned.
		mEarnedSumStars = 0;
		int now_star = 0;
		mLevelPassed.clear();

		for (int j = 0; j <= mStageNumber; j++) {
			mStageStars[j] = 0;
			mStagePassed[j] = 0;
		}

		try {
			// query a cursor on the database
			cursor = this.getContentResolver().query(
					CandyFarmColumns.CONTENT_URI,
					new String[] { "stage", "_id", "star", "reallevel" },
					"solved= ? AND player = ? ",
					new String[] { "1", String.valueOf(getPlayer()) }, null);
			// check the cursor and move it to first
			if (cursor != null && cursor.moveToFirst()) {
				// loop through all the returned values
				while (!cursor.isAfterLast()) {
					now_star = cursor.getInt(cursor.getColumnIndex("star"));
					int stage_number = cursor.getInt(cursor
							.getColumnIndex("stage"));
					int real_level = cursor.getInt(cursor
							.getColumnIndex("reallevel"));
					mEarnedSumStars += now_star;
					// Rows whose stage is outside 1 to mStageNumber still add to the total, but
					// not to the per-stage counts or the passed-level set.
					if (stage_number >= 1 && stage_number <= mStageNumber) {
						mStageStars[stage_number] += now_star;
						mStagePassed[stage_number]++;
						mLevelPassed.add(real_level);
					}

					cursor.moveToNext();
				}
			}

		} catch (Exception e) {
			if (cursor != null) {
				cursor.close();
			}

			TimeTools.end();
			return mEarnedSumStars;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		TimeTools.end();
		return mEarnedSumStars;
	}

	/**
	 * check if stage is unlocked
	 * 
	 * @param stageNumber stage
	 * @return true means unlocked
	 */
	public boolean isStageUnlock(int stageNumber) {
		if (stageNumber >= 1 && stageNumber <= mStageNumber) {
			int star = 0;
			// Stars are summed over stages 1 to stageNumber, including the stage itself, and
			// compared with its threshold. Stage 1 needs 0, so it is always open. Example: stage 3
			// needs 11, and 7 stars in stage 1 plus 4 in stage 2 reach it.
			for (int i = 1; i <= stageNumber; i++) {
				star += mStageStars[i];
			}
			return (star >= mStagePassedStars[stageNumber]);
		} else {
			return false;
		}
	}

	/**
	 * check the special stage is completed
	 * 
	 * @param stageNumber stage
	 * @return true if you pass the stage, otherwise return false
	 */
	public boolean isStageCompleted(int stageNumber) {
		if (stageNumber >= 1 && stageNumber <= mStageNumber) {
			// A stage counts as completed only when its solved rows equal its level count exactly.
			// Example: stage 1 needs 6.
			return (mStagePassed[stageNumber] == mStageLevelNumber[stageNumber]);
		} else {
			return false;
		}
	}

	/**
	 * get the star number you should earn if you want to open the stage
	 * 
	 * @param stageNumber stage
	 * @return the star you may earn
	 */
	public int starToUnlock(int stageNumber) {
		int starNumber = 0;
		if (stageNumber >= 1 && stageNumber <= mStageNumber) {
			// Unlike isStageUnlock, this uses the total over every stage, including rows whose
			// stage is out of range, and it never goes below 0. Example: stage 4 needs 20, so with
			// 14 earned it returns 6.
			starNumber = mStagePassedStars[stageNumber] - mEarnedSumStars;
			if (starNumber <= 0) {
				starNumber = 0;
			}
		}

		return starNumber;
	}

	/**
	 * get the passed level just in the special stage
	 * 
	 * @param stageNumber stage
	 * @return the passed level number
	 */
	public int getPassedLevelNumberInStage(int stageNumber) {
		int levelNumber = 0;
		if (stageNumber >= 1 && stageNumber <= mStageNumber) {
			levelNumber = mStagePassed[stageNumber];
		} else {
			Log.e("GameActivity", "stage number is error");
		}
		return levelNumber;
	}

	/**
	 * check given level is or not passed
	 * 
	 * @param levelNumber level
	 * @return true if passed
	 */
	public boolean isLevelPassed(int levelNumber) {
		// The set is keyed by real level number and is filled only by getEarnStars.
		return mLevelPassed.contains(levelNumber);
	}

	/**
	 * get the railway info for the given level by query the database
	 * 
	 * @param levelNumber real level
	 * @return the stored railway, or an empty string
	 */
	public String getRailWay(int levelNumber) {
		// This clears the star totals, per-stage counts and passed levels without refilling them,
		// so getEarnStars must run again before isStageUnlock, starToUnlock or isLevelPassed are
		// used.
		TimeTools.begin("getEarnStars");
		Cursor cursor = null;
		mEarnedSumStars = 0;
		String result = "";
		mLevelPassed.clear();

		for (int j = 0; j <= mStageNumber; j++) {
			mStageStars[j] = 0;
			mStagePassed[j] = 0;
		}

		try {
			// query a cursor on the database
			cursor = this.getContentResolver().query(
					CandyFarmColumns.CONTENT_URI,
					new String[] { "reallevel", "result", "result_solved" },
					"reallevel =? AND player = ? ",
					new String[] { String.valueOf(levelNumber),
							String.valueOf(getPlayer()) }, null);
			// check the cursor and move it to first
			if (cursor != null && cursor.moveToFirst()) {
				// loop through all the returned values
				while (!cursor.isAfterLast()) {

					// With several matching rows, the last one wins. With none, or on an error, an
					// empty string is returned.
					result = cursor.getString(cursor.getColumnIndex("result"));

					cursor.moveToNext();
				}
			}

		} catch (Exception e) {
			if (cursor != null) {
				cursor.close();
			}

			TimeTools.end();
			return result;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		TimeTools.end();
		return result;
	}

	/**
	 * upload database if user do not pass level
	 * 
	 * @param realLevel real level
	 * @param stageNumber stage
	 * @param stageLevel level
	 * @param levelStar get how many stars
	 * @param player unused
	 * @param result railway
	 * @param resultSolved unused
	 */
	public void uploadDataBaseFailed(int realLevel, int stageNumber,
			int stageLevel, int levelStar, Integer player, String result,
			boolean resultSolved) {

		TimeTools.begin("uploadDataBaseFailed");
		boolean hasData = false;

		Cursor cursor = null;
		try {
			cursor = this.getContentResolver().query(
					CandyFarmColumns.CONTENT_URI,
					null,
					"reallevel = ? AND player = ?",
					new String[] { String.valueOf(realLevel),
							String.valueOf(getPlayer()) }, null);
			// If the lookup throws, hasData stays false and a new row is inserted.
			if (cursor != null && cursor.moveToFirst()) {

				// a record for this level already exists
				hasData = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		// result_solved is 0 in a new row, and the player comes from the preferences, not from the
		// player argument.
		ContentValues value = new ContentValues();
		value.put("reallevel", realLevel);
		value.put("result_solved", 0);
		value.put("stage", stageNumber);
		value.put("level", stageLevel);
		value.put("star", levelStar);
		value.put("result", result);
		value.put("player", getPlayer());

		if (!hasData) {
			value.put("solved", 0);
			getContentResolver().insert(CandyFarmColumns.CONTENT_URI, value);
		} else { // update the data
			getContentResolver().update(
					CandyFarmColumns.CONTENT_URI,
					value,
					"reallevel = ? AND player = ?",
					new String[] { String.valueOf(realLevel),
							String.valueOf(getPlayer()) });
		}

		TimeTools.end();
	}

	/**
	 * upload database if user pass level
	 * 
	 * @param realLevel real level
	 * @param stageNumber stage
	 * @param stageLevel level
	 * @param levelStar get how many stars
	 * @param player unused
	 * @param result railway
	 * @param resultSolved unused
	 */
	public void uploadDataBasePassed(int realLevel, int stageNumber,
			int stageLevel, int levelStar, Integer player, String result,
			boolean resultSolved) {
		TimeTools.begin("uploadDataBasePassed");
		boolean hasData = false;
		Cursor cursor = null;
		try {
			cursor = GameActivity.this.getContentResolver().query(
					CandyFarmColumns.CONTENT_URI,
					null,
					"reallevel = ? AND player = ?",
					new String[] { String.valueOf(realLevel),
							String.valueOf(getPlayer()) }, null);

			if (cursor != null && cursor.moveToFirst()) {

				// a record for this level already exists
				hasData = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		ContentValues value = new ContentValues();
		value.put("reallevel", realLevel);
		value.put("result_solved", 1);
		value.put("stage", stageNumber);
		value.put("level", stageLevel);
		value.put("star", levelStar);
		value.put("solved", 1);
		value.put("result", result);
		value.put("player", getPlayer());

		if (!hasData) {
			// The analytics event fires only when the first record for this level is inserted. It
			// does not fire when an earlier failed record is updated to solved.
			getContentResolver().insert(CandyFarmColumns.CONTENT_URI, value);

			Map<String, String> params = new TreeMap<String, String>();
			params.put("level", String.valueOf(realLevel));
			// Errors from the analytics call are caught here so they do not escape after the row
			// has been written.
			try {
				FlurryAgent.onEvent("PASS_LEVEL", params);
			} catch (AssertionFailedError e) {
				e.printStackTrace();
			}

		} else { // update the data; the row keeps its stars and result_solved
			value.remove("star");
			value.remove("result_solved");
			getContentResolver().update(
					CandyFarmColumns.CONTENT_URI,
					value,
					"reallevel = ? AND player = ?",
					new String[] { String.valueOf(realLevel),
							String.valueOf(getPlayer()) });
		}

		TimeTools.end();
	}

	public int getPlayer() {
		return mPreference.getPlayer();
	}

	public void changePlayer() {
		mPreference.changePlayer();
	}

	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		// showDialog keeps what this returns, so this runs again only after removeDialog.
		case DIALOG_EXIT_THE_APPLICATION:
			dialog = new AlertDialog.Builder(GameActivity.this)
					.setTitle(
							Strings.getString("exit_the_application_title"))
					.setMessage(
							Strings.getString("exit_the_application_message"))
					.setPositiveButton(
							Strings.getString("exit_the_application_yes"),
							positiveOnClick)
					.setNegativeButton(
							Strings.getString("exit_the_application_no"),
							cancelOnClick).create();

			return dialog;
		default:
			break;
		}
		return null;
	}

	// override the onPrepareDialog(int, Dialog) method.
	// Note that this will be called each time the dialog is opened, whereas the
	// onCreateDialog(int) method will only be called if the dialog is null.
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {

		AlertDialog alertDialog;

		switch (id) {
		case DIALOG_EXIT_THE_APPLICATION:
			// Removing the kept dialog makes the next showDialog build a fresh one through
			// onCreateDialog.
			removeDialog(id);

			alertDialog = new AlertDialog.Builder(GameActivity.this)
					.setTitle(
							Strings.getString("exit_the_application_title"))
					.setMessage(
							Strings.getString("exit_the_application_message"))
					.setPositiveButton(
							Strings.getString("exit_the_application_yes"),
							positiveOnClick)
					.setNegativeButton(
							Strings.getString("exit_the_application_no"),
							cancelOnClick).create();

			break;
		}
	}

	public void clickIndexScene(MotionEvent e) {
		if (mIndexScene != null && mCurrentScene == mIndexScene) {
			mIndexScene.click(e);
		}
	}

	public void flingIndexScene(int velocityX) {
		if (mIndexScene != null && mCurrentScene == mIndexScene) {
			mIndexScene.fling(velocityX);
		}
	}

	public void scrollIndexScene(float distanceX) {
		if (mIndexScene != null && mCurrentScene == mIndexScene) {
			mIndexScene.scroll(distanceX);
		}
	}

	/**
	 * Any exception, including one from a tutorial handler not yet created, yields false.
	 */
	public boolean hasNextStep() {
		boolean result = false;
		try {
			result = mTutorialHandler.hasNextStep();
		} catch (Exception e) {

		}
		return result;
	}

	public void parseNextStep() {
		mTutorialHandler.parseNextStep();
	}

	public void startTutorial(TutorialAnimationer animationer, String type) {
		// A new parser is made on each start so that stopTutorial reaches the one last started. A
		// failure to begin is only logged.
		mTutorialParser = new TutorialXmlParser(mTutorialHandler);
		try {
			mTutorialHandler.beginParser(type, R.xml.tutorials,
					GameActivity.this, animationer);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void stopTutorial() {
		if (mTutorialParser != null)
			mTutorialParser.stopParse();
	}

	public void toastMessage(String message, int second) {
		toastMessage = message;
		toastType = second;
		toastHandler.sendEmptyMessage(0);
	}

	/**
	 * submit score to server
	 */
	private class SubmitScoreTask extends
			AsyncTask<Integer, String, Integer> {

		@Override
		public void onPreExecute() {

		}

		@Override
		protected Integer doInBackground(Integer... datas) {
			return submitScoreInternal();
		}

		@Override
		protected void onProgressUpdate(String... msg) {
			super.onProgressUpdate(msg);
		}

		@Override
		protected void onPostExecute(Integer result) {
			if (mInitDialog != null && mInitDialog.isShowing()) {
				mInitDialog.dismiss();
			}

			if (result.intValue() == APICode.SUCCESS) {
				Toast.makeText(getBaseContext(), "Submit Score Success.",
						Toast.LENGTH_SHORT).show();
			} else {
				if (result.intValue() == APICode.NETWORK_UNREACHABLE) {
					Toast.makeText(
							getBaseContext(),
							"Submit Score Failed(Not Available Network)",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getBaseContext(), "Submit Score Failed.",
							Toast.LENGTH_SHORT).show();
				}
			}

			// The profile screen opens whatever the result, and the flag is cleared only after
			// that.
			Intent i = new Intent(GameActivity.this, GameCenterActivity.class);
			i.putExtra("classname", "com.doodlemobile.gamecenter.ProfileActivity");
			GameActivity.this.startActivity(i);
			isSubmitScore = false;
		}
	}

}
