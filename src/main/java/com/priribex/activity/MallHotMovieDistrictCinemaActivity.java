/*
 * Lists the cinemas that can show a chosen film, taking nearby and district cinemas from intent
 * extras without any request. readIntentExtras builds the rows and the adapter. Nearby cinemas
 * come first, then district cinemas, all under the districtCinema* keys. onCreate then picks child
 * 1 of the flipper when at least one row exists and child 2 otherwise, and attaches
 * MovieDistrictCinemaClickListener.
 */
package com.priribex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.priribex.R;
import com.priribex.adapter.CinemaAdapter;
import com.priribex.cmd.CmdGetCinemas;
import com.priribex.cmd.CmdGetCinemasAround;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 热门电影|可选影院列表
 *
 */
public class MallHotMovieDistrictCinemaActivity extends MyActivity {
	private ArrayList aroundCinemas;
	private ArrayList districtCinemas;
	ArrayList cinemaItems;
	private CinemaAdapter cinemaAdapter;

	private ListView cinemaListView;
	private ViewFlipper flipper;
	private String districtTitle;
	String filmId;
	String filmName;
	/**
	 * Applies the slide-in-from-right animation with overridePendingTransition only;
	 * ActivityTransition is not called here.
	 */
	public static void launch(Activity activity,Bundle args){
		Intent intent = new Intent(activity,MallHotMovieDistrictCinemaActivity.class);
		if(args != null){
			intent.putExtras(args);
		}
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	/**
	 * Opens the cinemas that show a film: those nearby and those of one district.
	 */
	public static void start(Activity activity, String filmId, ArrayList aroundCinemas,
			String filmName, String districtTitle, ArrayList districtCinemas) {
		// The title travels under "districtCinemaTitle", the key readIntentExtras reads back.
		Bundle args = new Bundle();
		args.putString("filmId", filmId);
		args.putString("filmName", filmName);
		args.putString("districtCinemaTitle", districtTitle);
		args.putParcelableArrayList("aroundCinemas", aroundCinemas);
		args.putParcelableArrayList("districtCinemas", districtCinemas);
		launch(activity, args);
	}
	
	/**
	 * Appends to cinemaItems instead of replacing it, so it must run after the list exists and
	 * after the nearby entries to keep their order.
	 */
	private void addDistrictCinemas(ArrayList districtCinemas){
		for (int i = 0; i < districtCinemas.size(); i++) {
			HashMap hash_cinemas = new HashMap();
			CmdGetCinemas.Cinemas cinema = (CmdGetCinemas.Cinemas)districtCinemas.get(i);
			hash_cinemas.put("districtCinemaId", cinema.getCinemaId());
			hash_cinemas.put("districtCinemasName", cinema.getCinemaName());
			hash_cinemas.put("districtCinemasAddr", cinema.getAddress());
			hash_cinemas.put("districtCinemasLat", cinema.getLatitude());
			hash_cinemas.put("districtCinemasLon", cinema.getLongitude());
			cinemaItems.add(hash_cinemas);
		}
	}
	
	/**
	 * Maps nearby cinemas to the same keys as district cinemas, so CinemaAdapter sees one uniform
	 * list.
	 */
	private void addAroundCinemas(ArrayList aroundCinemas){
		for (int i = 0; i < aroundCinemas.size(); i++) {
			HashMap hash_cinemas = new HashMap();
			CmdGetCinemasAround.Cinemas cinema = (CmdGetCinemasAround.Cinemas)aroundCinemas.get(i);
			hash_cinemas.put("districtCinemaId", cinema.getCinemaId());
			hash_cinemas.put("districtCinemasName", cinema.getCinemaName());
			hash_cinemas.put("districtCinemasAddr", cinema.getAddress());
			hash_cinemas.put("districtCinemasLat", cinema.getLatitude());
			hash_cinemas.put("districtCinemasLon", cinema.getLongitude());
			cinemaItems.add(hash_cinemas);
		}
	}
	
	@Override
	protected void setLayout() {
		setContentView(R.layout.mall_around_cinemas_layout);
	}

	@Override
	protected String getTitleText() {
		return districtTitle;
	}

	@Override
	protected void readIntentExtras() {
		// The list and adapter are created here rather than in onCreate because the rows are built
		// in this method.
		cinemaItems = new ArrayList();
		cinemaAdapter = new CinemaAdapter(this);
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		if (extras != null) {
			filmId = extras.getString("filmId");
			filmName = extras.getString("filmName");
			districtTitle = extras.getString("districtCinemaTitle");  
			aroundCinemas = extras.getParcelableArrayList("aroundCinemas");
			districtCinemas = extras.getParcelableArrayList("districtCinemas");
		}
		// Nearby cinemas are added before district ones. For example, 2 nearby and 3 district
		// cinemas give 5 rows, the first two being the nearby ones.
		if(aroundCinemas != null){
			addAroundCinemas(aroundCinemas);
		}
		if(districtCinemas != null){
			addDistrictCinemas(districtCinemas);
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		flipper = (ViewFlipper)findViewById(R.id.vf_listView);
		flipper.setDisplayedChild(0);
		cinemaListView = (ListView) findViewById(R.id.lv_around_cinema_list);
		// cinemaItems is never null here because readIntentExtras always creates it, so only its
		// size picks between child 1 and child 2.
		if(cinemaItems.size() != 0){
			flipper.setDisplayedChild(1);
			cinemaAdapter.setData(cinemaItems);
		}else{
			flipper.setDisplayedChild(2);// 显示无结果状态
		}
		cinemaListView.setAdapter(cinemaAdapter);
		cinemaAdapter.notifyDataSetChanged();
		cinemaListView.setOnItemClickListener(new MovieDistrictCinemaClickListener(this));
	}
	
}
