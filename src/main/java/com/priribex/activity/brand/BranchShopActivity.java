/*
 * Shows every branch of a shop in one scrolling LinearLayout: a block of branch rows and a block
 * of collapsible districts. createCmds issues two requests with the branchShopCid extra,
 * CmdGetAroundBranchShops, which also gets the saved lon/lat, and CmdGetDistrictShops.
 * onDataLoaded sends BranchShopsResults to populateShops and CmdDistributorList to
 * populateDistricts, so the blocks appear in the order the results arrive. Both builders add a
 * PointPosition per shop to mapPoints, which the title-bar map icon passes to
 * BaiduMapManyPointActivity. Tapping a row opens BrandStoreHomeActivity, and a row's map button
 * opens BaiduMapActivity for that one point.
 */
package com.priribex.activity.brand;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.tracker.ActivityConfig;
import com.priribex.tracker.ActivityStyleWithIcon;
import com.priribex.activity.BaiduMapActivity;
import com.priribex.activity.BaiduMapManyPointActivity;
import com.priribex.activity.movie.MallHotActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.BranchShopItem;
import com.priribex.cmd.BranchShopsResults;
import com.priribex.cmd.CmdDistributorItem;
import com.priribex.cmd.CmdDistributorList;
import com.priribex.cmd.CmdGetAroundBranchShops;
import com.priribex.cmd.CmdGetDistrictShops;
import com.priribex.cmd.CmdPointItem;
import com.priribex.vo.PointPosition;
import com.priribex.vo.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

/** 所有分店列表*/
public class BranchShopActivity extends MallHotActivity {
	/**
	 * shopList holds HashMap rows from BranchShopsResults; districtList holds WeakHashMaps with
	 * distId, distName and the district's item list. Both start empty in onCreate and together
	 * decide the empty page in onCmdFinishAll.
	 */
	private ArrayList shopList, districtList;
	private LinearLayout container;
	private LayoutInflater inflater;
	private String branchShopCid, mapTitle;
	boolean loading;
	/**
	 * Running sum of item counts over all districts; it is not reset between calls of
	 * populateDistricts.
	 */
	private int totalItemCount = 0;
	/**
	 * Every PointPosition added by either builder, titled with the shop address, for the
	 * multi-point map.
	 */
	private ArrayList mapPoints;
	
	/**
	 * Inflates a section header whose text is title.
	 */
	private View createHeaderView(String title, int itemCount) {
		View titleView = inflater.inflate(R.layout.mall_hot_cinema_title, null);
		TextView titleTV = (TextView)titleView.findViewById(R.id.mall_hot_cinema_title_text);
		titleTV.setText(title);

		return titleView;
	}

