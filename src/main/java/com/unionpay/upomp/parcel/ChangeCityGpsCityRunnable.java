package com.unionpay.upomp.parcel;

import com.priribex.activity.ChangeCityActivity;

/**
 * Shows the located city on the city page; posted to the UI thread when the address arrives.
 */
public class ChangeCityGpsCityRunnable implements Runnable {
	final ChangeCityActivity activity;
	final String cityName;

	public ChangeCityGpsCityRunnable(ChangeCityActivity activity, String cityName) {
		this.activity = activity;
		this.cityName = cityName;
	}

	@Override
	public void run() {
		ChangeCityActivity.showGpsCity(activity, cityName);
	}
}
