/*
 * Forwards each click to ChangeCityActivity.selectCity, passing the page it was built with and the
 * clicked view.
 */
package com.unionpay.upomp.parcel;

import android.view.View;

import com.priribex.activity.ChangeCityActivity;

/**
 * 
 * 点击事件的回调函数.
 *
 */
public class ChangeCityButtonListener implements View.OnClickListener {
    /**
     * 页面对象.
     */
    final ChangeCityActivity activity;

    /**
     * 构造函数.
     * @param activity 页面对象
     */
    public ChangeCityButtonListener(ChangeCityActivity activity) {
        // Keeps a reference to the page for as long as this listener is reachable.
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	// No state is read or changed here; the click's effect depends entirely on selectCity.
    	ChangeCityActivity.selectCity(activity, v);
    }
}
