/*
 * Pull-up footer for MyListView, built on MyListViewStatusBar. It supplies the footer hint
 * strings, an up arrow and a wrap-content bar height, and lets callers read and set the status
 * bar's bottom margin.
 */
package com.priribex.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.priribex.R;

public class MyListViewFooter extends MyListViewStatusBar {

    public MyListViewFooter(Context context) {
        super(context);
    }

    public MyListViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getBottomMargin() {
        // The cast holds because the base class adds statusBar with LinearLayout params.
        LayoutParams lp = (LayoutParams) statusBar.getLayoutParams();
        return lp.bottomMargin;
    }

    public void setBottomMargin(int height) {
        // Negative values are ignored and leave the margin unchanged; 0 and above are applied and
        // trigger a new layout.
        if (height < 0) return;
        LayoutParams lp = (LayoutParams) statusBar.getLayoutParams();
        lp.bottomMargin = height;
        statusBar.setLayoutParams(lp);
    }

    @Override
    protected int getBarHeight() {
        return LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getNormalHintRes() {
        return R.string.xlistview_footer_hint_normal;
    }

    @Override
    protected int getReadyHintRes() {
        return R.string.xlistview_footer_hint_ready;
    }

    @Override
    protected int getArrowRes() {
        return R.drawable.arrow_up;
    }

}
