/*
 * NavigationTab subclass for the change-city page. It reads the title from a string resource
 * through the page and returns the page itself as the bar's click listener.
 */
package com.unionpay.upomp.parcel;

import android.app.Activity;
import android.view.View;

import com.priribex.R;
import com.priribex.activity.ChangeCityActivity;

/**
 * 
 * 切换城市页面的标题栏.
 *
 */
public class ChangeCityTitleBar extends NavigationTab {
    /**
     * 页面对象.
     */
    final ChangeCityActivity activity;

    /**
     * 构造函数.
     * @param activity 页面对象
     * @param context 上下文
     */
    public ChangeCityTitleBar(ChangeCityActivity activity, Activity context) {
        // The context goes to NavigationTab; the activity argument is only used here for strings
        // and clicks.
        super(context);
        this.activity = activity;
    }

    @Override
    public String getTitle() {
        return activity.getString(R.string.button_change_city_title);
    }
    
    @Override
    protected View.OnClickListener getClickListener() {
        // The page implements View.OnClickListener, so any click that NavigationTab routes to this
        // listener reaches the page.
        return activity;
    }
}
