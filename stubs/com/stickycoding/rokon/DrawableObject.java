// Stand-in for the Rokon 2D engine (com.stickycoding.rokon), which is not available here.
package com.stickycoding.rokon;

import javax.microedition.khronos.opengles.GL10;

/**
 * An object placed in a scene. It keeps the place, size, rotation, colour and texture the game
 * reads back, and moves, fades and animates frame by frame. Nothing is drawn.
 */
public class DrawableObject {
	public float x, y;
	protected float width, height;
	protected float rotation, rotationPivotX, rotationPivotY;
	protected float alpha = 1, red = 1, green = 1, blue = 1;
	protected Texture texture;
	protected int textureTile;
	protected boolean cameraRelative = true, onScreen = true;
	public boolean animated, isFading;

	Scene scene;
	int layer;

	private float moveFromX, moveFromY, moveToX, moveToY;
	private long moveTime, moveElapsed;
	private boolean moving;

	private float fadeFrom, fadeTo;
	private long fadeTime, fadeElapsed;

	private int[] animationTiles;
	private long animationFrameTime, animationElapsed;
	private int animationLoops;
	private boolean animationReturn;

	public DrawableObject(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

	public void setXY(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void moveY(float dy) {
		y += dy;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public float getRotation() {
		return rotation;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	/** Rotation about a pivot given relative to the object's top left corner. */
	public void setRotation(float rotation, float pivotX, float pivotY) {
		this.rotation = rotation;
		rotationPivotX = pivotX;
		rotationPivotY = pivotY;
	}

	public void rotate(float angle) {
		rotation += angle;
	}

	public float getAlpha() {
		return alpha;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	public void setRGB(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public Texture getTexture() {
		return texture;
	}

	public void setTexture(Texture texture) {
		this.texture = texture;
		textureTile = 0;
	}

	public void setTextureTile(Texture texture, int tile) {
		this.texture = texture;
		textureTile = tile;
	}

	public void setCameraRelative(boolean cameraRelative) {
		this.cameraRelative = cameraRelative;
	}

	public void setOnScreen(boolean onScreen) {
		this.onScreen = onScreen;
	}

	public boolean isAdded() {
		return scene != null;
	}

	public void remove() {
		if (scene != null) {
			scene.remove(this);
		}
	}

	/** Moves in a straight line to x, y over time ms. */
	public void moveTo(float x, float y, long time) {
		moveFromX = this.x;
		moveFromY = this.y;
		moveToX = x;
		moveToY = y;
		moveTime = Math.max(time, 1);
		moveElapsed = 0;
		moving = true;
	}

	public void fade(float from, float to, int time, int type) {
		alpha = from;
		fadeFrom = from;
		fadeTo = to;
		fadeTime = Math.max(time, 1);
		fadeElapsed = 0;
		isFading = true;
	}

	/** Fades from the present alpha. */
	public void fade(float to, int time, int type) {
		fade(alpha, to, time, type);
	}

	public void fade(float to, int time) {
		fade(alpha, to, time, 0);
	}

	/** Shows the tiles from startTile to endTile, each for frameTime ms, loops times. */
	public void animate(int startTile, int endTile, long frameTime, int loops, boolean returnToStart) {
		int[] tiles = new int[endTile - startTile + 1];
		for (int i = 0; i < tiles.length; i++) {
			tiles[i] = startTile + i;
		}
		animate(tiles, frameTime, loops, returnToStart);
	}

	public void animate(int[] tiles, long frameTime, int loops, boolean returnToStart) {
		animationTiles = tiles;
		animationFrameTime = Math.max(frameTime, 1);
		animationLoops = loops;
		animationReturn = returnToStart;
		animationElapsed = 0;
		textureTile = tiles[0];
		animated = true;
	}

	/** Advances the movement, fade and animation by elapsed ms. */
	void update(long elapsed) {
		if (moving) {
			moveElapsed += elapsed;
			float part = Math.min(1f, moveElapsed / (float) moveTime);
			x = moveFromX + (moveToX - moveFromX) * part;
			y = moveFromY + (moveToY - moveFromY) * part;
			moving = part < 1f;
		}
		if (isFading) {
			fadeElapsed += elapsed;
			float part = Math.min(1f, fadeElapsed / (float) fadeTime);
			alpha = fadeFrom + (fadeTo - fadeFrom) * part;
			if (part >= 1f) {
				isFading = false;
				if (scene != null) {
					scene.onFadeEnd(this);
				}
			}
		}
		if (animated) {
			animationElapsed += elapsed;
			int frame = (int) (animationElapsed / animationFrameTime);
			if (frame >= animationTiles.length * animationLoops) {
				animated = false;
				textureTile = animationTiles[animationReturn ? 0 : animationTiles.length - 1];
				if (scene != null) {
					scene.onAnimationEnd(this);
				}
			} else {
				textureTile = animationTiles[frame % animationTiles.length];
			}
		}
	}

	public void onDraw(GL10 gl, CameraSystem camera) {
	}
}
