/*
 * Shows hot films in a grid from one film request with no cinema id. Each film in the reply
 * becomes a map with filmId, filmName, price and img, and that list replaces FilmAdapter's data. A
 * null reply or an empty film list shows state 2. Grid taps go to MovieGridClickListener.
 */
package com.priribex.activity;

import android.os.Bundle;
import android.widget.GridView;

import com.priribex.R;
import com.priribex.adapter.FilmAdapter;
import com.priribex.cmd.CmdGetCinemaFilms;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 热门电影 
 *
 */
public class MallHotMovieActivity extends MallHotActivity {
	ArrayList movies;
	private GridView movieGrid;
	private FilmAdapter movieAdapter;

	@Override
	protected void setLayout() {
		setContentView(R.layout.mall_hot_movie_layout);
	}

	@Override
	protected void onDataLoaded(Object data) {
		if(data != null){
			if(data instanceof CmdGetCinemaFilms.Results){
				// A new list per reply, so a repeated reply replaces the grid instead of
				// duplicating it.
				movies = new ArrayList();
				CmdGetCinemaFilms.Results results = (CmdGetCinemaFilms.Results)data;
				List items = results.getFilms();
				for (int i = 0; i < items.size(); i++) {
					HashMap hash_item = new HashMap();
					CmdGetCinemaFilms.Items item = (CmdGetCinemaFilms.Items)items.get(i);
					hash_item.put("filmId", item.getFilmId());
					hash_item.put("filmName", item.getFilmName());
					hash_item.put("price", item.getPrice());
					hash_item.put("img", item.getImg());
					movies.add(hash_item);
				}
				if(movies.size()>0){
					showState(1);
					movieAdapter.setData(movies);
					movieAdapter.notifyDataSetChanged();
				}else{
					showState(2);
				}
			}
		}else{
			showState(2);
		}
	}

	@Override
	protected boolean isPagingEnabled() {
		return false;
	}

	@Override
	protected int getFlipperId() {
		return R.id.vf_listView;
	}

	@Override
	protected List buildRequests() {
		List models = new ArrayList();
		HashMap args = new HashMap();
		// A null cId asks for films without naming a cinema.
		args.put("cId", null);
		CmdGetCinemaFilms cmd = new CmdGetCinemaFilms(args, this);
		models.add(cmd);
		return models;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The grid and adapter are created after super.onCreate and are needed before onDataLoaded
		// runs.
		movieGrid = (GridView)findViewById(R.id.gridview);
		movieAdapter = new FilmAdapter(this);
		movieGrid.setAdapter(movieAdapter);
		movieGrid.setOnItemClickListener(new MovieGridClickListener(this));
	}
	
}
