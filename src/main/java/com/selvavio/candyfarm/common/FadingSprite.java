/*
 * Sprite that starts a fade after a delay: fadeDelay stores target alpha, fade time, delay and the
 * current uptime, and onDraw starts the fade on the first frame past the delay.
 */
package com.selvavio.candyfarm.common;

import android.os.SystemClock;

import com.stickycoding.rokon.CameraSystem;
import com.stickycoding.rokon.Sprite;

import javax.microedition.khronos.opengles.GL10;

/**
 * 增加淡入淡出延迟效果的功能
 */
public class FadingSprite extends Sprite {

	private int saved_fade_to_alpha;
	private int saved_fade_time;
	private int delay;
	private long start;
	
	public FadingSprite(float x, float y, float width, float height) {
		super(x, y, width, height);
	}
	
	public void fadeDelay(int toAlpha, int fadeTime, int delay) {
		saved_fade_to_alpha = toAlpha;
		saved_fade_time = fadeTime;
		this.delay = delay;
		this.start = SystemClock.uptimeMillis();
	}
	
	@Override
	public void onDraw(GL10 gl, CameraSystem camera) {
		// start is 0 when nothing is pending; with delay 300 and frames every 16 ms, the fade
		// starts at the 304 ms frame.
		if (start != 0 && (SystemClock.uptimeMillis() - start) > this.delay) {
			fade(saved_fade_to_alpha, saved_fade_time);
			start = 0;
			delay = 0;
		}
		
		super.onDraw(gl, camera);
	}
	
}
