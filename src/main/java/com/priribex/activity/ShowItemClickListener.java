package com.priribex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/**
 * A tap on a show of a film's show list: opens the show's seat map.
 */
public class ShowItemClickListener implements AdapterView.OnItemClickListener {

	private final DistrictMovieTicketInfoActivity activity;

	public ShowItemClickListener(DistrictMovieTicketInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map show = (Map) parent.getItemAtPosition(position);
		Bundle b = new Bundle();
		b.putString("districtCinemasName", activity.cinemaName);
		b.putString("districtCinemasAddr", activity.cinemaAddr);
		b.putString("districtCinemasLat", activity.cinemaLat);
		b.putString("districtCinemasLon", activity.cinemaLon);
		b.putString("movieTicketDate", (String) show.get("date"));
		b.putString("movieTicketSid", (String) show.get("id"));
		b.putString("movieTicketTime", (String) show.get("time"));
		b.putString("movieTicketHall", (String) show.get("hall"));
		b.putString("movieTicketLanguage", (String) show.get("language"));
		b.putString("movieTicketName", activity.filmName);
		b.putString("movieTicketPrice", (String) show.get("price"));
		DistrictMovieChooseSeatActivity.start(activity, b);
	}
}
