/*
 * Runnable wrapper that calls MyAreaActivity.reload for the held activity on whatever thread runs
 * it.
 */
package com.unionpay.upomp.parcel;

import com.priribex.activity.MyAreaActivity;

public class MyAreaReloadRunnable implements Runnable {
	final MyAreaActivity activity;

	public MyAreaReloadRunnable(MyAreaActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		MyAreaActivity.reload(activity);
	}
	
}
