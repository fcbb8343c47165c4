/*
 * Builds a hot-cinemas screen from three requests: cinemas seen elsewhere with the filter flag
 * "N", cinemas near the stored location, and cinemas grouped by district. onDataLoaded tells the
 * replies apart by result type. It flattens each reply into its own list field and appends a
 * section to cinemaLayout. A section is a count title plus one clickable row per entry. Sections
 * appear in the order the replies arrive. onCmdFinishAll switches to the empty state only when all
 * three lists stayed empty.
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

/**
 * 热门影院
 */
public class MallHotCinemaActivity extends MallHotActivity {
	/**
	 * Shared inflater for the row layouts, set in onCreate before any reply can be rendered.
	 */
	private LayoutInflater inflater;
	
	/**
	 * Container that every section is appended to; it is emptied once in onCreate and only grows
	 * after that.
	 */
	private LinearLayout cinemaLayout;
	/**
	 * Nearby cinemas as maps keyed districtCinemaId, districtCinemasName, districtCinemasAddr,
	 * districtCinemasLon and districtCinemasLat.
	 */
	private ArrayList aroundCinemas;
	/**
	 * Cinemas from the seen request, stored with the same keys as aroundCinemas so one row layout
	 * serves both.
	 */
	private ArrayList resortCinemas;
	/**
	 * One map per district, holding "distName" and the district's raw "cinemas" list.
	 */
	private ArrayList districtItems;

	/**
	 * 创建列表标题
	 */
	private View createTitleView(String text,int number){
		// Inflates a section header, fills its label, and formats the count into the
		// coupon_show_coupon_count string.
		View view = LayoutInflater.from(this).inflate(R.layout.mall_hot_cinema_title, null);
		TextView titleText = (TextView)view.findViewById(R.id.mall_hot_cinema_title_text);
		titleText.setText(text);
		TextView countText = (TextView)view.findViewById(R.id.mall_hot_cinema_count);
		countText.setText(getResources().getString(R.string.coupon_show_coupon_count,String.valueOf(number)));
		return view;
	}
	/**
	 * 热门影院内容 按区划分
	 * @param districtItems
	 */
	private void addDistrictItems(ArrayList districtItems){
		// The header shows the total over all districts, not the number of districts. For example,
		// two districts with 3 and 4 cinemas give a title count of 7 and two rows reading 3 and 4.
		if(districtItems.size() > 0){
			int cinemaCount = 0;
			for(int i=0;i<districtItems.size();i++){
				HashMap districtItem = (HashMap)districtItems.get(i);
				ArrayList cinemas = (ArrayList)districtItem.get("cinemas");
				cinemaCount += cinemas.size();
			}
			View titleView = createTitleView(getResources().getString(R.string.mall_cinema_other_area),cinemaCount);
			cinemaLayout.addView(titleView);
		}
		
		// One row per district. A tap passes that district's cinema list and name to
		// DistrictItemClickListener rather than opening a cinema.
		for(int i=0; i<districtItems.size(); i++){
			HashMap hash_item = (HashMap)districtItems.get(i);
			String distName = (String) hash_item.get("distName");
			ArrayList cinemas = (ArrayList)hash_item.get("cinemas");
			View v = inflater.inflate(R.layout.list_hot_cinema_item, null);
			TextView tv_itemName = (TextView)v.findViewById(R.id.tv_hot_cinema_distname);
			TextView cinemaSize = (TextView)v.findViewById(R.id.tv_hot_cinema_size);
			cinemaSize.setVisibility(View.VISIBLE);
			tv_itemName.setText(distName);
			cinemaSize.setText(getResources().getString(R.string.mall_cinema_size,cinemas.size()));
			v.setBackgroundResource(R.drawable.list_bg_selector);
			v.setClickable(true);
			v.setOnClickListener(new DistrictItemClickListener(MallHotCinemaActivity.this ,cinemas, distName));
			cinemaLayout.addView(v);
		}	
	}
	/**
	 * 热门影院内容 按当前位置
	 * @param aroundCinemas
	 */
	private void addAroundItems(ArrayList aroundCinemas){
		// The header is added only when at least one nearby cinema exists, so an empty reply adds
		// nothing to the layout.
		if(aroundCinemas.size() > 0){
			View titleView = createTitleView(getResources().getString(R.string.mall_cinema_around),aroundCinemas.size());
			cinemaLayout.addView(titleView);
		}
		
		for(int i=0; i<aroundCinemas.size(); i++){
			HashMap hash_item = (HashMap)aroundCinemas.get(i);
			String districtCinemaId = (String) hash_item.get("districtCinemaId");
			String districtCinemasName = (String) hash_item.get("districtCinemasName");
			String districtCinemasAddr = (String) hash_item.get("districtCinemasAddr");
			View v = inflater.inflate(R.layout.list_around_cinema_item, null);
			TextView tv_itemName = (TextView)v.findViewById(R.id.tv_around_cinema_name);
			TextView tv_itemAddr = (TextView)v.findViewById(R.id.tv_around_cinema_addr);
			tv_itemName.setText(districtCinemasName);
			tv_itemAddr.setText(districtCinemasAddr);
			// Each nearby row carries only the cinema id into its click listener.
			v.setOnClickListener(new AroundCinemaClickListener(this, districtCinemaId));
			cinemaLayout.addView(v);
		}
	}

