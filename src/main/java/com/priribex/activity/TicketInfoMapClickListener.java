package com.priribex.activity;

import android.os.Bundle;
import android.view.View;

/**
 * The map pin of a cinema's movie coupon screen: shows the cinema on the map, once the coupon
 * reply has given its position (kept in cinemaPhone and cinemaTime).
 */
public class TicketInfoMapClickListener implements View.OnClickListener {

	private final DistrictCirculMovieTicketInfoActivity activity;

	public TicketInfoMapClickListener(DistrictCirculMovieTicketInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.cinemaPhone == null || activity.cinemaTime == null) {
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putString("mapTitle", activity.cinemaName);
		bundle.putString("mapAddress", activity.cinemaAddr);
		bundle.putDouble("lon", Double.valueOf(activity.cinemaPhone));
		bundle.putDouble("lat", Double.valueOf(activity.cinemaTime));
		BaiduMapActivity.start(activity, bundle);
	}
}
