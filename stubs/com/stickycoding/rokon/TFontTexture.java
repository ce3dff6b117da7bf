// Stand-in for the Rokon 2D engine (com.stickycoding.rokon), which is not available here.
package com.stickycoding.rokon;

/**
 * A bitmap font, its sheet read from the assets under the graphics path: for each character of
 * chars, five numbers of the table give its x, y, width and height on the sheet and its width
 * ratio.
 */
public class TFontTexture extends Texture {
	private final String chars;
	private final float[] table;

	public TFontTexture(String file, String chars, float[] table) {
		super(file);
		this.chars = chars;
		this.table = table;
	}

	/** The width ratio of c; a character the font lacks is one font width. */
	public float getRatio(char c) {
		int i = chars.indexOf(c);
		if (i < 0 || i * 5 + 4 >= table.length) {
			return 1f;
		}
		return table[i * 5 + 4];
	}
}
