/*
 * Title bar for the coupon detail page. The title and the right button label (the collect string)
 * are resources read through the page, which also handles clicks.
 */
package com.unionpay.upomp.parcel;

import android.app.Activity;
import android.view.View;

import com.priribex.R;
import com.priribex.activity.FlashCouponActivity;

/**
 * 
 * 优惠券详情页面的标题栏.
 *
 */
public class FlashCouponTitleBar extends NavigationTab {
    /**
     * 页面对象.
     */
    final FlashCouponActivity activity;

    /**
     * 构造函数.
     * @param activity 页面对象
     * @param context 上下文
     */
    public FlashCouponTitleBar(FlashCouponActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public String getTitle() {
        return activity.getString(R.string.coupon_detail);
    }
    
    @Override
    protected View.OnClickListener getClickListener() {
        return activity;
    }
    
    @Override
    protected String defaultRightText() {
        // Replaces NavigationTab's default right label with the collect string.
        return activity.getString(R.string.button_collect);
    }
}
