package com.unionpay.upomp.parcel;

import android.view.ViewTreeObserver;

import com.priribex.activity.ChangeCityActivity;

/**
 * Starts the loading animation of the city page's hot-city or province section before it is drawn.
 * The drawable is looked up on each call, because it only exists once the page's onCreate has run.
 */
public class ChangeCityLoadingAnimListener implements ViewTreeObserver.OnPreDrawListener {
	final ChangeCityActivity activity;
	final boolean hotCities;

	public ChangeCityLoadingAnimListener(ChangeCityActivity activity, boolean hotCities) {
		this.activity = activity;
		this.hotCities = hotCities;
	}

	@Override
	public boolean onPreDraw() {
		if (hotCities)
			ChangeCityActivity.getHotCityLoadingAnimation(activity).start();
		else
			ChangeCityActivity.getProvinceLoadingAnimation(activity).start();
		return true;
	}
}
