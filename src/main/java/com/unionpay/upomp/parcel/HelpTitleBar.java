/*
 * Title bar for the help page: the title is a string resource read through the page, and the page
 * is returned as the click listener.
 */
package com.unionpay.upomp.parcel;

import android.app.Activity;
import android.view.View;

import com.priribex.R;
import com.priribex.activity.HelpActivity;

/**
 * 
 * 帮助页面的标题栏.
 *
 */
public class HelpTitleBar extends NavigationTab {
    /**
     * 页面对象.
     */
    final HelpActivity activity;

    /**
     * 构造函数.
     * @param activity 页面对象
     * @param context 上下文
     */
    public HelpTitleBar(HelpActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public String getTitle() {
        return activity.getString(R.string.help_title);
    }
    
    @Override
    public View.OnClickListener getClickListener() {
        // Unlike most of the title bars, this override is public.
        return activity;
    }
}
