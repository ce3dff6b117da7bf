package com.selvavio.candyfarm;

import com.stickycoding.rokon.Debug;
import com.stickycoding.rokon.Sprite;
import com.stickycoding.rokon.Texture;

/**
 * A sprite which displays a text texture
 */
public class RTextSprite extends Sprite {
protected int textLength = 0;
protected float characterWidth = width;
public String text = "";

public RTextSprite(float x, float y, float width, float height) {
    super(x, y, width, height);
}

/**
 * Gets the text displaying in the sprite
 * @return The text displayed in the sprite
 */
public String getText() {
    return text;
}

/**
 * Sets the text to display on the sprite
 * @param text The text to display
 */
public void setText(String text, int width, int height) {
    // Stores only the text and size; the texture is not created or changed here.
    this.text = text;
    this.width = width;
    this.height = height;    
}

@Override
public void setTexture(Texture texture) {
    // A non-RTextTexture is logged and ignored, and the current texture stays.
    if (!(texture instanceof RTextTexture)) Debug.error("Tried setting TextSprite to non-TextTexture");
    else super.setTexture(texture);
}

}
