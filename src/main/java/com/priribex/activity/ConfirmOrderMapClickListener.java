package com.priribex.activity;

import android.os.Bundle;
import android.view.View;

/**
 * The map pin of the coupon order screen: shows the cinema on the map, when its position is known.
 */
public class ConfirmOrderMapClickListener implements View.OnClickListener {

	private final DistrictCirculMovieTicketConfirmOrderActivity activity;

	public ConfirmOrderMapClickListener(DistrictCirculMovieTicketConfirmOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.districtCinemasLat == null || activity.districtCinemasLon == null) {
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putString("mapTitle", activity.districtCinemasName);
		bundle.putString("mapAddress", activity.districtCinemasAddr);
		try {
			bundle.putDouble("lon", Double.valueOf(activity.districtCinemasLon));
			bundle.putDouble("lat", Double.valueOf(activity.districtCinemasLat));
		} catch (NumberFormatException e) {
			return;
		}
		BaiduMapActivity.start(activity, bundle);
	}
}
