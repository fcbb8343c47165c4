/*
 * Runnable that puts the given text in the sign-in channel's location view and clears its
 * location-disabled flag. Post it to the UI thread.
 */
package com.unionpay.upomp.parcel;

import com.priribex.activity.SignInChannelActivity;

public class SetTextRunnable implements Runnable {
	
	final SignInChannelActivity activity;
	final String text;
	
	public SetTextRunnable(SignInChannelActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void run() {
		SignInChannelActivity.getLocationText(activity).setText(text);
		SignInChannelActivity.setLocationDisabled(activity, false);
	}
	
}
