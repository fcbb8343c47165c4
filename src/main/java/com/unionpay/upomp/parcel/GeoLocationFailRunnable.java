/*
 * Runnable that sets the sign-in channel's location text to the location-failure string. Post it
 * to the UI thread because it changes a view.
 */
package com.unionpay.upomp.parcel;

import com.priribex.R;
import com.priribex.activity.SignInChannelActivity;

public class GeoLocationFailRunnable implements Runnable {
	
	final SignInChannelActivity activity;
	
	public GeoLocationFailRunnable(SignInChannelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		SignInChannelActivity.getLocationText(activity).setText(R.string.geo_location_fail_detail);
	}

}
