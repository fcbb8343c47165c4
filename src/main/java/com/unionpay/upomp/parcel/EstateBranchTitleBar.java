/*
 * Title bar for the branch terminals page: the title is the page's stored title from
 * EstateBranchTerminalsActivity.getTitle, and the page handles clicks.
 */
package com.unionpay.upomp.parcel;

import android.app.Activity;
import android.view.View;

import com.priribex.activity.EstateBranchTerminalsActivity;

/**
 * 
 * 分店终端页面的标题栏.
 *
 */
public class EstateBranchTitleBar extends NavigationTab {
    /**
     * 页面对象.
     */
    final EstateBranchTerminalsActivity activity;

    /**
     * 构造函数.
     * @param activity 页面对象
     * @param context 上下文
     */
    public EstateBranchTitleBar(EstateBranchTerminalsActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }
    
    @Override
    public String getTitle() {
        // The page's title is read each time getTitle is called, not cached here.
        return EstateBranchTerminalsActivity.getTitle(activity);
    }
    
    @Override
    protected View.OnClickListener getClickListener() {
        return activity;
    }
}
