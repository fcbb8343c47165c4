package com.priribex.fragment;

import android.os.Bundle;
import android.view.View;

import com.priribex.activity.movie.MovieChannelDistrictMovieChoseSeatActivity;
import com.priribex.vo.MovieTicketVo;

/**
 * A show tapped in the mall cinema's page opens the seat choice for it (the show is the view's
 * tag).
 */
public class MovieSeatClickListener implements View.OnClickListener {

	private final PartyFragment fragment;

	public MovieSeatClickListener(PartyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		MovieTicketVo show = (MovieTicketVo) v.getTag();
		Bundle bundle = new Bundle();
		bundle.putString("districtCinemasName", show.getCinemaName());
		bundle.putString("districtCinemasAddr", show.getCinemaAddress());
		bundle.putString("districtCinemasLat", show.getCinemaLat());
		bundle.putString("districtCinemasLon", show.getCinemaLon());
		bundle.putString("movieTicketDate", show.getDate());
		bundle.putString("movieTicketSid", show.getScreeningId());
		bundle.putString("movieTicketTime", show.getTime());
		bundle.putString("movieTicketHall", show.getHall());
		bundle.putString("movieTicketLanguage", show.getLanguage());
		bundle.putString("movieTicketName", show.getFilmName());
		bundle.putString("movieTicketPrice", show.getPrice());
		bundle.putString("cpname", show.getChannel());
		MovieChannelDistrictMovieChoseSeatActivity.launch(fragment.activity, bundle);
	}
}
