package com.priribex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**
 * A tap on a film of the hot movies grid: opens the film's details with its cinemas.
 */
public class MovieGridClickListener implements AdapterView.OnItemClickListener {

	private final MallHotMovieActivity activity;

	public MovieGridClickListener(MallHotMovieActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		HashMap movie = (HashMap) activity.movies.get(position);
		Bundle b = new Bundle();
		b.putString("filmId", (String) movie.get("filmId"));
		MallHotMovieInfoActivity.start(activity, b);
	}
}
