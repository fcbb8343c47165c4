/*
 * Writes the stored message into the activity's current-position view and passes false to
 * setLocationDisabled. Only when no request is marked in flight does it show loading, clear
 * results, reset the list controller, start a refresh and mark the activity as requesting.
 */
package com.unionpay.upomp.parcel;

import com.priribex.R;
import com.priribex.activity.AroundActivity;

/**
 * 更新当前位置文本，并在尚未请求时刷新周边优惠。
 */
public class AroundErrorRunnable implements Runnable {
    final AroundActivity activity;

    final String message;

    /**
     * 构造。
     */
    public AroundErrorRunnable(AroundActivity mainActivity, String message) {
        this.activity = mainActivity;
        this.message = message;
    }

    @Override
    public void run() {
        AroundActivity.getCurrentPositionView(activity).setText(message);
        AroundActivity.setLocationDisabled(activity, false);
        if(!AroundActivity.isRequesting(activity)) {
            activity.showLoading();
            activity.clearResults();
            AroundActivity.getListController(activity).reset();
            AroundActivity.refreshFrom(activity, activity.getString(R.string.coupon_by_around), R.string.cmd_http_exception_title);
            // Set last, so a repeated run skips the reload while this flag stays true.
            AroundActivity.setRequesting(activity, true);
        }
    }
}
