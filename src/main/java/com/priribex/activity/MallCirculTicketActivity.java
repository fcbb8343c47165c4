/*
 * Shows cinemas in up to three sections: ones the user has seen, ones near the stored location,
 * and ones grouped by district. The sections are built from three commands that the base class
 * runs on creation. Each command result arrives in onDataLoaded, which copies its items into one
 * of three lists of maps. When that list is non-empty, it switches the flipper to child 1 and
 * appends a title row plus one row per entry to cinemaContainer. Seen and nearby entries share the
 * same map keys, so their row builders read them the same way, while district entries hold a name
 * and the cinema list itself. If every list is still empty when all commands finish, child 2 is
 * shown.
 */
package com.priribex.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.cmd.CmdGetCinemas;
import com.priribex.cmd.CmdGetCinemasAround;
import com.priribex.cmd.CmdGetCinemasSeen;
import com.priribex.util.CoordinateConverter;
import com.priribex.vo.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MallCirculTicketActivity extends MallHotActivity {

	/**
	 * One map per district with "distName" and "cinemas" keys; the second holds the command's own
	 * cinema list, which addDistrictCinemas later casts to ArrayList.
	 */
	private ArrayList districtList;
	/**
	 * Entries from the seen-cinemas command, each a String map keyed exactly like aroundCinemas so
	 * the same row-building code applies.
	 */
	private ArrayList seenCinemas;
	/**
	 * Entries from the nearby-cinemas command; like the other two lists, it is only appended to in
	 * this class, never cleared.
	 */
	private ArrayList aroundCinemas;
	private LayoutInflater inflater;
	/**
	 * Receives section titles and rows; sections are added in the order the command results
	 * arrive, not in a fixed order.
	 */
	private LinearLayout cinemaContainer;

	@Override
	public void onCmdFinishAll(List cmds) {
		// Runs once all three commands are done; if none of them produced an entry, child 2
		// replaces the loading child so the screen does not stay on loading.
		if (aroundCinemas.size() == 0 && districtList.size() == 0
				&& seenCinemas.size() == 0) {
			showState(2);
		}
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.mall_hot_cinema_layout);
	}

	@Override
	protected void onDataLoaded(Object data) {
		// A null result is handled as a failure and shows child 2 at once, whichever command it
		// came from.
		if (data != null) {
			// Each of the three result types fills its own list; the nested loops flatten the
			// items, each carrying its own cinema list, into one map per cinema.
			if (data instanceof CmdGetCinemasSeen.Results) {
				CmdGetCinemasSeen.Results res = (CmdGetCinemasSeen.Results) data;
				List<CmdGetCinemasSeen.Items> seenItems = res.getItems();
				for (int i = 0; i < seenItems.size(); i++) {
					List<CmdGetCinemasSeen.Cinemas> cineamItem = seenItems.get(i).getCinemas();
					for (int j = 0; j < cineamItem.size(); j++) {
						HashMap<String, String> map = new HashMap<String, String>();
						CmdGetCinemasSeen.Cinemas cinema = cineamItem.get(j);
						// The keys carry the district prefix even for seen cinemas because
						// addRecentCinemas looks up these exact names.
						map.put("districtCinemaId", cinema.getCinemaId());
						map.put("districtCinemasName", cinema.getCinemaName());
						map.put("districtCinemasAddr", cinema.getAddress());
						map.put("districtCinemasLon", cinema.getLongitude());
						map.put("districtCinemasLat", cinema.getLatitude());
						seenCinemas.add(map);
					}
				}

				// The list is created in onCreate, so the size check is what decides; a result
				// with no cinemas leaves the screen unchanged.
				if (null != seenCinemas) {
					if (seenCinemas.size() > 0) {
						showState(1);
						addRecentCinemas(seenCinemas);
					}
				}
			}

			if (data instanceof CmdGetCinemasAround.Results) {
				List<CmdGetCinemasAround.Items> aroundItems = ((CmdGetCinemasAround.Results) data)
						.getItems();
				for (int i = 0; i < aroundItems.size(); i++) {
					List<CmdGetCinemasAround.Cinemas> cinemas = aroundItems
							.get(i).getCinemas();
					for (int j = 0; j < cinemas.size(); j++) {
						HashMap<String, String> map = new HashMap<String, String>();
						CmdGetCinemasAround.Cinemas cinema = cinemas.get(j);
						// The nearby command exposes getId, getName, getLon and getLat, which are
						// mapped here onto the same keys the seen cinemas use.
						map.put("districtCinemaId", cinema.getId());
						map.put("districtCinemasName", cinema.getName());
						map.put("districtCinemasAddr", cinema.getAddress());
						map.put("districtCinemasLon", cinema.getLon());
						map.put("districtCinemasLat", cinema.getLat());
						aroundCinemas.add(map);
					}
				}

				if (null != aroundCinemas) {
					if (aroundCinemas.size() > 0) {
						showState(1);
						addAroundCinemas(aroundCinemas);
					}
				}
			}

			if (data instanceof CmdGetCinemas.Results) {
				List<CmdGetCinemas.Items> items = ((CmdGetCinemas.Results) data)
						.getItems();
				for (int i = 0; i < items.size(); i++) {
					// Districts are not flattened: each row shows one district, and its cinema
					// list is later handed to that row's click listener.
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("distName", items.get(i).getDistName());
					map.put("cinemas", items.get(i).getCinemas());
					districtList.add(map);
				}
				if (null != districtList) {
					if (districtList.size() > 0) {
						showState(1);
						addDistrictCinemas(districtList);
					}
				}
			}

		} else {
			showState(2);
		}
	}

	@Override
	protected int getFlipperId() {
		return R.id.vf_listView;
	}

	@Override
	protected List buildRequests() {
		// Three commands, each with couponFlag Y; the base class executes them together and routes
		// each result to onDataLoaded.
		List commandList = new ArrayList();

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("couponFlag", "Y");
		CmdGetCinemasSeen cinemasSeen = new CmdGetCinemasSeen(params, this);

		// Coordinates come from preferences, defaulting to 0 when never stored, and pass through
		// CoordinateConverter before being sent as strings.
		float lon = PreferenceUtil.getFloat(getApplicationContext(), "lon", 0f);
		float lat = PreferenceUtil.getFloat(getApplicationContext(), "lat", 0f);
		lon = CoordinateConverter.convertLon(lon, getApplicationContext());
		lat = CoordinateConverter.convertLat(lat, getApplicationContext());
		HashMap<String, String> paramsAround = new HashMap<String, String>();
		paramsAround.put("lon", String.valueOf(lon));
		paramsAround.put("lat", String.valueOf(lat));
		// filmId is put with a null value, so the key is present in the parameter map but has no
		// value.
		paramsAround.put("filmId", null);
		paramsAround.put("couponFlag", "Y");
		CmdGetCinemasAround cinemasAround = new CmdGetCinemasAround(
				paramsAround, this);

		HashMap<String, String> paramsrecent = new HashMap<String, String>();
		paramsrecent.put("filmId", null);
		paramsrecent.put("couponFlag", "Y");
		CmdGetCinemas cinemas = new CmdGetCinemas(paramsrecent, this);
		commandList.add(cinemasSeen);
		commandList.add(cinemasAround);
		commandList.add(cinemas);
		return commandList;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflater = LayoutInflater.from(this);
		seenCinemas = new ArrayList();
		districtList = new ArrayList();
		aroundCinemas = new ArrayList();
		cinemaContainer = (LinearLayout) findViewById(R.id.hot_cinema_layout);
		// The container is emptied once here so it holds only the rows the loaders add.
		if (cinemaContainer != null) {
			cinemaContainer.removeAllViews();
		}
	}

	/**
	 * Builds the district section: it first totals the cinemas across all districts for the title,
	 * so districts with 3 and 5 cinemas give a title count of 8, then adds one clickable row per
	 * district with its name and its own count.
	 */
	private void addDistrictCinemas(ArrayList districtList) {
		if (null != districtList && districtList.size() > 0) {
			int cinemaSum = 0;
			for (int size = 0; size < districtList.size(); size++) {
				// The cast requires the stored cinema list to be an ArrayList; any other List type
				// throws ClassCastException here.
				ArrayList cinemas2 = (ArrayList) ((HashMap) districtList
						.get(size)).get("cinemas");
				cinemaSum += cinemas2.size();
			}
			View titleView = createTitleView(
					getResources().getString(R.string.mall_cinema_other_area),
					cinemaSum);
			cinemaContainer.addView(titleView);
		}
		for (int i = 0; i < districtList.size(); i++) {
			String distName = (String) ((HashMap) districtList.get(i))
					.get("distName");
			ArrayList cinemas = (ArrayList) ((HashMap) districtList.get(i))
					.get("cinemas");

			View distView = inflater.inflate(R.layout.list_hot_cinema_item,
					null);
			TextView tvdistName = (TextView) distView
					.findViewById(R.id.tv_hot_cinema_distname);
			TextView cinemaSize = (TextView) distView
					.findViewById(R.id.tv_hot_cinema_size);
			cinemaSize.setVisibility(View.VISIBLE);
			tvdistName.setText(distName);
			cinemaSize.setText(getResources().getString(
					R.string.mall_cinema_size, cinemas.size()));
			distView.setBackgroundResource(R.drawable.list_bg_selector);
			distView.setClickable(true);
			// The listener receives this district's cinema list and name rather than a single
			// cinema id.
			distView.setOnClickListener(new DistrictClickListener(this,
					cinemas, distName));
			cinemaContainer.addView(distView);
		}
	}

	/**
	 * Adds the nearby section: a title with the entry count, then one row per cinema showing its
	 * name and address; a tap passes the cinema id to AroundCinemaClickListener.
	 */
	private void addAroundCinemas(ArrayList aroundCinemas) {
		if (null != aroundCinemas && aroundCinemas.size() > 0) {
			View titleView = createTitleView(
					getResources().getString(R.string.mall_cinema_around),
					aroundCinemas.size());
			cinemaContainer.addView(titleView);
		}
		for (int i = 0; i < aroundCinemas.size(); i++) {
			HashMap<String, String> cinemas = (HashMap<String, String>) aroundCinemas
					.get(i);
			String cinemaId = cinemas.get("districtCinemaId");
			String cinemaName = cinemas.get("districtCinemasName");
			String cinemaAddr = cinemas.get("districtCinemasAddr");
			View recentView = inflater.inflate(
					R.layout.list_around_cinema_item, null);
			TextView tvCinemaName = (TextView) recentView
					.findViewById(R.id.tv_around_cinema_name);
			TextView tvCinemaAddr = (TextView) recentView
					.findViewById(R.id.tv_around_cinema_addr);
			tvCinemaName.setText(cinemaName);
			tvCinemaAddr.setText(cinemaAddr);
			recentView
					.setOnClickListener(new AroundCinemaClickListener(this,
							cinemaId));
			cinemaContainer.addView(recentView);
		}
	}

	/**
	 * Uses the same row layout and keys as the nearby section, but rows get CinemaClickListener,
	 * so the two sections differ only in title text and click handling.
	 */
	private void addRecentCinemas(ArrayList seenCinemas) {
		if (null != seenCinemas && seenCinemas.size() > 0) {
			View titleView = createTitleView(
					getResources().getString(R.string.mall_cinema_resort),
					seenCinemas.size());
			cinemaContainer.addView(titleView);
		}
		for (int i = 0; i < seenCinemas.size(); i++) {
			HashMap<String, String> cinemas = (HashMap<String, String>) seenCinemas
					.get(i);
			String cinemaId = cinemas.get("districtCinemaId");
			String cinemaName = cinemas.get("districtCinemasName");
			String cinemaAddr = cinemas.get("districtCinemasAddr");
			View recentView = inflater.inflate(
					R.layout.list_around_cinema_item, null);
			TextView tvCinemaName = (TextView) recentView
					.findViewById(R.id.tv_around_cinema_name);
			TextView tvCinemaAddr = (TextView) recentView
					.findViewById(R.id.tv_around_cinema_addr);
			tvCinemaName.setText(cinemaName);
			tvCinemaAddr.setText(cinemaAddr);
			recentView.setOnClickListener(new CinemaClickListener(this,
					cinemaId));
			cinemaContainer.addView(recentView);
		}
	}

	/**
	 * Inflates a section header; the count is turned into a String before it is formatted into
	 * coupon_show_coupon_count, so that format must take a string placeholder.
	 */
	private View createTitleView(String title, int titleSize) {
		View view = LayoutInflater.from(this).inflate(
				R.layout.mall_hot_cinema_title, null);
		TextView titleText = (TextView) view
				.findViewById(R.id.mall_hot_cinema_title_text);
		titleText.setText(title);
		TextView titleCount = (TextView) view
				.findViewById(R.id.mall_hot_cinema_count);
		titleCount.setText(getResources().getString(
				R.string.coupon_show_coupon_count, String.valueOf(titleSize)));
		return view;
	}

}
