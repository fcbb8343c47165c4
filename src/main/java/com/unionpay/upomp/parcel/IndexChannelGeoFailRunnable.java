/*
 * Runnable for a failed location lookup on the index page. The position view shows the failure
 * message, and the same resource string is stored as the current city name.
 */
package com.unionpay.upomp.parcel;

import com.priribex.R;
import com.priribex.activity.IndexChannelActivity;

/**
 * 
 * 定位失败回调函数.
 *
 */
public class IndexChannelGeoFailRunnable implements Runnable {
	/**
	 * 页面对象.
	 */
    final IndexChannelActivity activity;

    /**
     * 构造函数.
     * @param activity 页面对象
     */
    public IndexChannelGeoFailRunnable(IndexChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    	// This changes a view, so run() must execute on the UI thread.
    	IndexChannelActivity.getCurrentPositionView(activity).setText(R.string.geo_location_fail_detail);
    	// After this, anything that reads the current city name gets the failure text rather than
    	// a city.
    	IndexChannelActivity.setCurrentCityName(activity, activity.getResources().getString(
                R.string.geo_location_fail_detail));
    }
}
