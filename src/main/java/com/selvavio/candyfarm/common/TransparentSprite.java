/*
 * Sprite that defers texture swaps: changeTexture queues a texture, and onDraw applies it once the
 * sprite is neither animating nor fading.
 */
package com.selvavio.candyfarm.common;

import com.stickycoding.rokon.CameraSystem;
import com.stickycoding.rokon.Sprite;
import com.stickycoding.rokon.Texture;

import javax.microedition.khronos.opengles.GL10;

/**
 * 增加材质变化延迟效果的功能
 */
public class TransparentSprite extends Sprite {

	private Texture nextTexture;
	
	public TransparentSprite(float x, float y, float width, float height) {
		super(x, y, width, height);
	}
	
	public void changeTexture(Texture texture) {
		nextTexture = texture;
	}
	
	@Override
	public void onDraw(GL10 gl, CameraSystem camera) {
		// 只切换材质，不绘制自身
		if (nextTexture != null) {
			// While either holds, the texture stays queued and is retried on the next draw; a
			// newer changeTexture replaces it.
			if (!this.animated && !isFading) {
				this.setTexture(nextTexture);
				nextTexture = null;
			}
		}
	}
	
}
