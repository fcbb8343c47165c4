package com.priribex.activity;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

/**
 * A tap on a district of the hot cinema screen: lists the district's cinemas.
 */
public class DistrictItemClickListener implements View.OnClickListener {

	private final MallHotCinemaActivity activity;
	private final ArrayList cinemas;
	private final String districtName;

	public DistrictItemClickListener(MallHotCinemaActivity activity, ArrayList cinemas, String districtName) {
		this.activity = activity;
		this.cinemas = cinemas;
		this.districtName = districtName;
	}

	@Override
	public void onClick(View v) {
		Bundle b = new Bundle();
		b.putString("districtName", districtName);
		b.putParcelableArrayList("districtCinemas", cinemas);
		MallHotCinemaDistrictCinemasActivity.launch(activity, b);
	}
}
