/*
 * Runnable wrapper that calls MyAreaActivity.refresh for the held activity on whatever thread runs
 * it.
 */
package com.unionpay.upomp.parcel;

import com.priribex.activity.MyAreaActivity;

public class MyAreaRefreshRunnable implements Runnable {
	final MyAreaActivity activity;

	public MyAreaRefreshRunnable(MyAreaActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		MyAreaActivity.refresh(activity);
	}
	
}
