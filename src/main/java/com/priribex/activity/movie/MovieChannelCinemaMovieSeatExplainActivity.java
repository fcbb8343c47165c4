package com.priribex.activity.movie;

import com.priribex.R;
import com.priribex.activity.MyActivity;

/**
 * How choosing seats online works, opened from a cinema's films.
 */
public class MovieChannelCinemaMovieSeatExplainActivity extends MyActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.movie_seat_explain;
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.movie_seat_explain_title);
	}
}
