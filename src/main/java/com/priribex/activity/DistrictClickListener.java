package com.priribex.activity;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

/**
 * A tap on a district of the movie coupon screen: lists the district's cinemas with coupons.
 */
public class DistrictClickListener implements View.OnClickListener {

	private final MallCirculTicketActivity activity;
	private final ArrayList cinemas;
	private final String districtName;

	public DistrictClickListener(MallCirculTicketActivity activity, ArrayList cinemas, String districtName) {
		this.activity = activity;
		this.cinemas = cinemas;
		this.districtName = districtName;
	}

	@Override
	public void onClick(View v) {
		Bundle b = new Bundle();
		b.putString("districtName", districtName);
		b.putParcelableArrayList("districtCinemas", cinemas);
		MallHotCirculDistrictCinemasActivity.launch(activity, b);
	}
}
