/*
 * Pre-draw callback that starts the group terminal page's loading animation just before the view
 * tree draws.
 */
package com.unionpay.upomp.parcel;

import android.view.ViewTreeObserver;

import com.priribex.activity.EstateGroupTerminalActivity;

/**
 * 
 * 当View呈现的时候监听器.
 *
 */
public class EstateGroupPreDrawListener implements
        ViewTreeObserver.OnPreDrawListener {
    /**
     * 页面对象.
     */
    final EstateGroupTerminalActivity activity;

    /**
     * 
     * 构造函数.
     * @param activity 页面对象
     */
    public EstateGroupPreDrawListener(EstateGroupTerminalActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        EstateGroupTerminalActivity.getLoadingAnimation(activity).start();
        // Returning true lets the draw continue; start() runs on each pass while this listener
        // stays registered.
        return true;
    }
}