	/**
	 * 热门影院内容 按周边热门
	 * @param resortCinemas
	 */
	private void addResortItems(ArrayList resortCinemas){
		// Same row layout as the nearby section, but taps go to ResortCinemaClickListener.
		if(resortCinemas.size() > 0){
			View titleView = createTitleView(getResources().getString(R.string.mall_cinema_resort),resortCinemas.size());	
			cinemaLayout.addView(titleView);
		}

		for(int i=0; i<resortCinemas.size(); i++){
			HashMap hash_item = (HashMap)resortCinemas.get(i);
			String districtCinemaId = (String) hash_item.get("districtCinemaId");
			String districtCinemasName = (String) hash_item.get("districtCinemasName");
			String districtCinemasAddr = (String) hash_item.get("districtCinemasAddr");
			View v = inflater.inflate(R.layout.list_around_cinema_item, null);
			TextView tv_itemName = (TextView)v.findViewById(R.id.tv_around_cinema_name);
			TextView tv_itemAddr = (TextView)v.findViewById(R.id.tv_around_cinema_addr);
			tv_itemName.setText(districtCinemasName);
			tv_itemAddr.setText(districtCinemasAddr);
			v.setOnClickListener(new ResortCinemaClickListener(this, districtCinemaId));
			cinemaLayout.addView(v);
		}
	}

