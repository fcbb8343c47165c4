package com.priribex.activity;

import android.os.Bundle;
import android.view.View;

/**
 * The map pin of the seat order screen: shows the cinema on the map, when its position is known.
 */
public class MapPinClickListener implements View.OnClickListener {

	private final DistrictMovieTicketConfirmOrderActivity activity;

	public MapPinClickListener(DistrictMovieTicketConfirmOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.cinemaLat == null || activity.cinemaLon == null) {
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putString("mapTitle", activity.cinemaName);
		bundle.putString("mapAddress", activity.cinemaAddr);
		try {
			bundle.putDouble("lon", Double.valueOf(activity.cinemaLon));
			bundle.putDouble("lat", Double.valueOf(activity.cinemaLat));
		} catch (NumberFormatException e) {
			return;
		}
		BaiduMapActivity.start(activity, bundle);
	}
}
