/*
 * Title bar for the coupon filter page: the title is a string resource read through the page, and
 * the page is returned as the click listener.
 */
package com.unionpay.upomp.parcel;

import android.app.Activity;
import android.view.View;

import com.priribex.R;
import com.priribex.activity.CouponSeniorFilterActivity;

/**
 * 
 * 优惠券筛选页面的标题栏.
 *
 */
public class CouponFilterTitleBar extends NavigationTab {
    /**
     * 页面对象.
     */
    final CouponSeniorFilterActivity activity;

    /**
     * 构造函数.
     * @param activity 页面对象
     * @param context 上下文
     */
    public CouponFilterTitleBar(CouponSeniorFilterActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public String getTitle() {
        return activity.getString(R.string.coupon_filter);
    }
    
    @Override
    protected View.OnClickListener getClickListener() {
        // The page implements View.OnClickListener, so clicks that NavigationTab routes here go to
        // it.
        return activity;
    }
}