	public static void start(Activity activity, Bundle bundle) {
		Intent intent = new Intent(activity, BranchShopActivity.class);

		if (bundle != null) {
			intent.putExtras(bundle);
		}

		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	@Override
	protected void readIntentExtras() {
		super.readIntentExtras();
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// mapTitle becomes both this screen's title and the multi-point map's title;
			// branchShopCid is the id sent with both requests.
			mapTitle = bundle.getString("mapTitle");
			branchShopCid = bundle.getString("branchShopCid");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The map icon and title are set only when the title bar supports an icon.
		if (titleBar instanceof ActivityStyleWithIcon) {
			((ActivityStyleWithIcon) titleBar).setRightIcon(R.drawable.button_map);
			setTitleText(mapTitle);
		}
		
		inflater = LayoutInflater.from(this);
		shopList = new ArrayList();
		districtList = new ArrayList();
		container = (LinearLayout) findViewById(R.id.branch_shop_layout);
		// Clears any views the layout brings, so only fetched sections appear.
		if (container != null) {
			container.removeAllViews();
		}
		mapPoints = new ArrayList();
	}

	/**
	 * 加载境内分站
	 * 
	 * @param districtList
	 */
	@SuppressWarnings("rawtypes")
	private void populateDistricts(ArrayList districtList) {
		// The district section header and its gray line are added only when at least one district
		// exists; totalItemCount first grows by the items of every district, e.g. two districts
		// with 3 and 4 items add 7.
		if (districtList.size() > 0) {
			for (int index = 0; index < districtList.size(); ++index) {
				WeakHashMap map = (WeakHashMap) districtList.get(index);
				ArrayList items = (ArrayList) map.get("items");
				if (items != null) {
					totalItemCount += items.size();
				}
			}

			View titleView = createHeaderView(
					getResources().getString(R.string.mall_cinema_other_area),
					totalItemCount);
			container.addView(titleView);
			loadData();
		}

		for (int index = 0; index < districtList.size(); ++index) {
			WeakHashMap map = (WeakHashMap) districtList.get(index);
			String distances = (String) map.get("distName");
			ArrayList items = (ArrayList) map.get("items");

			View headerView = inflater.inflate(R.layout.list_hot_cinema_item,
					null);
			TextView listData = (TextView) headerView
					.findViewById(R.id.tv_hot_cinema_distname);
			TextView listDataSize = (TextView) headerView
					.findViewById(R.id.tv_hot_cinema_size);
			final ImageView iv_iamge = (ImageView) headerView
					.findViewById(R.id.iv_iamge);
			final LinearLayout itemLayout = (LinearLayout) headerView
					.findViewById(R.id.linear_child_view_layout);

			headerView.setId(index);

			int childCount = 0;
			// A district without an item list gets a count of 0 and no child rows.
			if (items != null) {
				childCount = items.size();
			}

			listDataSize.setVisibility(View.VISIBLE);
			listData.setText(distances);
			listDataSize.setText(getResources().getString(
					R.string.mall_cinema_size, childCount));
			headerView.setClickable(true);

			for (int item = 0; item < childCount; ++item) {
				// District items are read as CmdPointItem; any other type would throw
				// ClassCastException.
				CmdPointItem entry = (CmdPointItem) items.get(item);
				final String cid = entry.getId();
				final String title = entry.getName();
				final String address = entry.getAddress();
				final String lon = entry.getLon();
				final String lat = entry.getLat();
				
				// Queues this shop for the multi-point map, using its address as the point title.
				PointPosition pointItem = new PointPosition();
				pointItem.setLat(lat);
				pointItem.setLon(lon);
				pointItem.setTitle(address);
				mapPoints.add(pointItem);

				View contentView = inflater.inflate(
						R.layout.list_branch_shop_item, null);
				TextView textViewName = (TextView) contentView
						.findViewById(R.id.tv_branch_shop_title_id);
				TextView textViewAddress = (TextView) contentView
						.findViewById(R.id.tv_branch_shop_ad_id);
				
				ImageView mapBitton = (ImageView)contentView
						.findViewById(R.id.map_button_id);
				// The single-point map gets the name as title and the address separately, taken
				// from this iteration's final copies.
				mapBitton.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Bundle bundle = new Bundle();
						PointPosition pointItem = new PointPosition();
						pointItem.setLat(lat);
						pointItem.setLon(lon);
						pointItem.setTitle(title);
						pointItem.setAddress(address);
						
						bundle.putParcelable("pointPosition", pointItem);
						
						BaiduMapActivity.start(BranchShopActivity.this, bundle);
					}
				});

				textViewName.setText(title);
				textViewAddress.setText(address);

				// Child rows go into the district's own itemLayout, each followed by a divider, so
				// the header can hide them all at once.
				itemLayout.addView(contentView);
				addGrayDivider(itemLayout);

				contentView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						BrandStoreHomeActivity.start(BranchShopActivity.this,
								cid);
					}
				});
			}

			container.addView(headerView);

			// Toggles the district's child list between visible and gone and swaps the arrow image
			// to match.
			headerView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (itemLayout.getVisibility() == View.VISIBLE) {
						itemLayout.setVisibility(View.GONE);
						iv_iamge.setImageResource(R.drawable.cinema_hot_up);
					} else {
						itemLayout.setVisibility(View.VISIBLE);
						iv_iamge.setImageResource(R.drawable.cinema_hot_down);
					}
				}
			});
		}
	}


	/**
	 * 加载分店列表
	 * @param shopList
	 */
	@SuppressWarnings({ "rawtypes" })
	private void populateShops(ArrayList shopList) {
		// The header reads the field's size while the loop walks the parameter; onDataLoaded
		// passes the field itself, so both agree.
		if (this.shopList.size() > 0) {
			View titleView = createHeaderView(
					getResources().getString(R.string.coupon_branch_shop_tip),
					this.shopList.size());
			container.addView(titleView);
			loadData();
		}

		for (int index = 0; index < shopList.size(); ++index) {
			HashMap entry = (HashMap) shopList.get(index);
			final String cid = (String) entry.get("id");
			final String title = (String) entry.get("name");
			final String address = (String) entry.get("address");
			final String lon = (String) entry.get("lon");
			final String lat = (String) entry.get("lat");
			
			// Each shop is also added to mapPoints, titled by its address.
			PointPosition pointItem = new PointPosition();
			pointItem.setLat(lat);
			pointItem.setLon(lon);
			pointItem.setTitle(address);
			mapPoints.add(pointItem);

			View contentView = inflater.inflate(
					R.layout.list_branch_shop_item, null);
			TextView textViewName = (TextView) contentView
					.findViewById(R.id.tv_branch_shop_title_id);
			TextView textViewAddress = (TextView) contentView
					.findViewById(R.id.tv_branch_shop_ad_id);
			ImageView mapBitton = (ImageView)contentView
					.findViewById(R.id.map_button_id);
			mapBitton.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					PointPosition pointItem = new PointPosition();
					pointItem.setLat(lat);
					pointItem.setLon(lon);
					pointItem.setTitle(title);
					pointItem.setAddress(address);
					
					bundle.putParcelable("pointPosition", pointItem);
					
					BaiduMapActivity.start(BranchShopActivity.this, bundle);
				}
			});

			textViewName.setText(title);
			textViewAddress.setText(address);

			contentView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					BrandStoreHomeActivity.start(BranchShopActivity.this, cid);
				}
			});
			
			container.addView(contentView);
			// Each branch row is followed by a white-and-gray divider; loadData gives the plain
			// gray line under section headers.
			addWriteAndGrayLine();
		}
	}
	

	// appends a gray divider line to the container
	private void loadData() {
		inflater.inflate(R.layout.driver_gray_line, container);
	}

	/**
	 * Appends the divider inside a district's child list rather than the main container.
	 */
	private void addGrayDivider(LinearLayout itemlayout) {
		inflater.inflate(R.layout.driver_write_and_gray_line, itemlayout);
	}

	private void addWriteAndGrayLine() {
		inflater.inflate(R.layout.driver_write_and_gray_line, container);
	}

	@Override
	protected void onDataLoaded(Object result) {
		// A null result shows page 2; other result types are ignored.
		if (result != null) {

			if (result instanceof BranchShopsResults) {
				BranchShopsResults branchShopResults = (BranchShopsResults) result;
				List<BranchShopItem> items = branchShopResults.getItems();

				for (int index = 0; index < items.size(); ++index) {
					HashMap entry = new HashMap();
					BranchShopItem item = items.get(index);

					String cid = item.getId();

					entry.put("id", cid);
					entry.put("name", item.getName());
					entry.put("address", item.getAddress());
					entry.put("lon", item.getLon());
					entry.put("lat", item.getLat());
					// Only id, name, address and coordinates are kept, the fields populateShops
					// reads.
					shopList.add(entry);
				}
				if (shopList != null && shopList.size() > 0) {
					showPage(1);
					populateShops(shopList);
				}

			}else if (result instanceof CmdDistributorList) {
				CmdDistributorList cmdDistributorList = (CmdDistributorList) result;
				List<CmdDistributorItem> distributorList = cmdDistributorList
						.getItems();
				for (int index = 0; index < distributorList.size(); ++index) {
					WeakHashMap map = new WeakHashMap();
					CmdDistributorItem item = distributorList.get(index);

					String cid = item.getDistId();
					String name = item.getDistName();
					List itemCinemaMovie = item.getItems();

					map.put("distId", cid);
					map.put("distName", name);
					// The district's item list is stored as it came; populateDistricts later reads
					// its entries as CmdPointItem.
					map.put("items", itemCinemaMovie);
					districtList.add(map);
				}
				// As with the shop branch, page 1 is shown only when data arrived.
				if (districtList != null && districtList.size() > 0) {
					showPage(1);
					populateDistricts(districtList);
				}
			}

		} else {
			showPage(2);
		}

	}

	@Override
	protected int getListViewId() {
		return R.id.vf_listView;
	}

	@Override
	protected List createCmds() {
		List cmds = new ArrayList();
		// Saved coordinates default to 0.0 when absent.
		float lon = PreferenceUtil.getFloat(getApplicationContext(),
				"lon",
				0.0F);
		float lat = PreferenceUtil.getFloat(getApplicationContext(),
				"lat",
				0.0F);
		
		HashMap params = new HashMap();
		params.put("lon", String.valueOf(lon));
		params.put("lat", String.valueOf(lat));
		params.put("id", branchShopCid);
		CmdGetAroundBranchShops getAroundBranchShops = new CmdGetAroundBranchShops(
				params, this);

		cmds.add(getAroundBranchShops);
		
		//加载分站
		HashMap paramMap = new HashMap();
		// The district request needs only the shop id.
		paramMap.put("id", branchShopCid);
		cmds.add(new CmdGetDistrictShops(paramMap, this));
		
		return cmds;
	}

	@Override
	protected ActivityConfig createActivityConfig() {
		ActivityStyleWithIcon config = new ActivityStyleWithIcon();
		return config;
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.branch_shop_layout);
	}

	@Override
	public void onCmdFinishAll(List cmds) {
		// The empty page is shown only when neither request produced any rows.
		if (shopList.size() == 0 && districtList.size() == 0) {
			showPage(2);
		}
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		// The right icon set in onCreate opens every point collected so far on one map under
		// mapTitle, so it holds only the points from results that have already arrived.
		case R.id.view_right_layout_icon:
			Bundle bundle = new Bundle();
			bundle.putString("mapTitle", mapTitle);
			bundle.putParcelableArrayList("mapItems", mapPoints);
			
			BaiduMapManyPointActivity.start(BranchShopActivity.this, bundle);
			break;

		default:
			break;
		}
	}
}
