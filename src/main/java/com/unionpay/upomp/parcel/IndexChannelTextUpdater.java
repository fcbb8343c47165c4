/*
 * Runnable that writes a located city name and position text into the index page and then clears
 * the page's missing-location flag.
 */
package com.unionpay.upomp.parcel;

import com.priribex.activity.IndexChannelActivity;

/**
 * 
 * 更新当前城市和位置文本.
 *
 */
public class IndexChannelTextUpdater implements Runnable {
	/**
	 * 页面对象.
	 */
    final IndexChannelActivity activity;
    /**
     * 当前城市名.
     */
    final String cityName;
    /**
     * 当前位置文本.
     */
    final String positionText;

    /**
     * 构造函数.
     * @param activity 页面对象
     * @param cityName 当前城市名
     * @param positionText 当前位置文本
     */
    public IndexChannelTextUpdater(IndexChannelActivity activity, String cityName, String positionText) {
        this.activity = activity;
        this.cityName = cityName;
        this.positionText = positionText;
    }

    @Override
    public void run() {
    	IndexChannelActivity.setCurrentCityName(activity, cityName);
    	// This changes a view, so run() has to execute on the UI thread.
    	IndexChannelActivity.getCurrentPositionView(activity).setText(positionText);
    	// The flag is cleared only after both values are in place.
    	IndexChannelActivity.setLocationMissing(activity, false);
    }
}
