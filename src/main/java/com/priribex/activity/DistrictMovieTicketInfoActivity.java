/*
 * Lists the shows of one film at one cinema, grouped by date. buildRequests sends the cinema id
 * and film id to CmdGetCinemaFilmShows. onDataLoaded turns each day's shows into maps, stores them
 * in showsByItem keyed by the date string, and adds one date radio button per day, with the first
 * one checked. DateCheckedListener, ShowItemClickListener and TicketMapPinListener are each given
 * this activity in onCreate.
 */
package com.priribex.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.adapter.ShowListAdapter;
import com.priribex.cmd.CmdGetCinemaFilmShows;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DistrictMovieTicketInfoActivity extends MallHotActivity {

	 ShowListAdapter showAdapter;
	 ListView showListView;
	 private RadioGroup dateRadioGroup;
	 private String cinemaId;
	 String cinemaName;
	 String cinemaLat;
	 String cinemaLon;
	 String cinemaAddr;
	 private String filmId;
	 String filmName;
	 private TextView cinemaNameView;
	private TextView cinemaAddrView;
	/**
	 * Maps a date string to an ArrayList of show maps; it is rebuilt for each result that arrives.
	 */
	HashMap showsByItem;
	private Button mapPinButton;

	public static void start(Activity a, Bundle b) {
		Intent i = new Intent(a, DistrictMovieTicketInfoActivity.class);
		if (b != null)
			i.putExtras(b);
		a.startActivity(i);
		a.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	/**
	 * Opens the shows of a film at one cinema.
	 */
	public static void start(Activity a, String filmId, String filmName, String cinemaId,
			String cinemaName, String cinemaAddr, String cinemaLat, String cinemaLon) {
		// The keys match the ones readIntentExtras reads back.
		Bundle b = new Bundle();
		b.putString("filmId", filmId);
		b.putString("filmName", filmName);
		b.putString("districtCinemaId", cinemaId);
		b.putString("districtCinemasName", cinemaName);
		b.putString("districtCinemasAddr", cinemaAddr);
		b.putString("districtCinemasLat", cinemaLat);
		b.putString("districtCinemasLon", cinemaLon);
		start(a, b);
	}
	
	/**
	 * The button's text and tag are both the date string, which is the same key used in
	 * showsByItem.
	 */
	private void addDateButton(final String date ,boolean selected, ArrayList show ){
          RadioButton dateButton = (RadioButton) LayoutInflater.from(getApplicationContext())
	          											.inflate(R.layout.movie_ticket_radiobutton, null);
          // Each button gets the digital-style font from the app's assets.
          Typeface typeface = Typeface.createFromAsset(getAssets(), "font/DS-DIGII.TTF");
          dateButton.setTypeface(typeface);
          dateButton.setText(date);
          dateButton.setTag(date);
          dateRadioGroup.addView(dateButton);
          // The check happens after addView, so the RadioGroup sees it and notifies its
          // OnCheckedChangeListener.
          if(selected){
        	  dateButton.setChecked(true);
          }
	}
	
	
	@Override
	protected void setLayout() {
		setContentView(R.layout.district_movie_ticket_layout);
	}
	
	@Override
	protected String getTitleText() {
		return filmName;
	}

	@Override
	protected void onDataLoaded(Object obj) {
		if (obj != null) {
			if (obj instanceof CmdGetCinemaFilmShows.Results) {
				// Each item's date is used as the key, so if a date appears twice the later list
				// replaces the earlier one, though both buttons are added.
				showsByItem = new HashMap();
				CmdGetCinemaFilmShows.Results res = (CmdGetCinemaFilmShows.Results) obj;
				List items = res.getItems();
				for (int i = 0; i < items.size(); i++) {
					CmdGetCinemaFilmShows.Items de = (CmdGetCinemaFilmShows.Items) items.get(i);
					String date = de.getDate();
					List shows = de.getShows();
					ArrayList showsArrayList = new ArrayList();
					for (int j = 0; j < shows.size(); j++) {
						CmdGetCinemaFilmShows.Shows sh = (CmdGetCinemaFilmShows.Shows) shows.get(j);
						HashMap showMap = new HashMap();			
						showMap.put("id", sh.getId());
						showMap.put("time", sh.getTime());
						showMap.put("hall", sh.getHall());
						showMap.put("price", sh.getPrice());
						showMap.put("oldPrice", sh.getOldPrice());
						showMap.put("language", sh.getLanguage());
						showMap.put("cpname", sh.getCpname());
						// Each show also carries its date, so one map is enough to describe a
						// show.
						showMap.put("date", date);
						showsArrayList.add(showMap);
					}
					showsByItem.put(date, showsArrayList);
					// Only the first day's button starts checked.
					if(i == 0){
						addDateButton(date, true, showsArrayList);
					}
					else{
						addDateButton(date, false, null);
					}
				}
				if( showsByItem != null){
					showState(1);
				}else{
					showState(2);
				}
			}
		}else{
			showState(2);
		}
	}

	@Override
	protected void readIntentExtras() {
		Bundle b = getIntent().getExtras();
		if (b != null) {
			cinemaId = b.getString("districtCinemaId");
			cinemaName = b.getString("districtCinemasName");
			cinemaAddr = b.getString("districtCinemasAddr");
			cinemaLat = b.getString("districtCinemasLat");
			cinemaLon = b.getString("districtCinemasLon");
			filmId = b.getString("filmId");
			filmName = b.getString("filmName");
		}
	}

	@Override
	protected boolean hasBackButton() {
		return true;
	}

	@Override
	protected int getFlipperId() {
		return R.id.vf_listView;
	}

	@Override
	protected List buildRequests() {
		List requests = new ArrayList();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("cId", cinemaId);
		params.put("filmId", filmId);

		requests.add(new CmdGetCinemaFilmShows(params, this));
		return requests;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showListView = (ListView) findViewById(R.id.district_ticket_listview);
		showAdapter = new ShowListAdapter(this);
		showListView.setOnItemClickListener(new ShowItemClickListener(this));
		
		cinemaNameView = (TextView) findViewById(R.id.tv_district_cinema_name);
		cinemaAddrView = (TextView) findViewById(R.id.tv_district_cinema_addr);
		cinemaNameView.setText(cinemaName);
		cinemaAddrView.setText(cinemaAddr);
		dateRadioGroup = (RadioGroup) findViewById(R.id.cinema_date_radiogroup);
		dateRadioGroup.setOnCheckedChangeListener(new DateCheckedListener(this));
		mapPinButton = (Button) findViewById(R.id.bt_cinema_map_pin_iamge);
		mapPinButton.setOnClickListener(new TicketMapPinListener(this));
	}
	
	
}