	@Override
	public void onCmdFinishAll(List cmds) {
		// Runs after all requests finish. If any of the three lists is non-empty, the state set
		// while loading is left as is.
		if(aroundCinemas.size() == 0 && districtItems.size() == 0 && resortCinemas.size() == 0){
			showState(2);
		}
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.mall_hot_cinema_layout);
	}

	@Override
	protected void onDataLoaded(Object data) {
		// A null reply goes straight to the empty state, even if another request has already
		// filled a section.
		if(data != null){
			if(data instanceof CmdGetCinemasSeen.Results){
				CmdGetCinemasSeen.Results results = (CmdGetCinemasSeen.Results)data;
				List items = results.getItems();
				for(int i=0;i<items.size();i++){
					CmdGetCinemasSeen.Items item = (CmdGetCinemasSeen.Items)items.get(i);
					List cinemas = item.getCinemas();
					for(int j=0;j<cinemas.size();j++){
						HashMap hash_cinemas = new HashMap();
						CmdGetCinemasSeen.Cinemas cinema = (CmdGetCinemasSeen.Cinemas)cinemas.get(j);
						hash_cinemas.put("districtCinemaId", cinema.getCinemaId());
						hash_cinemas.put("districtCinemasName", cinema.getCinemaName());
						hash_cinemas.put("districtCinemasAddr", cinema.getAddress());
						hash_cinemas.put("districtCinemasLon", cinema.getLongitude());
						hash_cinemas.put("districtCinemasLat", cinema.getLatitude());
						// Entries are appended, so every seen-cinema item's cinemas end up in one
						// flat list.
						resortCinemas.add(hash_cinemas);
					}
				}
				if(resortCinemas != null && resortCinemas.size()>0){
					// State 1 is set before the rows are added, and only when this reply produced
					// at least one cinema.
					showState(1);
					addResortItems(resortCinemas);
				}
			}else if(data instanceof CmdGetCinemasAround.Results){
				CmdGetCinemasAround.Results results = (CmdGetCinemasAround.Results)data;
				List items = results.getItems();
				for(int i=0;i<items.size();i++){
					CmdGetCinemasAround.Items item = (CmdGetCinemasAround.Items)items.get(i);
					List cinemas = item.getCinemas();
					for(int j=0;j<cinemas.size();j++){
						HashMap hash_cinemas = new HashMap();
						CmdGetCinemasAround.Cinemas cinema = (CmdGetCinemasAround.Cinemas)cinemas.get(j);
						hash_cinemas.put("districtCinemaId", cinema.getCinemaId());
						hash_cinemas.put("districtCinemasName", cinema.getCinemaName());
						hash_cinemas.put("districtCinemasAddr", cinema.getAddress());
						hash_cinemas.put("districtCinemasLon", cinema.getLongitude());
						hash_cinemas.put("districtCinemasLat", cinema.getLatitude());
						aroundCinemas.add(hash_cinemas);
					}
				}
				if(aroundCinemas != null && aroundCinemas.size()>0){
					showState(1);
					addAroundItems(aroundCinemas);
				}
			}else if(data instanceof CmdGetCinemas.Results){
				CmdGetCinemas.Results results = (CmdGetCinemas.Results)data;
				List items = results.getItems();
				for(int i=0;i<items.size();i++){
					HashMap hash_item = new HashMap();
					CmdGetCinemas.Items item = (CmdGetCinemas.Items)items.get(i);
					// The district's cinema list is stored as-is; it is counted and handed to the
					// click listener later.
					hash_item.put("distName", item.getDistName());
					hash_item.put("cinemas", item.getCinemas());
					districtItems.add(hash_item);
				}
				if(districtItems != null && districtItems.size()>0){
					showState(1);
					addDistrictItems(districtItems);
				}
			}
		}else{
			showState(2);
		}
		
	}

	@Override
	protected boolean isPagingEnabled() {
		// All three requests are single, unpaged loads.
		return false;
	}

	@Override
	protected int getFlipperId() {
		return R.id.vf_listView;
	}

	@Override
	protected List buildRequests() {
		// Builds the three commands in a fixed order: seen, around, then by district.
		List models = new ArrayList();
		HashMap args_seen = new HashMap();
		args_seen.put("couponFlag", "N");
		CmdGetCinemasSeen cmd_seen = new CmdGetCinemasSeen(args_seen, this);
		models.add(cmd_seen);
		// A location never saved to preferences reads as 0.0F and is still converted and sent.
		float lon = PreferenceUtil.getFloat(getApplicationContext(), "lon", 0.0F);
		float lat = PreferenceUtil.getFloat(getApplicationContext(), "lat", 0.0F);
		float newlon = CoordinateConverter.convertLon(lon,getApplicationContext());
		float newlat = CoordinateConverter.convertLat(lat,getApplicationContext());
		HashMap args_around = new HashMap();
		args_around.put("lon", String.valueOf(newlon));
		args_around.put("lat", String.valueOf(newlat));
		// A null filmId asks for cinemas without restricting them to one film.
		args_around.put("filmId", null);
		args_around.put("couponFlag", "N");
		CmdGetCinemasAround cmd_around = new CmdGetCinemasAround(args_around, this);
		models.add(cmd_around);
		HashMap args = new HashMap();
		args.put("filmId", null);
		args.put("couponFlag", "N");
		CmdGetCinemas cmd = new CmdGetCinemas(args, this);
		models.add(cmd);
		return models;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		inflater = LayoutInflater.from(this);

		// The lists are created after super.onCreate and before any data is handled, because
		// onDataLoaded and onCmdFinishAll read them without null checks.
		aroundCinemas = new ArrayList();
		resortCinemas = new ArrayList();
		districtItems = new ArrayList();

		cinemaLayout = (LinearLayout) findViewById(R.id.hot_cinema_layout);
		// Clears the container so that only sections built from replies appear.
		if(cinemaLayout != null){
			cinemaLayout.removeAllViews();
		}
	}

}
