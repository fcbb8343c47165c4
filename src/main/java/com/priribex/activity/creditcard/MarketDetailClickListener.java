package com.priribex.activity.creditcard;

import android.os.Bundle;
import android.view.View;

import com.priribex.activity.BaiduMapActivity;
import com.priribex.vo.PointPosition;

/**
 * CreditCardDetailActivity's "go and see" button: shows the offer's store on the map.
 */
public class MarketDetailClickListener implements View.OnClickListener {

	final CreditCardDetailActivity activity;
	final String title;
	final String address;
	final String lon;
	final String lat;

	public MarketDetailClickListener(CreditCardDetailActivity activity, String title, String address,
			String lon, String lat) {
		this.activity = activity;
		this.title = title;
		this.address = address;
		this.lon = lon;
		this.lat = lat;
	}

	@Override
	public void onClick(View v) {
		PointPosition point = new PointPosition();
		point.setLat(lat);
		point.setLon(lon);
		point.setTitle(title);
		point.setAddress(address);
		Bundle bundle = new Bundle();
		bundle.putParcelable("pointPosition", point);
		BaiduMapActivity.start(activity, bundle);
	}
}
