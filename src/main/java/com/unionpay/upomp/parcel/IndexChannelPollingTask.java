/*
 * Background loop that runs while the index page is active. Every 300 ms it checks how long ago
 * the gallery last scrolled and posts message 106 to the page's handler once 3000 ms or more have
 * passed.
 */
package com.unionpay.upomp.parcel;

import android.os.Message;

import com.priribex.activity.IndexChannelActivity;

/**
 * 
 * 页面活动期间定时检查, 距上次滚动满 3 秒时发送广告栏自动滚动消息.
 *
 */
public class IndexChannelPollingTask implements Runnable {
    /**
     * 页面对象.
     */
	final IndexChannelActivity activity;

    /**
     * 构造函数.
     * @param activity 页面对象
     */
    public IndexChannelPollingTask(IndexChannelActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        while (IndexChannelActivity.isActive(activity)) {
            long elapsed = System.currentTimeMillis() - IndexChannelActivity.getGallery(activity).getLastScrollTime();
            // Example: with the last scroll at t=0, the checks at 300 through 2700 ms send
            // nothing, the check at 3000 ms sends, and the handler's new scroll time starts the
            // count again.
            if (elapsed >= 3000L) {
                Message msg = Message.obtain(activity.handler, 106);
                activity.handler.sendMessage(msg);
            }
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                // An interruption is only printed; the loop continues until isActive returns
                // false.
                e.printStackTrace();
            }
        }
    }
}
