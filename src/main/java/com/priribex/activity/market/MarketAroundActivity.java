/*
 * Lists shops around the location saved in preferences. onCreate shows the loading child and sends
 * CmdGetShopsAround with the stored longitude and latitude. onCmdExecuted turns each returned item
 * into a string map in shopItems, hands the list to ShopAroundAdapter, and flips to content or to
 * the empty view. Tapping a row opens that store's home screen using the row's map, while the last
 * position opens MarketActivity.
 */
package com.priribex.activity.market;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.priribex.R;
import com.priribex.activity.MyActivity;
import com.priribex.activity.brand.BrandStoreHomeActivity;
import com.priribex.adapter.ShopAroundAdapter;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetShopsAround;
import com.priribex.cmd.CmdGetShopsAround.Items;
import com.priribex.cmd.CmdGetShopsAround.Results;
import com.priribex.tracker.ActivityConfig;
import com.priribex.vo.PreferenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class MarketAroundActivity extends MyActivity implements CmdCallback {

	@Override
	protected ActivityConfig createActivityConfig() {
		return new ActivityConfig();
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.market_around_layout);
	}

	public static void start(Activity context, Bundle data) {
		Intent intent = new Intent(context, MarketAroundActivity.class);
		if (data != null) {
			intent.putExtras(data);
		}
		context.startActivity(intent);
		context.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	/**
	 * Holds one HashMap per shop, keyed "id", "name", "distance", "attentionNum", "resid", "ad",
	 * "contentFlag2" and "isAttention"; the click listener reads the same keys back.
	 */
	ArrayList shopItems;

	private ListView listView;
	private ShopAroundAdapter adapter;
	private ViewFlipper flipper;

	private void initViews() {

		flipper = (ViewFlipper) findViewById(R.id.market_around_filpper);
		listView = (ListView) findViewById(R.id.lv_around_market_list);

	}

	private void loadShops() {

		List cmds = new ArrayList();
		HashMap<String, String> params = new HashMap<String, String>();
		// If no location was saved, both values fall back to 0f and the request is sent for "0.0",
		// "0.0".
		float lon = PreferenceUtil.getFloat(getApplicationContext(), "lon", 0f);
		float lat = PreferenceUtil.getFloat(getApplicationContext(), "lat", 0f);
		params.put("lon", String.valueOf(lon));
		params.put("lat", String.valueOf(lat));
		cmds.add(new CmdGetShopsAround(params, this));
		CmdExecutor executor = new CmdExecutor(cmds, this, this);
		try {
			executor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 显示正在加载
	 */
	private void showLoading() {
		flipper.setDisplayedChild(0);
	}

	/**
	 * 显示内容
	 */
	private void showContent() {
		flipper.setDisplayedChild(1);
	}

	/**
	 * 显示空页面
	 */
	private void showEmpty() {
		flipper.setDisplayedChild(2);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleText(getResources().getString(R.string.market_around_title));
		// The list is created before the request is sent, because onCmdExecuted appends to it.
		shopItems = new ArrayList();
		initViews();
		showLoading();
		loadShops();
		adapter = new ShopAroundAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The last adapter position opens MarketActivity instead of a store. Example: with
				// a count of 6, position 5 goes to MarketActivity and positions 0 to 4 open
				// stores.
				int listSize = parent.getCount() - 1;
				if (position == listSize) {
					MarketActivity.start(MarketAroundActivity.this);
				} else {
					Bundle data = new Bundle();
					// Every other row is expected to be a Map<String, String> built in
					// onCmdExecuted.
					Map<String, String> detailMap = (Map<String, String>) parent.getAdapter().getItem(position);
					String shopId = detailMap.get("id");
					String shopName = detailMap.get("name");
					String contentFlag2 = detailMap.get("contentFlag2");

					data.putString("shopId", shopId);
					data.putString("shopName", shopName);
					data.putString("contentFlag2", contentFlag2);
					BrandStoreHomeActivity.start(MarketAroundActivity.this, data);
				}
			}
		});
	}

	@Override
	public void onCmdException(Exception e) {
		// Any failure shows the empty view, even if rows were already loaded.
		showEmpty();
	}

	@Override
	public void onCmdExecuted(Object result) {

		if (result != null && result instanceof Results) {
			List<Items> list = ((Results) result).getItems();
			// Items are appended to shopItems without clearing it; loadShops is only called from
			// onCreate.
			for (int i = 0; i < list.size(); i++) {
				Map map = new HashMap();
				Items items = list.get(i);
				String id = items.getId();
				String name = items.getName();
				String distance = items.getDistance();
				String attenstionNumber = items.getAttentionNum();
				String logoUrl = items.getResid();
				String ad = items.getAd();
				String contentFlag2 = items.getContentFlag2();
				String isAttention = items.getIsAttention();
				map.put("id", id);
				map.put("name", name);
				map.put("distance", distance);
				map.put("attentionNum", attenstionNumber);
				map.put("resid", logoUrl);
				map.put("ad", ad);
				map.put("contentFlag2", contentFlag2);
				map.put("isAttention", isAttention);

				shopItems.add(map);
			}
			adapter.setData(shopItems);
			adapter.notifyDataSetChanged();
			// An empty result shows flipper child 2 instead of an empty list.
			if (shopItems.size() == 0) {
				showEmpty();
			} else {
				showContent();
			}
		}

	}

	@Override
	public void onCmdFinishAll(List cmds) {

	}

}
