package com.priribex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**
 * A tap on a cinema of a district list: opens the films the cinema shows.
 */
public class DistrictCinemaClickListener implements AdapterView.OnItemClickListener {

	private final MallHotCinemaDistrictCinemasActivity activity;

	public DistrictCinemaClickListener(MallHotCinemaDistrictCinemasActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		HashMap cinema = (HashMap) activity.cinemaItems.get(position);
		Bundle b = new Bundle();
		b.putString("districtCinemaId", (String) cinema.get("cId"));
		MallHotCinemaDistrictCinemaMoviesActivity.launch(activity, b);
	}
}
