/*
 * Title bar for the industry page: the title is a string resource read through the page, and the
 * page is returned as the click listener.
 */
package com.unionpay.upomp.parcel;

import android.app.Activity;
import android.view.View;

import com.priribex.R;
import com.priribex.activity.IndustryActivity;

/**
 * 
 * 行业分类页面的标题栏.
 *
 */
public class IndustryTitleBar extends NavigationTab {
    /**
     * 页面对象.
     */
    final IndustryActivity activity;

    /**
     * 构造函数.
     * @param activity 页面对象
     * @param context 上下文
     */
    public IndustryTitleBar(IndustryActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }
    
    @Override
    public String getTitle() {
        return activity.getString(R.string.coupon_by_general);
    }
    
    @Override
    public View.OnClickListener getClickListener() {
        // The page implements View.OnClickListener, so clicks that NavigationTab routes here reach
        // it.
        return activity;
    }
}
