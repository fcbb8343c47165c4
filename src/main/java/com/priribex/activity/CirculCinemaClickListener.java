package com.priribex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**
 * A tap on a cinema of a district list with coupons: opens the cinema's movie coupons.
 */
public class CirculCinemaClickListener implements AdapterView.OnItemClickListener {

	private final MallHotCirculDistrictCinemasActivity activity;

	public CirculCinemaClickListener(MallHotCirculDistrictCinemasActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		HashMap cinema = (HashMap) activity.cinemaItems.get(position);
		Bundle b = new Bundle();
		b.putString("districtCinemaId", (String) cinema.get("cId"));
		DistrictCirculMovieTicketInfoActivity.start(activity, b);
	}
}
