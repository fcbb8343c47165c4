/*
 * Pull-down header for MyListView, built on MyListViewStatusBar, with header hint strings and a
 * down arrow. The bar starts at height 0, and setVisibleHeight and getVisibleHeight let a caller
 * grow, shrink and read it.
 */
package com.priribex.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.priribex.R;

public class MyListViewHeader extends MyListViewStatusBar {
    public MyListViewHeader(Context context) {
        super(context);
    }

    public MyListViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getBarHeight() {
        // Height 0 keeps the header hidden until setVisibleHeight opens it.
        return 0;
    }

    @Override
    protected int getNormalHintRes() {
        return R.string.xlistview_header_hint_normal;
    }

    @Override
    protected int getReadyHintRes() {
        return R.string.xlistview_header_hint_ready;
    }

    @Override
    protected int getArrowRes() {
        return R.drawable.arrow_down;
    }

    public int getVisibleHeight() {
        return statusBar.getHeight();
    }

    public void setVisibleHeight(int height) {
        // Negative heights clamp to 0, so -20 collapses the bar rather than being ignored as the
        // footer's margin setter does.
        if (height < 0)
            height = 0;
        LayoutParams lp = (LayoutParams) statusBar.getLayoutParams();
        lp.height = height;
        statusBar.setLayoutParams(lp);
    }
}
