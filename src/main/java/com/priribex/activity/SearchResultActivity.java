/*
 * Shows the paged results of a shop and coupon search whose keyword and type come from the launch
 * extras. reloadPage marks loading and sends one CmdSearchBizcardsShop request for the current
 * page. onCmdExecuted takes the reply, sets the page count and passes the items to showItems.
 * showItems turns each item into a row map in results and hands the whole list to the list view.
 * Errors go to onCmdException, which only settles the list and footer state, and attention changes
 * edit the cached rows in place.
 */
package com.priribex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.priribex.R;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdSearchBizcardsShop;
import com.priribex.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

/**
 * 搜索结果列表容器。
 * 
 */
public class SearchResultActivity extends AttentionListActivity implements
		CmdCallback {

	/**
	 * Read by readIntentExtras from the launch extras and sent with every search request; the
	 * keyword is also the screen title.
	 */
	private String keyword;
	private String type;
	/**
	 * Rows of every loaded page, one WeakHashMap per item; only a reply to a pull-to-refresh
	 * clears it, so later pages are appended to earlier ones.
	 */
	private ArrayList results;

	/**
	 * 启动搜索结果Activity。
	 */
	public static void start(Activity activity, Bundle data) {
		Intent intent = new Intent(activity, SearchResultActivity.class);
		if (data != null) {
			intent.putExtras(data);
		}
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	/**
	 * 搜索店铺和卡券请求回调方法。
	 */
	@Override
	public void onCmdExecuted(Object result) {
		if (result == null) {
			return;
		}
		if (result instanceof CmdSearchBizcardsShop.Results) {
			CmdSearchBizcardsShop.Results results = (CmdSearchBizcardsShop.Results) result;

			String totalNum = results.getTotalNum();
			// 设置总页数
			if (totalNum != null) {
				// The reply's total is used as the page count as it stands, not divided by the
				// page size of 20; a null total leaves the earlier page count in place.
				setPageCount(Integer.parseInt(totalNum));
			}

			showItems(results.getItems());
		}
	}

	/**
	 * 搜索店铺和卡券请求回调方法。
	 */
	@Override
	public void onCmdFinishAll(List cmds) {
	}

	/**
	 * 搜索店铺和卡券请求回调方法。
	 */
	@Override
	public void onCmdException(Exception e) {
		MyListView listView = getMyListView();
		// Stops a pending pull-to-refresh, and shows the empty view only when no rows were loaded
		// before, so an error on a later page keeps the rows already on screen.
		if (listView.isRefreshing()) {
			listView.onRefreshComplete();
		}
		if (listView.getAdapter().isEmpty()) {
			showEmptyView();
		}
		finishLoading();
		updateFooter();
	}

	/**
	 * 显示搜索店铺和卡券结果。
	 * 
	 * @param items 搜索到的店铺和卡券
	 * @see CmdSearchBizcardsShop.Items
	 */
	protected void showItems(List items) {
		MyListView listView = getMyListView();
		// A reply to a pull-to-refresh replaces the cached rows instead of appending to them.
		if (listView.isRefreshing()) {
			results.clear();
			listView.onRefreshComplete();
		}

		int size = items.size();
		// Items are appended only while fewer pages are loaded than the page count; once that
		// count is reached, the reply's items are dropped, but the view state below is still
		// updated.
		if (listView.getLoadedPage() < getPageCount()) {
			for (int i = 0; i < size; i++) {
				CmdSearchBizcardsShop.Items item = (CmdSearchBizcardsShop.Items) items
						.get(i);
				WeakHashMap shop = new WeakHashMap();
				shop.put("type", item.getType());
				shop.put("bizcardId", item.getBizcardId());
				shop.put("bizcardName", item.getBizcardName());
				shop.put("resid", item.getResid());
				shop.put("market_id", item.getMarketId());
				shop.put("market_name", item.getMarketName());
				shop.put("couponName", item.getCouponName());
				shop.put("attentionNum", item.getAttentionNum());
				results.add(shop);
			}
			listView.setData(results);
		}

		if (!listView.getAdapter().isEmpty()) {
			showList();
		} else {
			showEmptyView();
		}

		finishLoading();
		updateFooter();
	}

	/**
	 * 初始化布局文件。
	 */
	@Override
	protected void setLayout() {
		setContentView(R.layout.search_result);
	}

	/**
	 * 读取搜索关键字作为标题。
	 * 
	 * @return 搜索关键字
	 */
	@Override
	protected String getTitleText() {
		// Reads the extras here so the keyword is set whenever the title is asked for, whether or
		// not readIntentExtras has already run.
		readIntentExtras();
		return keyword;
	}

	/**
	 * 关注响应回调，对应店铺的关注数加一。
	 * 
	 * @param className
	 *            店铺id
	 */
	@Override
	protected void onAttentionChanged(String pk, String className) {
		int size = results.size();
		for (int i = 0; i < size; i++) {
			WeakHashMap shop = (WeakHashMap) results.get(i);
			// Matching is on each row's market_id, and every matching row is bumped; the count is
			// kept as a string, so "7" becomes "8".
			if (className.equals(shop.get("market_id"))) {
				shop.put("attentionNum", String.valueOf(Integer.valueOf(
						(String) shop.get("attentionNum")).intValue() + 1));
			}
		}
	}

	/**
	 * 请求刷新。
	 */
	@Override
	protected void onRefresh() {
		reloadPage();
	}

	/**
	 * 请求重新加载。
	 */
	@Override
	protected void onRetry() {
		// Unlike onRefresh, a retry first resets paging, so the request asks for the first page
		// again.
		resetPage();
		reloadPage();
	}

	/**
	 * 请求重新加载店铺和卡券。
	 */
	protected void reloadPage() {
		startLoading();
		requestSearch();
	}

	/**
	 * 请求搜索店铺和卡券。
	 */
	private void requestSearch() {
		HashMap data = new HashMap();
		data.put("type", type);
		data.put("keyword", keyword);
		data.put("num", "20");
		int curPage = getCurrentPage();
		data.put("curPage", String.valueOf(curPage));

		List list = new ArrayList();
		list.add(new CmdSearchBizcardsShop(data, this));

		CmdExecutor mgr = new CmdExecutor(list, this, this);
		try {
			mgr.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 读取启动参数。
	 */
	@Override
	protected void readIntentExtras() {
		Intent intent = getIntent();
		Bundle data = intent.getExtras();
		if (data != null) {
			keyword = data.getString("keyword");
			type = data.getString("type");
		}
	}

	/**
	 * 在此方法中完成以下操作：1.初始化页面所需数据。2.发送远程调用请求加载页面数据。
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The row list is created before the first request, so any reply that reaches showItems
		// finds a list to add to.
		results = new ArrayList();
		reloadPage();
	}

}
