// Stand-in for the Rokon 2D engine (com.stickycoding.rokon), which is not available here.
package com.stickycoding.rokon;

/**
 * A sprite with a label written in a bitmap font on it.
 */
public class ButtonSprite extends Sprite {
	protected float fontWidth, fontHeight, lineSpacing;
	protected TFontTexture font;
	protected String text = "";

	public ButtonSprite(float x, float y, float width, float height, float fontWidth,
			float fontHeight, float lineSpacing) {
		super(x, y, width, height);
		this.fontWidth = fontWidth;
		this.fontHeight = fontHeight;
		this.lineSpacing = lineSpacing;
	}

	public void setFont(TFontTexture font) {
		this.font = font;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
