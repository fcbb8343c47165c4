package com.priribex.util;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Lets MyScrollView take a drag only while it runs more up and down than sideways; once a drag
 * goes sideways the view leaves it to its children until the finger is lifted.
 */
class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final MyScrollView scrollView;

    ScrollGestureListener(MyScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (scrollView.canIntercept) {
            if (Math.abs(distanceY) >= Math.abs(distanceX)) {
                return true;
            }
            scrollView.canIntercept = false;
        }
        return false;
    }
}
