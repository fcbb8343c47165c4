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
    final String channelId;
    /**
     * 当前位置文本.
     */
    final String title;

    /**
     * 构造函数.
     * @param activity 页面对象
     * @param channelId 当前城市名
     * @param title 当前位置文本
     */
    public IndexChannelTextUpdater(IndexChannelActivity activity, String channelId, String title) {
        this.activity = activity;
        this.channelId = channelId;
        this.title = title;
    }

    @Override
    public void run() {
    	// Marks the location as found after storing the city and showing the position text.
    	IndexChannelActivity.setCurrentCityName(activity, channelId);
    	IndexChannelActivity.getCurrentPositionView(activity).setText(title);
    	IndexChannelActivity.setLocationMissing(activity, false);
    }
}
