/*
 * Lists nearby cinemas as one flat list, using the request and callback flow it inherits from
 * MallHotActivity. buildRequests sends one CmdGetCinemasAround request with the stored location
 * and the couponFlag passed in the intent. onDataLoaded flattens the district groups in the answer
 * into one row per cinema for CinemaAdapter.
 */
package com.priribex.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.priribex.R;
import com.priribex.adapter.CinemaAdapter;
import com.priribex.cmd.CmdGetCinemasAround;
import com.priribex.util.CoordinateConverter;
import com.priribex.vo.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 显示全部周边影院列表的页面
 */
public class MallAroundCinemaActivity extends MallHotActivity {

	/**
	 * 适配器
	 */
	private CinemaAdapter adapter;
	/**
	 * 列表组件
	 */
	private ListView listView;
	/**
	 * 影院的集合 
	 */
	ArrayList cinemaList;
	/**
	 * 标识是否有优惠券
	 */
	String couponFlag;
	
	@Override
	protected void setLayout() {
		setContentView(R.layout.mall_around_cinemas_layout);
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.mall_cinema_around);
	}

	@Override
	protected void onDataLoaded(Object result) {
		// A null result shows state 2, the same state used when no cinemas come back.
		if (result == null) {
			showState(2);
			return;
		}
		if (result instanceof CmdGetCinemasAround.Results) {
			// 返回的结果
			CmdGetCinemasAround.Results results = (CmdGetCinemasAround.Results) result;
			cinemaList = new ArrayList();
			
			List distList = results.getItems();
			
			// The cinemas of every district are merged in order into cinemaList, and the district
			// name is not carried into the cinema rows; for example, districts with 3 and 2
			// cinemas give 5 rows.
			for (int i = 0; i < distList.size(); i++) {
				HashMap map = new HashMap();
				CmdGetCinemasAround.Items items = (CmdGetCinemasAround.Items) distList.get(i);
				String distName = items.getDistName();
				List cinemas = items.getCinemas();
				map.put("distName", distName);
				map.put("cinemas", cinemas);
				
				for (int j = 0; j < cinemas.size(); j++) {
					HashMap cinemaMap = new HashMap();
					CmdGetCinemasAround.Cinemas cinema = (CmdGetCinemasAround.Cinemas) cinemas.get(j);
					cinemaMap.put("districtCinemaId", cinema.getId());
					cinemaMap.put("districtCinemasName", cinema.getName());
					cinemaMap.put("districtCinemasAddr", cinema.getAddr());
					cinemaMap.put("districtCinemasLon", cinema.getLon());
					cinemaMap.put("districtCinemasLat", cinema.getLat());
					cinemaList.add(cinemaMap);
				}
			}
			// State 1 is shown only when at least one cinema exists; the adapter then receives the
			// new list and redraws.
			if (cinemaList.size() != 0) {
				showState(1);
				adapter.setData(cinemaList);
				adapter.notifyDataSetChanged();
			} else {
				showState(2);
			}
		}
	}

	@Override
	protected void readIntentExtras() {
		Bundle extras = getIntent().getExtras();
		// Without extras, couponFlag stays null and is sent as null in the request.
		if (extras != null) {
			// 前一页传递进来的标识，是显示优惠券，还是非优惠券
			couponFlag = extras.getString("couponFlag");
		}
	}

	@Override
	protected int getFlipperId() {
		return R.id.vf_listView;
	}

	/**
	 * 构建周边影院的请求
	 */
	@Override
	protected List buildRequests() {
		List requests = new ArrayList();
		// The stored lon and lat default to 0.0 when absent. They are converted by
		// CoordinateConverter and then sent as strings.
		float baiduLon = PreferenceUtil.getFloat(getApplicationContext(),
				"lon", 0.0F);
		float baiduLat = PreferenceUtil.getFloat(getApplicationContext(),
				"lat", 0.0F);
		float gpsLon = CoordinateConverter.convertLon(baiduLon,
				getApplicationContext());
		float gpsLat = CoordinateConverter.convertLat(baiduLat,
				getApplicationContext());
		
		// 寻找周边影院的请求
		HashMap options = new HashMap();
		options.put("lon", String.valueOf(gpsLon));
		options.put("lat", String.valueOf(gpsLat));
		options.put("filmId", null);
		options.put("couponFlag", couponFlag);
		CmdGetCinemasAround command = new CmdGetCinemasAround(options, this);
		requests.add(command);
		return requests;
	}

	/**
	 * 初始化列表和适配器
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		listView = (ListView) findViewById(R.id.lv_around_cinema_list);
		// The adapter starts empty and is filled in onDataLoaded; taps on rows go to
		// CinemaItemClickListener.
		adapter = new CinemaAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CinemaItemClickListener(this));
	}
	
}
