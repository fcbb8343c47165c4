/*
 * ScrollView that, besides its own intercept rule, passes events to a GestureDetector; it
 * intercepts only when both agree, and re-arms canIntercept on each finger lift.
 */
package com.priribex.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    private GestureDetector gestureDetector;
    boolean canIntercept;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new ScrollGestureListener(this));
        canIntercept= true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(ev.getAction() == MotionEvent.ACTION_UP){
            canIntercept = true;
        }
        // Because of short-circuit &&, the gesture detector sees an event only when ScrollView
        // itself would intercept it.
        return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
    }
}
