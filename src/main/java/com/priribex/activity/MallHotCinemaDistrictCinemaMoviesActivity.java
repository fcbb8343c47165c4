/*
 * Shows the films of one cinema in a grid. It loads them with a single request keyed by the cinema
 * id that the caller put into the extras. The cinema's name is not known until the reply comes
 * back. That is why the title starts from an unset field and is refreshed in onDataLoaded. Each
 * film becomes a map with filmId, filmName, price and img for FilmAdapter, and a tap is handled by
 * MovieItemClickListener.
 */
package com.priribex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.priribex.R;
import com.priribex.adapter.FilmAdapter;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdGetCinemaFilms;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 热门影院|周边影院，区域影院列表中影院影片列表
 */
public class MallHotCinemaDistrictCinemaMoviesActivity extends
		MallHotActivity {
	ArrayList movies;

	private GridView movieGrid;
	private FilmAdapter movieAdapter;

	/**
	 * Copies the caller's bundle into the intent, so the caller must supply "districtCinemaId".
	 * Both ActivityTransition and overridePendingTransition get the slide-in-from-right animation
	 * pair.
	 */
	public static void launch(Activity activity, Bundle args) {
		Intent intent = new Intent(activity,
				MallHotCinemaDistrictCinemaMoviesActivity.class);
		if (args != null) {
			intent.putExtras(args);
		}
		ActivityTransition.setTransition(R.anim.in_from_right,
				R.anim.out_to_left);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.mall_hot_movie_layout);
	}

	String cinemaId;
	String districtCinemaId;
	String cinemaName;
	String cinemaCity;
	String cinemaAddr;

	@Override
	protected String getTitleText() {
		return cinemaName;
	}

	@Override
	protected void readIntentExtras() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// A missing extra leaves districtCinemaId null, and that null is then sent as cId by
			// buildRequests.
			districtCinemaId = extras.getString("districtCinemaId");
		}
	}

	@Override
	protected void onDataLoaded(Object data) {
		if (data != null) {
			if (data instanceof CmdGetCinemaFilms.Results) {
				// A fresh list on every reply replaces the adapter's data instead of adding to it.
				movies = new ArrayList();
				CmdGetCinemaFilms.Results results = (CmdGetCinemaFilms.Results) data;
				cinemaName = results.getCinemaName();
				// The title bar is updated and refreshed once the reply supplies the real cinema
				// name.
				titleBar.setTitle(cinemaName);
				titleBar.refresh();
				cinemaId = results.getAddress();
				cinemaCity = results.getLatitude();
				cinemaAddr = results.getLongitude();
				List items = results.getFilms();
				for (int i = 0; i < items.size(); i++) {
					HashMap hash_item = new HashMap();
					CmdGetCinemaFilms.Items item = (CmdGetCinemaFilms.Items) items
							.get(i);
					hash_item.put("filmId", item.getFilmId());
					hash_item.put("filmName", item.getFilmName());
					hash_item.put("price", item.getPrice());
					hash_item.put("img", item.getImg());
					movies.add(hash_item);
				}

				// An empty film list shows state 2, the same state used for a null reply.
				if (movies != null && movies.size() > 0) {
					showState(1);
					movieAdapter
							.setData(movies);
					movieAdapter.notifyDataSetChanged();
				} else {
					showState(2);
				}
			}
		} else {
			showState(2);
		}
	}

	@Override
	protected boolean isPagingEnabled() {
		// Enabled here, unlike the hot-movie grid, which issues the same kind of request without
		// paging.
		return true;
	}

	@Override
	protected int getFlipperId() {
		return R.id.vf_listView;
	}

	@Override
	protected List buildRequests() {
		List models = new ArrayList();
		HashMap args = new HashMap();
		args.put("cId", districtCinemaId);
		CmdGetCinemaFilms cmd = new CmdGetCinemaFilms(args, this);
		models.add(cmd);
		return models;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// findViewById works here only because super.onCreate has already applied the layout from
		// setLayout.
		movieGrid = (GridView) findViewById(R.id.gridview);
		movieAdapter = new FilmAdapter(this);
		movieGrid.setAdapter(movieAdapter);
		movieGrid
				.setOnItemClickListener(new MovieItemClickListener(this));
	}

}
