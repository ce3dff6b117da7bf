/*
 * A live wallpaper that draws a scaled background and four candy sprites in a timed three-phase
 * loop. The engine decodes all the images in its constructor. onSurfaceChanged then picks a pixel
 * layout from the screen height and scales the background to the surface. drawFrame repaints and,
 * while the wallpaper is visible, reposts itself on the shared Handler every 40 ms. Phase 0 shows
 * all four sprites at rest for 2000 ms, phase 1 slides the two "start" sprites over 4000 ms, and
 * phase 2 shows only the background for 1000 ms.
 */
package com.selvavio.candyfarm;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.selvavio.candyfarm.object.World;

public class CubeWallpaper1 extends WallpaperService {
	/**
	 * Runs the engine's redraw Runnable; the engine removes pending posts when it is hidden or
	 * destroyed.
	 */
	private final Handler mHandler = new Handler(); 
	Bitmap bitmap = null;
	
	/**
	 * Set in onSurfaceChanged to one of the DISPLAY_* values below, and used to pick the sprite
	 * layout.
	 */
	public int mDisplayMode;
	public final int DISPLAY_HDPI = 1;
	public final int DISPLAY_MDPI = 2;
	public final int DISPLAY_HHDPI = 3;
	
	@Override
	public void onCreate() {
		super.onCreate();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public Engine onCreateEngine() {
		return new CubeEngine();
	}
	
	/**
	 * Holds the per-surface drawing state. The phase timer beginTime and animationIndex advance
	 * only inside drawFrame.
	 */
	class CubeEngine extends Engine {
		private final Paint mPaint = new Paint();
		private float mOffset;
		/**
		 * A value of -1 means no finger is moving; onTouchEvent updates these on ACTION_MOVE only.
		 */
		private float mTouchX = -1;
		private float mTouchY = -1;
		private float mCenterX;
		private float mCenterY;
		private boolean mVisible;
		private Bitmap bmp;
		private Bitmap tBmp;
		
		World mWorld = new World();
		
		private Bitmap candy_start_green;
		private Bitmap candy_stop_green;
		private Bitmap candy_start_yellow;
		private Bitmap candy_stop_yellow;
		
		/**
		 * The active layout, copied from one of the per-density sets. green_height is the y of
		 * both green sprites, green_width2 is the x of the start green sprite, yellow_width is the
		 * x of the other three, and yellow_height1 and yellow_height2 are the y of the start and
		 * stop yellow sprites.
		 */
		int green_height = 0;
		int green_width1 = 0;
		int green_width2 = 0;
		int yellow_width = 0;
		int yellow_height1 = 0;
		int yellow_height2 = 0;
		
		/**
		 * Pixel offsets for 854-high surfaces. This mode reuses hdpi_len as its slide distance.
		 */
		int hhdpi_green_width2 = 16;
		int hhdpi_green_height = 555;
		int hhdpi_yellow_width = 290;
		int hhdpi_yellow_height1 = 477;
		int hhdpi_yellow_height2 = 194;
		
		int hdpi_green_width2 = 16;
		int hdpi_green_height = 520;
		int hdpi_yellow_width = 290;
		int hdpi_yellow_height1 = 447;
		int hdpi_yellow_height2 = 184;
		
		int mdpi_green_width2 = 11;
		int mdpi_green_height = 306;
		int mdpi_yellow_width = 190;
		int mdpi_yellow_height1 = 268;
		int mdpi_yellow_height2 = 105;
		
		/**
		 * len is how many pixels the start sprites travel during phase 1.
		 */
		int hdpi_len = 270;
		int mdpi_len = 163;
		int len = 0;
		
		private long mStartTime;
		/**
		 * Phase lengths in milliseconds, indexed by animationIndex (0, 1, 2).
		 */
		long[] animationTime = {2000, 4000, 1000}; 
		int animationIndex = 0;
		
		/**
		 * The wall-clock start of the current phase, reset on every surface change and every phase
		 * change.
		 */
		long beginTime = 0;
		
		CubeEngine() {

			final Paint paint = mPaint;
			paint.setColor(0xffffffff);
			paint.setAntiAlias(true);
			paint.setStrokeWidth(2);
			paint.setStrokeCap(Paint.Cap.ROUND);
			paint.setStyle(Paint.Style.STROKE);

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inDither = true;

			//-- bg
			if(tBmp!=null && !tBmp.isRecycled())
				tBmp.recycle();
			// Each decode runs only after the one before it succeeded, so mStartTime is set only
			// when all five images have loaded.
			tBmp=BitmapFactory.decodeResource(getResources(),
					R.drawable.candy, options);
			if(tBmp!=null)
			{
				if(candy_start_green!=null && !candy_start_green.isRecycled())
					candy_start_green.recycle();
				candy_start_green=BitmapFactory.decodeResource(getResources(),
						R.drawable.candy_start_green, options);
				if(candy_start_green!=null)
				{
					if(candy_stop_green!=null && !candy_stop_green.isRecycled())
						candy_stop_green.recycle();
					candy_stop_green=BitmapFactory.decodeResource(getResources(),
							R.drawable.candy_stop_green, options);
					if(candy_stop_green!=null)
					{
						if(candy_start_yellow!=null && !candy_start_yellow.isRecycled())
							candy_start_yellow.recycle();
						candy_start_yellow=BitmapFactory.decodeResource(getResources(),
								R.drawable.candy_start_yellow, options);
						if(candy_start_yellow!=null)
						{
							if(candy_stop_yellow!=null && !candy_stop_yellow.isRecycled())
								candy_stop_yellow.recycle();
							candy_stop_yellow=BitmapFactory.decodeResource(getResources(),
									R.drawable.candy_stop_yellow, options);
							if(candy_stop_yellow!=null)
								mStartTime = SystemClock.elapsedRealtime();
						}
					}
				}
			}
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);

			setTouchEventsEnabled(true);
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			mHandler.removeCallbacks(mDrawCube);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			mVisible = visible;
			if (visible) {
				drawFrame();
			} else {
				mHandler.removeCallbacks(mDrawCube);
			}
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			
			// Picks a layout from the exact height in pixels: 480 gives MDPI, 800 gives HDPI, 854
			// gives HHDPI, taller gives HDPI, and any other height below 854 gives MDPI. For
			// example, 720 falls to MDPI and 1280 to HDPI.
			if(Math.abs(height-480)<1)
			{
				mDisplayMode = DISPLAY_MDPI;
			}
			else if(Math.abs(height-800)<1)
			{
				mDisplayMode = DISPLAY_HDPI;
			}
			else if(Math.abs(height-854)<1)
			{
				mDisplayMode = DISPLAY_HHDPI;
			}
			else if(height>854){
				mDisplayMode = DISPLAY_HDPI;
			}
			else{
				mDisplayMode = DISPLAY_MDPI;
			}
			
			// Frees the previous scaled background before a new one replaces it.
			if(bmp!=null && !bmp.isRecycled())
				bmp.recycle();
			
			Log.w("livewallpaper CubeWallPaper","onSurfacechanged: "+width+" "+height);
			// Stretches the background to exactly fill the surface, ignoring aspect ratio, with no
			// filtering.
			bmp=Bitmap.createScaledBitmap(tBmp, width, height, false);
			
			if(bmp!=null)
			{
				// Restarts the timing of the current phase; animationIndex itself is kept.
				beginTime = System.currentTimeMillis();
				
				if(mDisplayMode==DISPLAY_HDPI)
				{
					len = hdpi_len;
					green_height = hdpi_green_height;
					yellow_width = hdpi_yellow_width;
					yellow_height1 = hdpi_yellow_height1;
					yellow_height2 = hdpi_yellow_height2;
					
					green_width2 = hdpi_green_width2;
				}
				else if(mDisplayMode==DISPLAY_MDPI)
				{
					len = mdpi_len;
					green_height = mdpi_green_height;
					yellow_width = mdpi_yellow_width;
					yellow_height1 = mdpi_yellow_height1;
					yellow_height2 = mdpi_yellow_height2;
					
					green_width2 = mdpi_green_width2;
				}
				else
				{
					// HHDPI layout.
					len = hdpi_len;
					green_height = hhdpi_green_height;
					yellow_width = hhdpi_yellow_width;
					yellow_height1 = hhdpi_yellow_height1;
					yellow_height2 = hhdpi_yellow_height2;
					
					green_width2 = hhdpi_green_width2;
				}
				
				drawFrame();
			}
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder holder) {
			super.onSurfaceDestroyed(holder);
			// Clearing mVisible stops drawFrame from scheduling another redraw.
			mVisible = false;
			mHandler.removeCallbacks(mDrawCube);
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
			mOffset = xOffset;
			// Redraws at once when the home screen scrolls.
			drawFrame();
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			// Only ACTION_MOVE keeps a position; any other action clears it to -1.
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				mTouchX = event.getX();
				mTouchY = event.getY();
			} else {
				mTouchX = -1;
				mTouchY = -1;
			}
			super.onTouchEvent(event);
		}

