// Stand-in for the Rokon 2D engine (com.stickycoding.rokon), which is not available here.
package com.stickycoding.rokon;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * An image the game draws. A texture from a file takes its size from the image in the assets,
 * under the activity's graphics path. Unless given, a texture is one tile.
 */
public class Texture {
	protected int width, height;
	protected int columns = 1, rows = 1;
	public final String file;

	public Texture(String file) {
		this(file, RokonActivity.getGraphicsPath() + file);
	}

	/** A texture whose size is that of the image at path in the assets. */
	protected Texture(String file, String path) {
		this.file = file;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try {
			InputStream in = Rokon.getActivity().getAssets().open(path);
			try {
				BitmapFactory.decodeStream(in, null, options);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new IllegalStateException("No texture file " + path, e);
		}
		width = options.outWidth;
		height = options.outHeight;
	}

	protected Texture(String file, int width, int height) {
		this.file = file;
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public int getTileWidth() {
		return width / columns;
	}

	public int getTileHeight() {
		return height / rows;
	}
}
