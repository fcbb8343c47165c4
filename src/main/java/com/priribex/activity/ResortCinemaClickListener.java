package com.priribex.activity;

import android.os.Bundle;
import android.view.View;

/**
 * A tap on a recently seen cinema of the hot cinema screen: opens the films the cinema shows.
 */
public class ResortCinemaClickListener implements View.OnClickListener {

	private final MallHotCinemaActivity activity;
	private final String cinemaId;

	public ResortCinemaClickListener(MallHotCinemaActivity activity, String cinemaId) {
		this.activity = activity;
		this.cinemaId = cinemaId;
	}

	@Override
	public void onClick(View v) {
		Bundle b = new Bundle();
		b.putString("districtCinemaId", cinemaId);
		MallHotCinemaDistrictCinemaMoviesActivity.launch(activity, b);
	}
}
