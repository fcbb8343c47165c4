/*
 * Title bar whose text is whatever CouponTypeActivity.getFilterName returns when getTitle is
 * called; the page handles the bar's clicks.
 */
package com.unionpay.upomp.parcel;

import android.app.Activity;
import android.view.View;

import com.priribex.activity.CouponTypeActivity;

/**
 * 
 * 优惠券类型页面的标题栏.
 *
 */
public class CouponTypeTitleBar extends NavigationTab {
    /**
     * 页面对象.
     */
    final CouponTypeActivity activity;

    /**
     * 构造函数.
     * @param activity 页面对象
     * @param context 上下文
     */
    public CouponTypeTitleBar(CouponTypeActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public String getTitle() {
        return activity.getFilterName();
    }
    
    @Override
    protected View.OnClickListener getClickListener() {
        // The page implements View.OnClickListener, so it receives clicks that NavigationTab
        // routes here.
        return activity;
    }
}
