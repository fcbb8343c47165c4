/*
 * Pre-draw callback that starts the coupon filter page's landmark loading animation just before
 * the view tree draws.
 */
package com.unionpay.upomp.parcel;

import android.view.ViewTreeObserver;

import com.priribex.activity.CouponSeniorFilterActivity;

/**
 * 
 * 当 View 呈现的时候回调函数.
 *
 */
public class CouponSeniorFilterThirdPreDrawListener implements
        ViewTreeObserver.OnPreDrawListener {
    /**
     * 页面对象.
     */
    final CouponSeniorFilterActivity activity;

    /**
     * 构造函数.
     * @param activity 页面对象
     */
    public CouponSeniorFilterThirdPreDrawListener(CouponSeniorFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
    	CouponSeniorFilterActivity.getLandmarkLoadingAnim(activity).start();

        // Returning true lets the draw proceed; start() repeats on every pre-draw pass while the
        // listener remains registered.
        return true;
    }
}
