/*
 * Feeds every touch event to a GestureDetector. Its fling callback checks direction, distance and
 * speed, then calls one of two overridable hooks. Subclasses override onSwipeLeft or onSwipeRight,
 * and an instance is set as a view's touch listener.
 */
package com.sybebex.projects.sbstipodecambio.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that turns a horizontal fling into onSwipeLeft or onSwipeRight; callers override
 * the one they need.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

    /**
     * Minimum horizontal travel, in pixels, between the down event and the last move.
     */
    private static final int SWIPE_DISTANCE = 100;
    /**
     * Minimum horizontal speed, in pixels per second as GestureDetector reports velocity.
     */
    private static final int SWIPE_VELOCITY = 100;

    private final GestureDetector gestureDetector;

    public OnSwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A fling is only reported when the gesture's down event was taken.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The start event can be missing when the detector did not see the down, and then
                // no distance can be measured.
                if (e1 == null) {
                    return false;
                }
                float diffX = e2.getX() - e1.getX();
                float diffY = e2.getY() - e1.getY();
                // Example: dx 150, dy 40 and vx 800 count as a swipe. dx 150 with dy 200 is mostly
                // vertical and is ignored. dx 80 is too short.
                if (Math.abs(diffX) <= Math.abs(diffY) || Math.abs(diffX) < SWIPE_DISTANCE
                        || Math.abs(velocityX) < SWIPE_VELOCITY) {
                    return false;
                }
                if (diffX > 0) {
                    onSwipeRight();
                } else {
                    onSwipeLeft();
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning the detector's answer decides whether the view consumes the event. Because
        // onDown returns true, the view keeps receiving the rest of the gesture.
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Called on a right-to-left fling; a hook for subclasses, nothing happens here.
     */
    public void onSwipeLeft() {
    }

    /**
     * Called on a left-to-right fling; a hook for subclasses, nothing happens here.
     */
    public void onSwipeRight() {
    }
}
