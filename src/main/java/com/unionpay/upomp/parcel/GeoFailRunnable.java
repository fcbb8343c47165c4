/*
 * Shows the geo-location failure text in an AroundActivity's current-position view.
 */
package com.unionpay.upomp.parcel;

import com.priribex.R;
import com.priribex.activity.AroundActivity;

/**
 * Define the runnable of geo location fail.
 * 
 */
public class GeoFailRunnable implements Runnable {

	final AroundActivity activity;

	public GeoFailRunnable(final AroundActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Touches a view, so it must run on the UI thread.
		AroundActivity.getCurrentPositionView(activity).setText(R.string.geo_location_fail_detail);
	}

}
