/*
 * Lists the cinemas of one district, passed in through intent extras, with no network request. The
 * district's cinemas arrive as a parcelable list and are mapped to cId, cName, addr, lat and lon
 * for DistrictCinemaAdapter. The ViewFlipper shows child 1 when the list was built and child 2
 * when no list came in.
 */
package com.priribex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.priribex.R;
import com.priribex.adapter.DistrictCinemaAdapter;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdGetCinemas.Cinemas;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 热门影院|区域影院列表 activity
 */
public class MallHotCinemaDistrictCinemasActivity extends MyActivity {
	ArrayList cinemaItems;
	private DistrictCinemaAdapter cinemaAdapter;

	private ArrayList districtCinemas;
	private ListView cinemaListView;
	private ViewFlipper flipper;
	private String districtName;

	public static void launch(Activity activity, Bundle args) {
		// Expects "districtName" for the title and "districtCinemas" as a parcelable list of
		// CmdGetCinemas.Cinemas.
		Intent intent = new Intent(activity,
				MallHotCinemaDistrictCinemasActivity.class);
		if (args != null) {
			intent.putExtras(args);
		}
		ActivityTransition.setTransition(R.anim.in_from_right,
				R.anim.out_to_left);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	/**
	 * Replaces cinemaItems with a new list each call. Any entry that is not a
	 * CmdGetCinemas.Cinemas fails the cast.
	 */
	private void buildCinemaList(ArrayList districtCinemas) {
		cinemaItems = new ArrayList();
		for (int i = 0; i < districtCinemas.size(); i++) {
			HashMap hash_cinemas = new HashMap();
			Cinemas cinema = (Cinemas) districtCinemas.get(i);
			hash_cinemas.put("cId", cinema.getCinemaId());
			hash_cinemas.put("cName", cinema.getCinemaName());
			hash_cinemas.put("addr", cinema.getAddress());
			hash_cinemas.put("lat", cinema.getLatitude());
			hash_cinemas.put("lon", cinema.getLongitude());
			cinemaItems.add(hash_cinemas);
		}
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.district_cinemas_layout);
	}

	@Override
	protected String getTitleText() {
		return districtName;
	}

	/**
	 * Fields stay null when the intent carries no extras; onCreate checks for that.
	 */
	@Override
	protected void readIntentExtras() {
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		if (extras != null) {
			districtName = extras.getString("districtName");
			districtCinemas = extras.getParcelableArrayList("districtCinemas");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The fields read below must already be set by readIntentExtras during super.onCreate.
		super.onCreate(savedInstanceState);
		flipper = (ViewFlipper) findViewById(R.id.vf_listView);
		flipper.setDisplayedChild(0);
		// A missing list skips the build, so cinemaItems stays null and the no-result child is
		// chosen.
		if (districtCinemas != null) {
			buildCinemaList(districtCinemas);
		} else {
			flipper.setDisplayedChild(2);
		}
		cinemaListView = (ListView) findViewById(R.id.lv_around_cinema_list);
		cinemaListView
				.setOnItemClickListener(new DistrictCinemaClickListener(this));
		cinemaAdapter = new DistrictCinemaAdapter(this);
		// An empty but present list still selects child 1, which then shows an empty list.
		if (cinemaItems != null) {
			flipper.setDisplayedChild(1);
			cinemaAdapter.setData(cinemaItems);
		} else {
			flipper.setDisplayedChild(2);
		}
		// The adapter is attached in both cases, so the list view is never left without an
		// adapter.
		cinemaListView.setAdapter(cinemaAdapter);
		cinemaAdapter.notifyDataSetChanged();
	}
}
