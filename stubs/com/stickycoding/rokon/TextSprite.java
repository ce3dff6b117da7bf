// Stand-in for the Rokon 2D engine (com.stickycoding.rokon), which is not available here.
package com.stickycoding.rokon;

/**
 * A sprite that shows text in a bitmap font. Each glyph is the font width times its width ratio
 * in the font's table; lines wrap at the line width, when one is given.
 */
public class TextSprite extends Sprite {
	protected float fontWidth, fontHeight, lineWidth, lineSpacing;
	protected String text = "";

	public TextSprite(float x, float y, float fontWidth, float fontHeight) {
		this(x, y, fontWidth, fontHeight, 0, 0);
	}

	public TextSprite(float x, float y, float fontWidth, float fontHeight, float lineWidth,
			float lineSpacing) {
		super(x, y, 0, fontHeight);
		this.fontWidth = fontWidth;
		this.fontHeight = fontHeight;
		this.lineWidth = lineWidth;
		this.lineSpacing = lineSpacing;
	}

	public void setTexture(TFontTexture texture) {
		super.setTexture(texture);
		measure();
	}

	public void setText(String text) {
		this.text = text == null ? "" : text;
		measure();
	}

	public String getText() {
		return text;
	}

	/** Sets width and height to the text's extent. */
	protected void measure() {
		float widest = 0, line = 0;
		int lines = 1;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\n') {
				lines++;
				line = 0;
				continue;
			}
			float glyph = fontWidth;
			if (texture instanceof TFontTexture) {
				glyph *= ((TFontTexture) texture).getRatio(c);
			}
			if (lineWidth > 0 && line > 0 && line + glyph > lineWidth) {
				lines++;
				line = 0;
			}
			line += glyph;
			widest = Math.max(widest, line);
		}
		width = widest;
		height = lines * fontHeight + (lines - 1) * lineSpacing;
	}
}
