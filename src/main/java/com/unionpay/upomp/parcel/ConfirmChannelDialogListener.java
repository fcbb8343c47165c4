/*
 * Dialog callback that applies the stored city name to the index page through
 * IndexChannelActivity.applyCity and then closes the dialog.
 */
package com.unionpay.upomp.parcel;

import android.content.DialogInterface;

import com.priribex.activity.IndexChannelActivity;

/**
 * 
 * 确认切换城市的对话框回调函数.
 *
 */
public class ConfirmChannelDialogListener implements DialogInterface.OnClickListener {
	/**
	 * 页面对象.
	 */
    final IndexChannelActivity activity;
    /**
     * 城市名字.
     */
    final String channelName;

    /**
     * 构造函数.
     * @param activity 当前页面对象
     * @param channelName 城市名字
     */
    public ConfirmChannelDialogListener(IndexChannelActivity activity, String channelName) {
        this.activity = activity;
        this.channelName = channelName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    	// which is not checked, so any dialog button wired to this listener applies the city.
    	IndexChannelActivity.applyCity(activity, channelName);
        // Dismissal comes after applyCity, so the dialog stays open while the city is being
        // applied.
        dialog.dismiss();
    }
}
