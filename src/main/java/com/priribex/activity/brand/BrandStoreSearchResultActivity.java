/*
 * Shows paged bizcard activity results for a keyword passed in the launching intent, with the
 * category id fixed to "0". readIntentExtras stores the keyword, onCreate sets the title and calls
 * loadData, and requestBizcardList sends a CmdGetActivitiesBizcard whose results come back through
 * onCmdExecuted into showItems. onRefresh resets the page before loading, and onLoadMore loads
 * again with the current page.
 */
package com.priribex.activity.brand;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.priribex.R;
import com.unionpay.upomp.parcel.BaseListAdapter;
import com.priribex.adapter.DefaultBizcardListAdapter;
import com.priribex.activity.MyListActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetActivitiesBizcard;
import com.priribex.tracker.ActivityConfig;
import com.priribex.widget.BrandChildBizcardListView;
import com.priribex.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

public class BrandStoreSearchResultActivity extends MyListActivity implements
		CmdCallback {

	/**
	 * Rows kept across pages, one WeakHashMap per result; cleared only while the list is
	 * refreshing.
	 */
	private ArrayList items;
	private MyListView listView;
	private String keyword;
	
	/**
	 * Follows the same paging rule as the brand store list: a refresh clears the old rows, and a
	 * page is appended only while the loaded count is below the total from the last response.
	 * Example: with 20 loaded and a total of 20, a further page is dropped and only the flipper
	 * and footer update.
	 */
	private void showItems(List list) {
		if (listView.isRefreshing()) {
			items.clear();
			listView.clearData();
		}
		int size = list.size();
		// append only while fewer items are loaded than the server reports
		if (listView.getDataCount() < getTotalCount()) {
			for (int i = 0; i < size; i++) {
				CmdGetActivitiesBizcard.Items cmdItems = (CmdGetActivitiesBizcard.Items) list
						.get(i);
				WeakHashMap map = new WeakHashMap();
				map.put("id", cmdItems.getId());
				map.put("type", cmdItems.getType());
				map.put("bizId", cmdItems.getBizId());
				map.put("bizName", cmdItems.getBizName());
				map.put("storeId", cmdItems.getStoreId());
				map.put("storeName", cmdItems.getStoreName());
				map.put("title", cmdItems.getTitle());
				map.put("date", cmdItems.getDate());
				map.put("resid", cmdItems.getResid());
				map.put("pubDate", cmdItems.getPubDate());
				map.put("browseNum", cmdItems.getBrowseNum());
				map.put("imgHit", cmdItems.getImgHit());
				map.put("imgWid", cmdItems.getImgWid());
				items.add(map);
			}
			listView.setData(items);
		}

		if (!listView.getAdapter().isEmpty()) {
			showListContent();
		} else {
			showNoData();
		}
		finishRefresh();
		updateFooter();
	}
	
	@Override
	protected void loadData() {
		startLoading();
		requestBizcardList();
	}
	
	private void requestBizcardList() {
		HashMap params = new HashMap();
		// The category stays at "0", so only the keyword changes between searches; 20 rows are
		// asked for per page.
		params.put("cid", "0");
		params.put("num", "20");
		params.put("keyword", keyword);
		params.put("curPage", String.valueOf(getCurrentPage()));

		List cmds = new ArrayList();
		cmds.add(new CmdGetActivitiesBizcard(params, this));

		CmdExecutor cmdExecutor = new CmdExecutor(cmds, this, this);
		try {
			cmdExecutor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds an explicit intent and copies the optional bundle as extras. It sets the slide-in
	 * transition through ActivityTransition and through overridePendingTransition. A null bundle
	 * starts the screen with no keyword.
	 */
	public static void start(Activity activity, Bundle param) {
		final Intent intent = new Intent(activity,
				BrandStoreSearchResultActivity.class);
		if (param != null)
			intent.putExtras(param);
		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}
	
	@Override
	protected void readIntentExtras() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null)
			keyword = bundle.getString("brandStoreKey");
	}
	
	public void showListContent() {
		showFlipperChild(1);
	}
	
	@Override
	protected ActivityConfig createActivityConfig() {
		return new ActivityConfig();
	}
	
	@Override
	protected void setLayout() {
		setContentView(R.layout.brand_child_bizcard_layout);
	}
	
	@Override
	protected int getFlipperId() {
		return R.id.bizcard_vf_listView;
	}
	
	@Override
	protected void onLoadMore() {
		loadData();
	}
	
	/**
	 * A failed request ends the refresh and shows the loaded rows, or the no-data view if none.
	 */
	@Override
	public void onCmdException(Exception exception) {
		if (!listView.getAdapter().isEmpty()) {
			showListContent();
		} else {
			showNoData();
		}
		finishRefresh();
		updateFooter();
	}
	
	@Override
	public void onCmdExecuted(Object obj) {
		// totalNum must parse as an integer before showItems runs, since showItems uses it to
		// decide whether to append; a non-numeric value throws NumberFormatException.
		if (obj != null && obj instanceof CmdGetActivitiesBizcard.Results) {
			CmdGetActivitiesBizcard.Results result = (CmdGetActivitiesBizcard.Results) obj;
			List list = result.getItems();
			String totalNumString = result.getTotalNum();
			setTotalCount(Integer.parseInt(totalNumString));
			showItems(list);
		}
	}
	
	@Override
	public void onCmdFinishAll(List list) {
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// keyword is checked after super.onCreate, so the title shows it only if readIntentExtras
		// has set it by then; otherwise the generic search-result title is used.
		super.onCreate(savedInstanceState);

		items = new ArrayList();
		if (keyword != null)
			setTitleText(keyword);
		else
			setTitleText(getResources().getString(
					R.string.market_mall_search_result_text));
		loadData();
	}
	
	@Override
	protected void onRefresh() {
		resetPage();
		loadData();
	}
	
	@Override
	protected MyListView createListView() {
		listView = (BrandChildBizcardListView) findViewById(R.id.lv_brand_child_bizcard_list);
		return listView;
	}
	
	@Override
	protected BaseListAdapter createAdapter() {
		return new DefaultBizcardListAdapter(this);
	}
	
	/**
	 * No message text is set here, only flipper child 2 is shown.
	 */
	public void showNoData() {
		showFlipperChild(2);
	}
	
}
