/*
 * List view that picks the pressed-row selector drawable on each touch-down, based on where the
 * touched row sits: top, bottom, middle, or single when the list has one row. The selector can
 * then follow a grouped shape. The event then goes on unchanged to ListView's own interception.
 */
package com.priribex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.ListView;

import com.priribex.R;

public class MyRoundCornerListView extends ListView {

    public MyRoundCornerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRoundCornerListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int x = (int) ev.getX();
                int y = (int) ev.getY();
                int itemPosition = pointToPosition(x, y);
                // A touch outside every row leaves the selector chosen last time in place.
                if (itemPosition != AdapterView.INVALID_POSITION) {
                    if (itemPosition == 0) {
                        // Row 0 is also the last row only when the adapter reports one item. For
                        // example, a count of 1 picks the single selector and a count of 3 picks
                        // the top one.
                        if (itemPosition == (getAdapter().getCount() - 1)) {
                            setSelector(R.drawable.bg_single_selector);
                        } else {
                            setSelector(R.drawable.bg_top_selector);
                        }
                    } else if (itemPosition == (getAdapter().getCount() - 1)) {
                        setSelector(R.drawable.bg_bottom_selector);
                    } else {
                        setSelector(R.drawable.bg_mid_selector);
                    }
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

}
