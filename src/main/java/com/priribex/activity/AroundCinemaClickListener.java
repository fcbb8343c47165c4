package com.priribex.activity;

import android.os.Bundle;
import android.view.View;

/**
 * A tap on a nearby cinema: the coupon screen opens the cinema's movie coupons, the hot cinema
 * screen the films the cinema shows.
 */
public class AroundCinemaClickListener implements View.OnClickListener {

	private final MallHotActivity activity;
	private final String cinemaId;

	public AroundCinemaClickListener(MallHotActivity activity, String cinemaId) {
		this.activity = activity;
		this.cinemaId = cinemaId;
	}

	@Override
	public void onClick(View v) {
		Bundle b = new Bundle();
		b.putString("districtCinemaId", cinemaId);
		if (activity instanceof MallCirculTicketActivity) {
			DistrictCirculMovieTicketInfoActivity.start(activity, b);
		} else {
			MallHotCinemaDistrictCinemaMoviesActivity.launch(activity, b);
		}
	}
}
