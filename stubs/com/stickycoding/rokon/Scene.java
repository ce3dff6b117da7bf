// Stand-in for the Rokon 2D engine (com.stickycoding.rokon), which is not available here.
package com.stickycoding.rokon;

import com.stickycoding.rokon.background.Background;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/**
 * A scene holds its objects in layers. Each frame advances every object's movement, fade and
 * animation, then runs the game loop and the draw hooks. Nothing is rendered.
 */
public class Scene {
	private final ArrayList<ArrayList<DrawableObject>> layers = new ArrayList<ArrayList<DrawableObject>>();
	public CameraSystem mCamera = new CameraSystem();
	public Window window;
	public Background background;

	public Scene() {
		this(1, 100);
	}

	public Scene(int layerCount, int objectsPerLayer) {
		for (int i = 0; i < layerCount; i++) {
			layers.add(new ArrayList<DrawableObject>(objectsPerLayer));
		}
	}

	public Scene(int layerCount, int[] objectsPerLayer) {
		for (int i = 0; i < layerCount; i++) {
			layers.add(new ArrayList<DrawableObject>(objectsPerLayer[i]));
		}
	}

	/** Adding an object already in that layer does nothing; from elsewhere it moves here. */
	public void add(int layer, DrawableObject object) {
		if (object.scene == this && object.layer == layer) {
			return;
		}
		if (object.scene != null) {
			object.remove();
		}
		layers.get(layer).add(object);
		object.scene = this;
		object.layer = layer;
	}

	public void add(DrawableObject object) {
		add(0, object);
	}

	public void remove(DrawableObject object) {
		if (object.scene == this) {
			layers.get(object.layer).remove(object);
			object.scene = null;
		}
	}

	public void clearLayer(int layer) {
		for (DrawableObject object : layers.get(layer)) {
			object.scene = null;
		}
		layers.get(layer).clear();
	}

	/** The objects in a layer, in the order they were added. */
	public ArrayList<DrawableObject> getLayer(int layer) {
		return layers.get(layer);
	}

	public void setBackground(Background background) {
		this.background = background;
	}

	public void setCameraPosition(float x, float y) {
		mCamera.setPosition(x, y);
	}

	/** One frame: objects move on by the time elapsed, then the loop and the draw hooks run. */
	void frame(long elapsed) {
		for (ArrayList<DrawableObject> layer : layers) {
			for (DrawableObject object : new ArrayList<DrawableObject>(layer)) {
				object.update(elapsed);
			}
		}
		onGameLoop();
		onPreDraw(null);
		for (ArrayList<DrawableObject> layer : layers) {
			for (DrawableObject object : new ArrayList<DrawableObject>(layer)) {
				object.onDraw(null, mCamera);
			}
		}
		onPostDraw(null);
	}

	protected void onSetScene() {
	}

	public void onTouch(float x, float y, int action, int pointerCount, int pointerId) {
	}

	public void onFadeEnd(DrawableObject object) {
	}

	public void onAnimationEnd(DrawableObject object) {
	}

	public void onPreDraw(GL10 gl) {
	}

	public void onPostDraw(GL10 gl) {
	}

	public void onGameLoop() {
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onReady() {
	}

	public void onKeyDown(int keyCode) {
	}

	public void onKeyUp(int keyCode) {
	}
}