		void drawFrame() {
			final SurfaceHolder holder = getSurfaceHolder();

			Canvas c = null;
			try {
				c = holder.lockCanvas();
				if (c != null) {
					c.save();

					long now = SystemClock.elapsedRealtime();
					
					// Phase timing uses wall-clock time because beginTime is taken from
					// System.currentTimeMillis.
					now = System.currentTimeMillis();
					if(bmp!=null)//
						c.drawBitmap(bmp, new Matrix(), mPaint);
					long timeDif = now - beginTime;
					// When the current phase has run longer than its length, this frame draws the
					// transition state, moves to the next phase and restarts the timer.
					if(timeDif > animationTime[animationIndex])
					{
						// Leaving phase 2 goes back to phase 0 and draws all four sprites at rest.
						if(animationIndex == 2){
							
							animationIndex = 0;
						
							Matrix matrix = new Matrix();
							matrix.setTranslate(green_width2, green_height);
							c.drawBitmap(candy_start_green, matrix,mPaint);
							matrix.reset();
							matrix.setTranslate(yellow_width, green_height);
							c.drawBitmap(candy_stop_green, matrix,mPaint);
							matrix.reset();
							matrix.setTranslate(yellow_width, yellow_height1);
							c.drawBitmap(candy_start_yellow, matrix,mPaint);
							matrix.reset();
							matrix.setTranslate(yellow_width, yellow_height2);
							c.drawBitmap(candy_stop_yellow, matrix,mPaint);
							matrix.reset();
							
						}else if(animationIndex == 1){
							// Leaving phase 1 draws only the two stop sprites.
							animationIndex = 2;
							
							Matrix matrix = new Matrix();
							matrix.setTranslate(yellow_width, green_height);
							c.drawBitmap(candy_stop_green, matrix,mPaint);
							matrix.reset();
							matrix.setTranslate(yellow_width, yellow_height2);
							c.drawBitmap(candy_stop_yellow, matrix,mPaint);
							matrix.reset();
						}
						else{
							// Leaving phase 0 also draws only the two stop sprites.
							animationIndex = 1;
							
							Matrix matrix = new Matrix();
							matrix.setTranslate(yellow_width, green_height);
							c.drawBitmap(candy_stop_green, matrix,mPaint);
							matrix.reset();
							matrix.setTranslate(yellow_width, yellow_height2);
							c.drawBitmap(candy_stop_yellow, matrix,mPaint);
							matrix.reset();
						}
						beginTime = System.currentTimeMillis();
					}
					else{
						if(animationIndex == 1){
	
							// Progress through phase 1, scaled to len. For example, HDPI with len
							// 270 at 1000 ms gives 1000/4000×270 = 67.5, truncated to 67. The
							// start green sprite moves right from x 16 to 83, and the start yellow
							// sprite moves up from y 447 to 380.
							long x = (long)(((float)timeDif/(float)animationTime[animationIndex])*len);
							
							Matrix matrix0 = new Matrix();
							matrix0.setTranslate(green_width2+x, green_height);
							c.drawBitmap(candy_start_green, matrix0, mPaint);
							matrix0.reset();
							matrix0.setTranslate(yellow_width, yellow_height1-x);
							c.drawBitmap(candy_start_yellow, matrix0, mPaint);
							matrix0.reset();
							matrix0.setTranslate(yellow_width, green_height);
							c.drawBitmap(candy_stop_green, matrix0, mPaint);
							matrix0.reset();
							matrix0.setTranslate(yellow_width, yellow_height2);
							c.drawBitmap(candy_stop_yellow, matrix0, mPaint);
							matrix0.reset();
							
						}else if(animationIndex == 2){
							
						}else{
							// Phase 0: all four sprites at their rest positions.
							Matrix matrix0 = new Matrix();
							matrix0.setTranslate(green_width2,green_height);
							c.drawBitmap(candy_start_green, matrix0, mPaint);
							matrix0.reset();
							matrix0.setTranslate(yellow_width, green_height);
							c.drawBitmap(candy_stop_green, matrix0, mPaint);
							matrix0.reset();
							matrix0.setTranslate(yellow_width, yellow_height1);
							c.drawBitmap(candy_start_yellow, matrix0, mPaint);
							matrix0.reset();
							matrix0.setTranslate(yellow_width, yellow_height2);
							c.drawBitmap(candy_stop_yellow, matrix0, mPaint);
							matrix0.reset();
						}
					}
					
					c.restore();
				}
			} finally {
				// Posting in finally releases the canvas even if drawing throws.
				if (c != null)
					holder.unlockCanvasAndPost(c);
			}

			// Reschedule the next redraw
			mHandler.removeCallbacks(mDrawCube);
			if (mVisible) {
				mHandler.postDelayed(mDrawCube, 1000 / 25);
			}
		}

		/**
		 * Draws a stroked circle of radius 80 at the last move point, and nothing while the
		 * coordinates are -1.
		 */
		void drawTouchPoint(Canvas c) {
			if (mTouchX >=0 && mTouchY >= 0) {
				c.drawCircle(mTouchX, mTouchY, 80, mPaint);
			}
		}

		/**
		 * Posted on mHandler; each run draws one frame, which reposts this Runnable while visible.
		 */
		private final Runnable mDrawCube = new Runnable() {
			public void run() {
				drawFrame();
			}
		};
	}
}
