package com.priribex.fragment;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/**
 * A film chosen in the mall cinema's gallery: its name is shown and its show dates are asked
 * for, unless the dates of the film before are still on their way.
 */
public class HotMovieSelectListener implements AdapterView.OnItemSelectedListener {

	private final PartyFragment fragment;

	public HotMovieSelectListener(PartyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (fragment.dateLoaded && fragment.couponsLoaded) {
			Map film = (Map) fragment.hotMovies.get(position);
			fragment.movieNameText.setText((String) film.get("filmName"));
			fragment.loadCinemaByFilm((String) film.get("filmId"));
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
