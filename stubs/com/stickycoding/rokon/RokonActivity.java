// Stand-in for the Rokon 2D engine (com.stickycoding.rokon), which is not available here.
package com.stickycoding.rokon;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

/**
 * The engine's activity: it keeps the game size and the current scene, hands touches and keys to
 * the scene and, while resumed, runs a frame loop on the main thread. Nothing is rendered.
 */
public class RokonActivity extends Activity {
	private static final long FRAME_MS = 16;
	private static int gameWidth, gameHeight;
	private static String graphicsPath = "";

	private RelativeLayout mInterface;
	private Scene mScene;
	private boolean mLoaded, mRunning;
	private long mLastFrame;
	private final Handler mFrameHandler = new Handler(Looper.getMainLooper());

	protected String toastMessage;
	protected int toastType;
	protected final Handler toastHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				Toast.makeText(RokonActivity.this, toastMessage, toastType).show();
			}
		}
	};

	private final Runnable mFrame = new Runnable() {
		public void run() {
			if (!mRunning) {
				return;
			}
			if (!mLoaded) {
				mLoaded = true;
				onLoadComplete();
			}
			long now = SystemClock.uptimeMillis();
			if (mScene != null) {
				mScene.frame(now - mLastFrame);
			}
			mLastFrame = now;
			mFrameHandler.postDelayed(this, FRAME_MS);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Rokon.currentActivity = this;
		onCreate();
	}

	/** The game's own set-up hook. */
	public void onCreate() {
	}

	/** Called once, on the first frame after the activity is resumed. */
	public void onLoadComplete() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		Rokon.currentActivity = this;
		mRunning = true;
		mLastFrame = SystemClock.uptimeMillis();
		mFrameHandler.removeCallbacks(mFrame);
		// As on a device, the first frame comes after the messages already waiting.
		mFrameHandler.postDelayed(mFrame, FRAME_MS);
		if (mScene != null) {
			mScene.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		mRunning = false;
		mFrameHandler.removeCallbacks(mFrame);
		if (mScene != null) {
			mScene.onPause();
		}
	}

	public void forceFullscreen() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	public void forcePortrait() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	public void setDrawPriority(int priority) {
	}

	public void setGraphicsPath(String path) {
		graphicsPath = path;
	}

	public static String getGraphicsPath() {
		return graphicsPath;
	}

	public void setGameSize(int width, int height) {
		gameWidth = width;
		gameHeight = height;
	}

	public static int getGameWidth() {
		return gameWidth;
	}

	public static int getGameHeight() {
		return gameHeight;
	}

	public void createEngine(boolean interfaceLayer) {
		mInterface = new RelativeLayout(this);
		setContentView(mInterface);
	}

	public RelativeLayout getInterface() {
		return mInterface;
	}

	public void setScene(Scene scene) {
		mScene = scene;
		scene.onSetScene();
		scene.onReady();
	}

	public Scene getScene() {
		return mScene;
	}

	public void dispose() {
		mRunning = false;
		mFrameHandler.removeCallbacks(mFrame);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mScene != null) {
			// The engine fills the screen: touches are scaled from the view's pixels to game units.
			int viewWidth = mInterface != null && mInterface.getWidth() > 0 ? mInterface.getWidth()
					: getResources().getDisplayMetrics().widthPixels;
			int viewHeight = mInterface != null && mInterface.getHeight() > 0 ? mInterface
					.getHeight() : getResources().getDisplayMetrics().heightPixels;
			float x = event.getX() * gameWidth / viewWidth;
			float y = event.getY() * gameHeight / viewHeight;
			mScene.onTouch(x, y, event.getActionMasked(), event.getPointerCount(),
					event.getPointerId(event.getActionIndex()));
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (mScene != null) {
			mScene.onKeyDown(keyCode);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (mScene != null) {
			mScene.onKeyUp(keyCode);
		}
		return super.onKeyUp(keyCode, event);
	}
}
