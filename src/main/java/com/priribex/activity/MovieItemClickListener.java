package com.priribex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**
 * A tap on a film of a cinema's film grid: opens the film's shows at that cinema.
 */
public class MovieItemClickListener implements AdapterView.OnItemClickListener {

	private final MallHotCinemaDistrictCinemaMoviesActivity activity;

	public MovieItemClickListener(MallHotCinemaDistrictCinemaMoviesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		HashMap movie = (HashMap) activity.movies.get(position);
		Bundle b = new Bundle();
		b.putString("districtCinemaId", activity.districtCinemaId);
		b.putString("districtCinemasName", activity.cinemaName);
		// The screen keeps the cinema's address in cinemaId, its latitude in cinemaCity and its
		// longitude in cinemaAddr.
		b.putString("districtCinemasAddr", activity.cinemaId);
		b.putString("districtCinemasLat", activity.cinemaCity);
		b.putString("districtCinemasLon", activity.cinemaAddr);
		b.putString("filmId", (String) movie.get("filmId"));
		b.putString("filmName", (String) movie.get("filmName"));
		DistrictMovieTicketInfoActivity.start(activity, b);
	}
}
