package com.priribex.activity.movie;

import android.os.Bundle;
import android.view.View;

import com.priribex.vo.MovieTicketVo;

/**
 * A tap on a screening: opens its seat map.
 */
public class ScreeningClickListener implements View.OnClickListener {

	private final MovieChannelMovieSeatInfoActivity activity;

	public ScreeningClickListener(MovieChannelMovieSeatInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MovieTicketVo ticket = (MovieTicketVo) v.getTag();
		Bundle bundle = new Bundle();
		bundle.putString("districtCinemasName", ticket.getCinemaName());
		bundle.putString("districtCinemasAddr", ticket.getCinemaAddress());
		bundle.putString("districtCinemasLat", ticket.getCinemaLat());
		bundle.putString("districtCinemasLon", ticket.getCinemaLon());
		bundle.putString("movieTicketDate", ticket.getDate());
		bundle.putString("movieTicketSid", ticket.getScreeningId());
		bundle.putString("movieTicketTime", ticket.getTime());
		bundle.putString("movieTicketHall", ticket.getHall());
		bundle.putString("movieTicketLanguage", ticket.getLanguage());
		bundle.putString("movieTicketName", ticket.getFilmName());
		bundle.putString("movieTicketPrice", ticket.getPrice());
		bundle.putString("cpname", ticket.getChannel());
		MovieChannelDistrictMovieChoseSeatActivity.launch(activity, bundle);
	}
}
