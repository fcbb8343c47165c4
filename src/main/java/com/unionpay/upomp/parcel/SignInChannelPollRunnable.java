/*
 * Background loop that, while the activity is active, checks every 300 ms whether the gallery has
 * been idle for 3000 ms. If it has, it sends message 106 to the activity's handler to advance it.
 */
package com.unionpay.upomp.parcel;

import android.os.Message;

import com.priribex.activity.SignInChannelActivity;

public class SignInChannelPollRunnable implements Runnable {
	
	final SignInChannelActivity activity;
	
	public SignInChannelPollRunnable(SignInChannelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		while(SignInChannelActivity.isActive(activity)) {
			long last = SignInChannelActivity.getGallery(activity).getLastScrollTime();
			long delta = System.currentTimeMillis() - last;
			if(delta >= 3000) {
				Message msg = Message.obtain(activity.handler, 106);
				activity.handler.sendMessage(msg);
			}
			
			// An interrupt is only logged; the loop stops solely when isActive turns false.
			try {
				Thread.sleep(300);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}
