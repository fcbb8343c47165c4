package com.priribex.activity.movie;

import android.view.View;

/**
 * A tap on a recently seen cinema with movie coupons: opens the film's coupons at that cinema.
 */
public class ResortCinemaClickListener implements View.OnClickListener {

	private final MovieChannelCinemaExchangeTicketActivity activity;
	private final String cinemaId;
	private final String cinemaName;
	private final String cinemaAddr;
	private final String cinemaLat;
	private final String cinemaLon;

	public ResortCinemaClickListener(MovieChannelCinemaExchangeTicketActivity activity, String cinemaId, String cinemaName, String cinemaAddr,
			String cinemaLat, String cinemaLon) {
		this.activity = activity;
		this.cinemaId = cinemaId;
		this.cinemaName = cinemaName;
		this.cinemaAddr = cinemaAddr;
		this.cinemaLat = cinemaLat;
		this.cinemaLon = cinemaLon;
	}

	@Override
	public void onClick(View v) {
		MovieChannelMovieSeatInfoActivity.start(activity, cinemaId, cinemaName, cinemaAddr, cinemaLat,
				cinemaLon, activity.filmId, "Y");
	}
}
