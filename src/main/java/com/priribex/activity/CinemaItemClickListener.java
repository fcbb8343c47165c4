package com.priribex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**
 * A tap on a nearby cinema: with coupons shown (couponFlag "Y") it opens the cinema's movie
 * coupons, else the films the cinema shows.
 */
public class CinemaItemClickListener implements AdapterView.OnItemClickListener {

	private final MallAroundCinemaActivity activity;

	public CinemaItemClickListener(MallAroundCinemaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		HashMap cinema = (HashMap) activity.cinemaList.get(position);
		Bundle b = new Bundle();
		b.putString("districtCinemaId", (String) cinema.get("districtCinemaId"));
		if ("Y".equals(activity.couponFlag)) {
			DistrictCirculMovieTicketInfoActivity.start(activity, b);
		} else {
			MallHotCinemaDistrictCinemaMoviesActivity.launch(activity, b);
		}
	}
}
