/*
 * Drives the live wallpaper's CubeEngine against a 320 by 480 bitmap instead of a real surface and
 * checks what it draws and when. BitmapHolder hands out a canvas over its single bitmap and counts
 * posted frames. An anonymous engine subclass returns that holder as its surface holder. A Player
 * is created so the main looper can be advanced by set amounts of time, which moves the engine
 * through its animation phases and shows whether drawing continues while hidden.
 */
package com.selvavio.candyfarm;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CubeWallpaper1Test {

	/** A surface of the test's own: each frame is drawn onto one bitmap. */
	private static class BitmapHolder implements SurfaceHolder {
		final Bitmap bitmap;
		/**
		 * Incremented on each post, so the test can tell whether frames keep coming.
		 */
		int frames;

		BitmapHolder(int width, int height) {
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		}

		public Canvas lockCanvas() {
			// Every lock returns a canvas on the same bitmap, so the pixels of the last posted
			// frame stay readable.
			return new Canvas(bitmap);
		}

		public Canvas lockCanvas(Rect dirty) {
			// The dirty rectangle is ignored; the whole bitmap is handed out.
			return lockCanvas();
		}

		public void unlockCanvasAndPost(Canvas canvas) {
			frames++;
		}

		public void addCallback(Callback callback) {
		}

		public void removeCallback(Callback callback) {
		}

		public boolean isCreating() {
			return false;
		}

		public void setType(int type) {
		}

		public void setFixedSize(int width, int height) {
		}

		public void setSizeFromLayout() {
		}

		public void setFormat(int format) {
		}

		public void setKeepScreenOn(boolean screenOn) {
		}

		public Rect getSurfaceFrame() {
			return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		}

		public Surface getSurface() {
			return null;
		}
	}

	private static int rgb(int pixel) {
		// Masks off alpha so that pixels compare as 0xRRGGBB.
		return pixel & 0xffffff;
	}

	@Test
	public void theWallpaperDrawsItsPhasesWhileVisible() {
		Player player = new Player();
		CubeWallpaper1 service = Robolectric.setupService(CubeWallpaper1.class);
		final BitmapHolder holder = new BitmapHolder(320, 480);
		// Overriding getSurfaceHolder makes the engine draw into the test bitmap.
		CubeWallpaper1.CubeEngine engine = service.new CubeEngine() {
			@Override
			public SurfaceHolder getSurfaceHolder() {
				return holder;
			}
		};
		// A 320 by 480 surface selects mdpi, and a frame is drawn here before the engine is made
		// visible.
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 320, 480);
		assertEquals(service.DISPLAY_MDPI, service.mDisplayMode);
		// The background placeholder fills the surface; the green start candy rests at its place.
		assertEquals(0xfce4ec, rgb(holder.bitmap.getPixel(5, 5)));
		assertEquals(0x2e7d32, rgb(holder.bitmap.getPixel(engine.green_width2 + 24,
				engine.green_height + 24)));

		engine.onVisibilityChanged(true);
		// After 2100 ms of visible time, phase 1 has begun.
		player.idle(2100);
		assertEquals(1, engine.animationIndex);
		player.idle(2000);
		// Halfway through phase 1 the green start candy has moved right by half its way.
		int x = engine.green_width2 + engine.len / 2 + 24;
		assertEquals(0x2e7d32, rgb(holder.bitmap.getPixel(x, engine.green_height + 24)));
		player.idle(2100);
		assertEquals(2, engine.animationIndex);
		// One second after phase 2, the index wraps back to 0.
		player.idle(1000);
		assertEquals(0, engine.animationIndex);

		engine.onVisibilityChanged(false);
		int frames = holder.frames;
		player.idle(1000);
		// While hidden, the engine posts no frames.
		assertEquals(frames, holder.frames);

		// A 480 by 800 surface switches the service to hdpi.
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 480, 800);
		assertEquals(service.DISPLAY_HDPI, service.mDisplayMode);
	}
}
