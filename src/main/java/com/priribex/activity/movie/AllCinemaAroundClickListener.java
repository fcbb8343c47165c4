package com.priribex.activity.movie;

import android.view.View;

/**
 * A tap on a nearby cinema of the film's cinemas: opens the film's screenings and coupons at that
 * cinema.
 */
public class AllCinemaAroundClickListener implements View.OnClickListener {

	private final MovieChannelCinemaAllCinemaActivity activity;
	private final String cinemaId;

	public AllCinemaAroundClickListener(MovieChannelCinemaAllCinemaActivity activity, String cinemaId) {
		this.activity = activity;
		this.cinemaId = cinemaId;
	}

	@Override
	public void onClick(View v) {
		MovieChannelMovieSeatInfoActivity.start(activity, cinemaId, null, null, null, null,
				activity.filmId, "ALL");
	}
}
