package com.priribex.activity.user;

import android.os.Bundle;
import android.view.View;

import com.priribex.activity.BaiduMapActivity;

/**
 * A terminal tapped in the terminal list: shows it on the map with its name and address.
 */
class TerminalClickListener implements View.OnClickListener {

	private final AroundTerminalActivity activity;
	private final String name;
	private final String address;
	private final String lat;
	private final String lon;

	TerminalClickListener(AroundTerminalActivity activity, String name, String address,
			String lat, String lon) {
		this.activity = activity;
		this.name = name;
		this.address = address;
		this.lat = lat;
		this.lon = lon;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("mapTitle", name);
		bundle.putString("mapAddress", address);
		bundle.putDouble("lon", lon == null ? 0 : Double.parseDouble(lon));
		bundle.putDouble("lat", lat == null ? 0 : Double.parseDouble(lat));
		BaiduMapActivity.start(activity, bundle);
	}
}
