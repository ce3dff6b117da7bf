package com.selvavio.candyfarm;

import android.graphics.Bitmap;

import com.stickycoding.rokon.Texture;

/**
 * A texture holding text drawn into a bitmap by RFont
 */
public class RTextTexture extends Texture {
	public Bitmap bitmap;

	public RTextTexture(Bitmap bitmap) {
		super(null, bitmap.getWidth(), bitmap.getHeight());
		this.bitmap = bitmap;
	}
}
