// Stand-in for the Rokon 2D engine (com.stickycoding.rokon), which is not available here.
package com.stickycoding.rokon;

/**
 * A bitmap font: for each character of chars, five numbers of the table give its x, y, width and
 * height on the sheet and its width ratio.
 */
public class TFontTexture extends Texture {
	private final String chars;
	private final float[] table;

	public TFontTexture(String file, String chars, float[] table) {
		super(file, 0, 0);
		this.chars = chars;
		this.table = table;
		for (int i = 0; i + 3 < table.length; i += 5) {
			width = Math.max(width, (int) (table[i] + table[i + 2]));
			height = Math.max(height, (int) (table[i + 1] + table[i + 3]));
		}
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
