package com.priribex.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.priribex.activity.movie.MovieChannelMovieInfoActivity;

import java.util.Map;

/**
 * A film tapped in the mall cinema's gallery opens the film's page.
 */
public class HotMovieClickListener implements AdapterView.OnItemClickListener {

	private final PartyFragment fragment;

	public HotMovieClickListener(PartyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Map film = (Map) fragment.hotMovies.get(position);
		Bundle bundle = new Bundle();
		bundle.putString("filmId", (String) film.get("filmId"));
		MovieChannelMovieInfoActivity.start(fragment.activity, bundle);
	}
}
