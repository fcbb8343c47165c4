/*
 * Shows two lists on one screen: a fixed list of region types from a string array, and a list of
 * districts from DistrictCache. Each list gets a non-clickable header row ahead of its data. The
 * title-bar text comes from the "titleBar" extra in createTitleBar, and the two title strings are
 * read in onCreate. Static accessors expose these fields and the district records to the click
 * listeners.
 */
package com.priribex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.priribex.R;
import com.unionpay.upomp.parcel.RegionTypeClickListener;
import com.unionpay.upomp.parcel.RegionDistrictClickListener;
import com.unionpay.upomp.parcel.RegionTab;
import com.unionpay.upomp.parcel.DistrictRecord;
import com.unionpay.upomp.parcel.TitleBar;
import com.unionpay.upomp.parcel.DistrictCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 显示商圈和只能终端组
 * 
 */
public class RegionActivity extends MyActivity {

	/**
	 * Set in onCreate before either header is made, and createHeaderView depends on it.
	 */
	private LayoutInflater inflater;
	
	/***********  商圈  ************/
	
	private ListView roundListView;

	private SimpleAdapter regionAdapter;

	private String titleBar;

	/***********  只能终端数据  ************/
	
	private String estateTitle;
	
	private String groupTitle;
	
	private SimpleAdapter allRoundAdapter;
	
	private ListView allRoundListView;
	
	/**
	 * Copies of the cached city records, in the same order as the district rows.
	 */
	private List districts;

	/**
	 * Fills the districts field through loadDistricts, then builds one map per record with its
	 * city id, district id and name. Only the name is bound to a view.
	 */
	private List buildDistrictMaps() {
		
		List mainListItems = new ArrayList();

		districts = loadDistricts();
		
		Map mainListItem;
		for (DistrictRecord d : (List<DistrictRecord>) districts) {
			mainListItem = new HashMap();
			mainListItem.put("cityId", d.getCityId());
			mainListItem.put("districtId", d.getDistrictId());
			mainListItem.put("districtName", d.getDistrictName());
			mainListItems.add(mainListItem);
		}
		
		return mainListItems;
	}

	public static String getEstateTitle(RegionActivity activity) {
		return activity.estateTitle;
	}
	
	public static void launch(Context context, Bundle extras) {

		Intent intent = new Intent(context, RegionActivity.class);

		if (extras != null) {
			intent.putExtras(extras);
		}
		context.startActivity(intent);
	}

	public static String getTitleBar(RegionActivity activity) {
		return activity.titleBar;
	}

	public static String getGroupTitle(RegionActivity activity) {
		return activity.groupTitle;
	}

	public static List getDistricts(RegionActivity activity) {
		return activity.districts;
	}

	/**
	 * Copies each cached record field by field into a new DistrictRecord, so later changes to this
	 * list do not touch the cache's objects. It sets the districts field as well as returning it.
	 */
	private List loadDistricts() {
		
		districts = new ArrayList();

		List items = DistrictCache.getCities(this);

		for (int i = 0; i < items.size(); i++) {
			DistrictRecord d = new DistrictRecord();
			DistrictRecord tmp = (DistrictRecord) items.get(i);
			d.setCityId(tmp.getCityId());
			d.setDistrictId(tmp.getDistrictId());
			d.setDistrictName(tmp.getDistrictName());
			districts.add(d);
		}

		return districts;
	}

	/**
	 * One row per entry of the round_region array, each with the same arrow image.
	 */
	private List buildRoundRegionMaps() {
		
		List mainListItems = new ArrayList();

		// 用于显示地区数据
		String[] region = getResources().getStringArray(R.array.round_region);
		int length = region.length;

		Map mainListItem;
		for (int i = 0; i < length; i++) {
			mainListItem = new HashMap();
			mainListItem.put("title", region[i]);
			mainListItem.put("arrow", R.drawable.arrow2);
			mainListItems.add(mainListItem);
		}
		
		return mainListItems;
	}

	private String[] getTitleKeys() {
		return new String[] { "title" };
	}

	private int[] getTitleViewIds() {
		return new int[] { R.id.tv_title };
	}

	private void readTitleBar() {
		Bundle extras = this.getIntent().getExtras();
		if (extras != null) {
			titleBar = extras.getString("titleBar");
		}
	}

	/**
	 * The header cannot take focus or clicks, and its arrow is hidden, so it reads as a section
	 * label. A ListView with a header reports clicks with the header at position 0, so data row i
	 * arrives as position i + 1.
	 */
	private View createHeaderView(int titleRes) {
		
		View headerView = inflater.inflate(R.layout.list_item_region, null);

		TextView title = (TextView) headerView.findViewById(R.id.tv_title);

		headerView.setFocusable(false);
		headerView.setFocusableInTouchMode(false);
		headerView.setClickable(false);

		ImageView arrow = (ImageView) headerView.findViewById(R.id.iv_arrow);
		arrow.setVisibility(View.GONE);

		headerView.setBackgroundResource(R.color.listview_header_bg);

		title.setText(titleRes);

		return headerView;
	}

	@Override
	protected int getType() {
		return Window.FEATURE_CUSTOM_TITLE;
	}

	@Override
	protected TitleBar createTitleBar() {
		
		// Read here so titleBar is already set when the RegionTab is built from this activity.
		readTitleBar();
		
		return new RegionTab(this, this);
	}


	@Override
	protected int getLayoutId() {
		return R.layout.region;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		// 只能终端标题栏文字
		estateTitle = getString(R.string.more_estate_terminal);
		
		// 只能终端定位标题文字
		groupTitle = getString(R.string.more_terminal_group);
		
		// 全部商圈ListView
		allRoundListView = (ListView) findViewById(R.id.lv_distance_all_round);
		// 商圈ListView
		roundListView = (ListView) findViewById(R.id.lv_distance_round);
		
		inflater = LayoutInflater.from(this);
		
		regionAdapter = new SimpleAdapter(this, buildRoundRegionMaps(), R.layout.list_item_region,
				getTitleKeys(), getTitleViewIds());
		
		View headerView = createHeaderView(R.string.more_region_round_item);
		// The header is added before setAdapter, which older ListView versions require.
		roundListView.addHeaderView(headerView);
		roundListView.setAdapter(regionAdapter);
		
		allRoundAdapter = new SimpleAdapter(this,
				buildDistrictMaps(), R.layout.list_item_region,
				new String[] { "districtName" }, new int[] { R.id.tv_title });
		
		View allRoundHeaderView = createHeaderView(R.string.more_region_all_round_item);
		allRoundListView.addHeaderView(allRoundHeaderView);
		allRoundListView.setAdapter(allRoundAdapter);
		
		// 用于响应商圈数据点击事件
		roundListView.setOnItemClickListener(new RegionTypeClickListener(this));
		// 用于响应只能终端数据
		allRoundListView.setOnItemClickListener(new RegionDistrictClickListener(this));
	}
}
