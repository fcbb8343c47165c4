package com.priribex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**
 * A tap on a cinema that shows the chosen film: opens the film's shows at that cinema.
 */
public class MovieDistrictCinemaClickListener implements AdapterView.OnItemClickListener {

	private final MallHotMovieDistrictCinemaActivity activity;

	public MovieDistrictCinemaClickListener(MallHotMovieDistrictCinemaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		HashMap cinema = (HashMap) activity.cinemaItems.get(position);
		DistrictMovieTicketInfoActivity.start(activity, activity.filmId, activity.filmName,
				(String) cinema.get("districtCinemaId"), (String) cinema.get("districtCinemasName"),
				(String) cinema.get("districtCinemasAddr"), (String) cinema.get("districtCinemasLat"),
				(String) cinema.get("districtCinemasLon"));
	}
}
