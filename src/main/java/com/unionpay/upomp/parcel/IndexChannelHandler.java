/*
 * Handler that drives gallery auto-scroll. Message 106 moves the gallery to the next item and
 * records the scroll time, which IndexChannelPollingTask reads to decide when to send the next
 * message.
 */
package com.unionpay.upomp.parcel;

import android.os.Handler;
import android.os.Message;

import com.priribex.activity.IndexChannelActivity;

/**
 * 
 * 处理广告栏自动滚动消息.
 *
 */
public class IndexChannelHandler extends Handler {
    /**
     * 页面对象.
     */
    final IndexChannelActivity activity;

    /**
     * 构造函数.
     * @param activity 页面对象
     */
    public IndexChannelHandler(IndexChannelActivity activity) {
        // The no-argument Handler constructor binds to the creating thread's Looper, so building
        // this on the UI thread makes the gallery calls run there.
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 106:
        	IndexChannelActivity.getGallery(activity).scrollToNext();
        	// Recording the time right after scrolling restarts the three-second wait that the
        	// polling task checks.
        	IndexChannelActivity.getGallery(activity).setLastScrollTime(System.currentTimeMillis());
            break;
        default:
            break;
        }
    }
}
