/*
 * A HorizontalScrollView with fading edges turned off that ignores all touch input.
 * onInterceptTouchEvent and onTouchEvent both return false, so a drag neither scrolls it nor is
 * taken from its children.
 */
package com.priribex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class LockableHorizontalScrollView extends HorizontalScrollView {

    public LockableHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        disableFadingEdges(context);
    }

    public LockableHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        disableFadingEdges(context);
    }

    void disableFadingEdges(Context context) {
        setHorizontalFadingEdgeEnabled(false);
        setVerticalFadingEdgeEnabled(false);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here leaves scrolling to calls from code, such as scrollTo.
        return false;
    }
}
