/*
 * Title bar for the terminal page: the page's district name is shown as the title, and the page
 * handles the bar's clicks.
 */
package com.unionpay.upomp.parcel;

import android.app.Activity;
import android.view.View;

import com.priribex.activity.EstateTerminalActivity;

/**
 * 
 * 地址页面标题.
 *
 */
public class EstateTerminalTitleBar extends NavigationTab {
    /**
     * 页面对象.
     */
    final EstateTerminalActivity activity;

    /**
     * 构造函数.
     * @param activity 页面对象
     * @param context 上下文
     */
    public EstateTerminalTitleBar(EstateTerminalActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }
    
    @Override
    public String getTitle() {
        // The district name is fetched from the page every time getTitle is called.
        return EstateTerminalActivity.getDistrictName(activity);
    }
    
    @Override
    protected View.OnClickListener getClickListener() {
        return activity;
    }
}
