/*
 * Pre-draw callback that starts the coupon filter page's business-area loading animation just
 * before the view tree draws.
 */
package com.unionpay.upomp.parcel;

import android.view.ViewTreeObserver;

import com.priribex.activity.CouponSeniorFilterActivity;

/**
 * 
 * 当 View 呈现的时候回调函数.
 *
 */
public class CouponSeniorFilterSecondPreDrawListener implements
        ViewTreeObserver.OnPreDrawListener {
    /**
     * 页面对象.
     */
    final CouponSeniorFilterActivity activity;

    /**
     * 构造函数.
     * @param activity 页面对象
     */
    public CouponSeniorFilterSecondPreDrawListener(CouponSeniorFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
    	CouponSeniorFilterActivity.getBusinessAreaLoadingAnim(activity).start();

        // Returning true lets the draw proceed; start() is called again on every pass while the
        // listener is registered.
        return true;
    }
}
