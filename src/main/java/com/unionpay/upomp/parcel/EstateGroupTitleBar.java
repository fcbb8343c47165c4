/*
 * Title bar for the group terminal page: its text is the page's district name, read on each
 * getTitle call, and the page receives the bar's clicks.
 */
package com.unionpay.upomp.parcel;

import android.app.Activity;
import android.view.View;

import com.priribex.activity.EstateGroupTerminalActivity;

/**
 * 
 * 集团终端页面的标题栏.
 *
 */
public class EstateGroupTitleBar extends NavigationTab {
    /**
     * 页面对象.
     */
    final EstateGroupTerminalActivity activity;

    /**
     * 构造函数.
     * @param activity 页面对象
     * @param context 上下文
     */
    public EstateGroupTitleBar(EstateGroupTerminalActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }
    
    @Override
    public String getTitle() {
        return EstateGroupTerminalActivity.getDistrictName(activity);
    }
    
    @Override
    protected View.OnClickListener getClickListener() {
        // The page implements View.OnClickListener, so clicks that NavigationTab routes here go to
        // it.
        return activity;
    }
}
