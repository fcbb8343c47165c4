/*
 * Pre-draw callback that starts the terminal page's loading animation just before the view tree
 * draws.
 */
package com.unionpay.upomp.parcel;

import android.view.ViewTreeObserver;

import com.priribex.activity.EstateTerminalActivity;

/**
 * 
 * 当View 呈现的监听器.
 *
 */
public class EstateTerminalPreDrawListener implements
        ViewTreeObserver.OnPreDrawListener {
    /**
     * 页面对象.
     */
    final EstateTerminalActivity activity;

    /**
     * 构造函数.
     * @param activity 页面对象
     */
    public EstateTerminalPreDrawListener(EstateTerminalActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        EstateTerminalActivity.getLoadingAnimation(activity).start();
        // Returning true lets drawing go on; start() repeats on every pass while this listener is
        // registered.
        return true;
    }
}
