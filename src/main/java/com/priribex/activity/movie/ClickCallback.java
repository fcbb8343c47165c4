package com.priribex.activity.movie;

import android.os.Bundle;
import android.view.View;

/**
 * A tap on a nearby cinema: with a film chosen it opens that film's shows at the cinema, else the
 * cinema's films.
 */
public class ClickCallback implements View.OnClickListener {

	private final MovieChannelAroundCinemaActivity activity;
	private final String cinemaId;

	public ClickCallback(MovieChannelAroundCinemaActivity activity, String cinemaId) {
		this.activity = activity;
		this.cinemaId = cinemaId;
	}

	@Override
	public void onClick(View v) {
		Bundle param = new Bundle();
		param.putString("districtCinemaId", cinemaId);
		param.putString("districtCinemasType", "ALL");
		if (activity.filmId != null && activity.filmId.trim().length() > 0) {
			param.putString("filmId", activity.filmId);
			param.putString("filmName", activity.filmName);
			MovieChannelMovieSeatInfoActivity.start(activity, param);
		} else {
			MovieChannelCinemaOfMovieActivity.start(activity, param);
		}
	}
}
