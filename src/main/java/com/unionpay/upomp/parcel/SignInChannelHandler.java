/*
 * Handler for the sign-in channel: on message 106 it advances the gallery one slide and stamps the
 * gallery's last-scroll time, which restarts the poll thread's idle count. Other codes are
 * ignored.
 */
package com.unionpay.upomp.parcel;

import android.os.Handler;
import android.os.Message;

import com.priribex.activity.SignInChannelActivity;

public class SignInChannelHandler extends Handler {
	
	final SignInChannelActivity activity;
	
	public SignInChannelHandler(SignInChannelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what) {
			// 由轮询线程在幻灯图片空闲3秒后发送
			case 106:
				SignInChannelActivity.getGallery(activity).showNext();
				SignInChannelActivity.getGallery(activity).setLastScrollTime(System.currentTimeMillis());
				break;
		}
	}

}
