package com.priribex.activity;

import android.os.Bundle;
import android.view.View;

/**
 * A tap on a recently seen cinema of the movie coupon screen: opens the cinema's movie coupons.
 */
public class CinemaClickListener implements View.OnClickListener {

	private final MallCirculTicketActivity activity;
	private final String cinemaId;

	public CinemaClickListener(MallCirculTicketActivity activity, String cinemaId) {
		this.activity = activity;
		this.cinemaId = cinemaId;
	}

	@Override
	public void onClick(View v) {
		Bundle b = new Bundle();
		b.putString("districtCinemaId", cinemaId);
		DistrictCirculMovieTicketInfoActivity.start(activity, b);
	}
}
