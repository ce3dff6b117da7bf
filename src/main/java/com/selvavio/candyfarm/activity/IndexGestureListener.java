/*
 * Converts touch gestures on the index screen into GameActivity calls: each scroll passes its
 * horizontal distance to scrollIndexScene, and a fling that stays within 85 px vertically and
 * beats 85 in both horizontal travel and horizontal velocity moves the scene one step through
 * flingIndexScene.
 */
package com.selvavio.candyfarm.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class IndexGestureListener implements GestureDetector.OnGestureListener {

    private static final int SWIPE_MIN_DISTANCE = 85;
    private static final int SWIPE_MAX_OFF_PATH = 85;
    private static final int SWIPE_THRESHOLD_VELOCITY = 85;
    
    private static final boolean DEBUG =false;

    GameActivity activity;

    public IndexGestureListener(GameActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                 float velocityY) {
         // Example: a fling from y 100 to y 200 drifts 100, over 85, so it is rejected however far
         // it went sideways.
         if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
             return false;
         // right to left swipe
         if(e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
             // Example: x 400 to x 250 is 150 to the left, over 85, so the scene advances by 1.
             activity.flingIndexScene(1);
         }  else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
             activity.flingIndexScene(-1);
         }
         return true;
     }

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// distanceX is the change since the previous scroll callback, not since the touch began.
		activity.scrollIndexScene(distanceX);
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

}
