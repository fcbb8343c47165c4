/*
 * Runnable for a failed location lookup: it puts the failure message from resources into the GPS
 * loading text, then asks the page to hide its GPS city.
 */
package com.unionpay.upomp.parcel;

import com.priribex.R;
import com.priribex.activity.ChangeCityActivity;

/**
 * 
 * 定位失败时候的回调函数.
 *
 */
public class ChangeCityGeoFailRunnable implements Runnable {
    /**
     * 页面对象.
     */
    final ChangeCityActivity activity;

    /**
     * 构造函数.
     * @param activity 页面对象
     */
    public ChangeCityGeoFailRunnable(ChangeCityActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
    	// This changes a view, so run() has to execute on the UI thread, for example through a
    	// Handler or runOnUiThread.
    	ChangeCityActivity.getGpsLoadingText(activity).setText(
                R.string.geo_location_fail_detail);

        ChangeCityActivity.hideGpsCity(activity);
    }
}
