/*
 * Lists shops near the location saved in preferences, page by page, filtered by a keyword taken
 * from the intent extras. onCreate starts the first load only when both saved coordinates are
 * positive. reload shows the loading state and sends CmdGetAroundBizcardShop, whose result reaches
 * showShops through onCmdExecuted. Rows accumulate in resultList as string maps, and attention
 * changes update their counters in place. The loading flag is set before the first request and
 * cleared once all commands finish.
 */
package com.priribex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.priribex.R;
import com.priribex.adapter.AttentionAdapter;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetAroundBizcardShop;
import com.priribex.exception.NetworkException;
import com.priribex.util.CoordinateConverter;
import com.priribex.util.ToastUtil;
import com.priribex.vo.PreferenceUtil;
import com.priribex.widget.MyListView;
import com.priribex.widget.NearByListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;

// 附近
public class NearBySearchResultActivity extends AttentionListActivity implements CmdCallback {

	private boolean loading;
	private float longitude;
	private float latitude;
	private ArrayList resultList;

	private String placeId = "0";
	private String c1Id = "0";
	private String keyword = "";
	

	public static void start(Activity activity, Bundle extraValues) {
		Intent intent = new Intent(activity, NearBySearchResultActivity.class);

		if (extraValues != null) {
			intent.putExtras(extraValues);
		}
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	private void reload() {
		// set progress bar visiable
		showLoading();

		requestNearbyShops();
	}

	private void requestNearbyShops() {
		// The saved coordinates go through CoordinateConverter before sending. The radius comes
		// from the "around" preference, defaulting to "1.5", and each page asks for 20 rows.
		float longitude = CoordinateConverter.convertLongitude(this.longitude, getApplicationContext());
		float latitude = CoordinateConverter.convertLatitude(this.latitude, getApplicationContext());
		String around = PreferenceUtil.getString(getApplicationContext(), "around", "1.5");

		HashMap params = new HashMap();
		params.put("lon", String.valueOf(longitude));
		params.put("lat", String.valueOf(latitude));
		params.put("around", around);
		params.put("c1Id", c1Id);
		params.put("placeId", placeId);
		params.put("curPage", String.valueOf(getCurrentPage()));
		params.put("num", "20");
		params.put("keyword", keyword);

		List cmdList = new ArrayList();
		cmdList.add(new CmdGetAroundBizcardShop(params, this));
		CmdExecutor httpExecutor = new CmdExecutor(cmdList, this, this);

		try {
			httpExecutor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCmdFinishAll(List cmds) {
		loading = false;
	}

	@Override
	public void onCmdException(Exception error) {

		// After a network failure the page counter steps back one, for example from 3 to 2, so the
		// next load asks for the same page again. Every failure ends on the empty view, even when
		// rows are already shown.
		if (error != null && error instanceof NetworkException) {
			int loadMoreOffset = getCurrentPage() - 1;

			setCurrentPage(loadMoreOffset);

			// show error status
			ToastUtil.showNetworkError(this);
		}

		showEmptyView();
		finishLoading();
	}

	@Override
	public void onCmdExecuted(Object result) {
		if (result != null && result instanceof CmdGetAroundBizcardShop.Results) {
			CmdGetAroundBizcardShop.Results catdShopResults = (CmdGetAroundBizcardShop.Results) result;

			String totalRecord = catdShopResults.getTotalNum();
			if (null != totalRecord) {
				setTotalCount(Integer.parseInt(totalRecord));
			}
			List listItems = catdShopResults.getItems();
			showShops(listItems);
		}
	}

	/**
	 * A refresh empties resultList and the list first. A page is appended only while fewer items
	 * than the total are shown. The distance gets the unit string appended, so "800" becomes "800"
	 * followed by the unit.
	 */
	public void showShops(List listItems) {
		MyListView listView = getMyListView();

		if (listView.isRefreshing()) {
			this.resultList.clear();
			listView.clearData();
		}

		int count = listItems.size();
		if (listView.getItemCount() < getTotalCount()) {
			for (int i = 0; i < count; i++) {
				CmdGetAroundBizcardShop.Items items = (CmdGetAroundBizcardShop.Items) listItems.get(i);
				String place = items.getPlace();
				String distance = items.getDistance() + getString(R.string.default_distance_unit);
				String type = items.getType();
				String bizcardId = items.getBizcardId();
				String sId = items.getStoreId();
				String sName = items.getStoreName();
				String resid = items.getResId();
				String marketId = items.getMarketId();
				String marketName = items.getMarketName();
				String cardNum = items.getBizcardNum();
				String brandName = items.getCouponName();
				String lon = items.getLon();
				String lat = items.getLat();
				String shareNum = items.getAttentionNum();

				// onAttentionChanged later matches rows on "bizcardId" and "market_id" and
				// rewrites "attentionNum".
				WeakHashMap listItem = new WeakHashMap();
				listItem.put("type", type);
				listItem.put("bizcardId", bizcardId);
				listItem.put("storeId", sId);
				listItem.put("storeName", sName);
				listItem.put("resid", resid);
				listItem.put("market_id", marketId);
				listItem.put("market_name", marketName);
				listItem.put("bizcardNum", cardNum);
				listItem.put("couponName", brandName);
				listItem.put("distance", distance);
				listItem.put("place", place);
				listItem.put("lon", lon);
				listItem.put("lat", lat);
				listItem.put("attentionNum", shareNum);

				resultList.add(listItem);
			}
			listView.setData(resultList);
		}
		if (!listView.getAdapter().isEmpty()) {
			showList();
		} else {
			showEmptyView();
		}
		updateFooter();
		hideLoading();
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.near_by_search_result);
	}

	@Override
	protected String getTitleText() {
		// This also sets keyword, which requestNearbyShops sends. With no extras, keyword stays ""
		// and the title is empty; extras without a "keyword" entry make both null.
		String mallId = "";
		Bundle extraBundle = this.getIntent().getExtras();

		if (extraBundle != null) {
			keyword = extraBundle.getString("keyword");
			mallId = keyword;
		}
		return mallId;
	}

	@Override
	protected void onAttentionChanged(String type, String id) {
		WeakHashMap map;

		for (int i = 0; i < resultList.size(); i++) {
			map = (WeakHashMap) resultList.get(i);

			if (id.equals(map.get("bizcardId"))) {
				map.put("attentionNum", String.valueOf(Integer.valueOf((String) map.get("attentionNum")).intValue() + 1));
				
			} else if (id.equals(map.get("market_id"))) {
				map.put("attentionNum", String.valueOf(Integer.valueOf((String) map.get("attentionNum")).intValue() + 1));
			}
		}
	}

	@Override
	public void loadFirstPage() {
		// Flipper child 0 is shown before the first request; showList and showEmptyView switch to
		// children 1 and 2.
		showFlipperChild(0);
	}

	@Override
	protected AttentionAdapter createAdapter() {
		return new NearBySearchAdapter(this, this, database);
	}

	@Override
	protected int getFlipperId() {
		return R.id.vf_listView;
	}

	@Override
	public void onLoadMore() {
		reload();
	}

	/**
	 * Paging is reset so the request goes out for the first page.
	 */
	@Override
	protected void onRefresh() {
		resetPage();
		reload();
	}

	@Override
	protected MyListView createListView() {
		return (NearByListView) findViewById(R.id.lv_around_list);
	}

	@Override
	public void showList() {
		showFlipperChild(1);
	}

	@Override
	public void showEmptyView() {
		showFlipperChild(2);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		resultList = new ArrayList();
		longitude = PreferenceUtil.getFloat(getApplicationContext(), "lon", 0.0f);
		latitude = PreferenceUtil.getFloat(getApplicationContext(), "lat", 0.0f);
		// When either coordinate is 0 or below (0 being the default when nothing is saved),
		// loading is skipped and the empty view is shown. The loading flag stops a second start
		// while a request is running.
		if (longitude > 0.0f && latitude > 0.0f && !loading) {
			loading = true;

			loadFirstPage();

			reload();
		} else {
			showEmptyView();
		}
	}
}
