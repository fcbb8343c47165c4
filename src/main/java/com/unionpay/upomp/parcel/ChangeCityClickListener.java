/*
 * Click callback that hands the clicked view and the stored page to ChangeCityActivity.selectCity,
 * leaving all handling to that static method.
 */
package com.unionpay.upomp.parcel;

import android.view.View;

import com.priribex.activity.ChangeCityActivity;

/**
 * 
 * 点击事件的回调函数.
 *
 */
public class ChangeCityClickListener implements View.OnClickListener {
    /**
     * 页面对象.
     */
    final ChangeCityActivity activity;

    /**
     * 构造函数.
     * @param activity 页面对象
     */
    public ChangeCityClickListener(ChangeCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	// The view is passed through unchanged, so selectCity receives exactly the control that
    	// was pressed.
    	ChangeCityActivity.selectCity(activity, v);
    }
}
