/*
 * Shows paged search results for new products, using the keyword from the launching Intent as the
 * title and the search key. reload calls startLoading and then requestPage, which sends one
 * CmdGetXinpins with 20 items per page, the sort order and the current page number. onLoadMore
 * advances the page before reloading. onCmdExecuted stores the total count and passes the items to
 * onItemsLoaded, which merges them into resultItems. It clears the old rows first during a pull
 * refresh, then picks the content or empty flipper child, updates the footer and ends loading.
 */
package com.priribex.activity.newproduct;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.priribex.R;
import com.unionpay.upomp.parcel.BaseListAdapter;
import com.priribex.adapter.SearchResultAdapter;
import com.priribex.activity.MyListActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetXinpins;
import com.priribex.tracker.ActivityConfig;
import com.priribex.widget.MyListView;
import com.priribex.widget.NewProductListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 新品搜索列表 活动
 */
public class NewProductSearchResultActivity extends MyListActivity implements
		CmdCallback {
	/**
	 * This field is set by createListView, but onItemsLoaded works on getMyListView() through a
	 * local variable of the same name.
	 */
	private MyListView listView;
	/**
	 * Sent as "order". No code in this class changes it, so requests are always sorted by "hot".
	 */
	private String sortOrder = "hot";
	private String categoryId = null;
	private String distId = null;
	private String keyword = null;
	/**
	 * resultItems accumulates rows across pages until a refresh clears it.
	 */
	private ArrayList resultItems;

	public static void start(Activity context, Bundle extras) {
		Intent intent = new Intent(context,
				NewProductSearchResultActivity.class);
		if (extras != null) {
			intent.putExtras(extras);
		}
		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		context.startActivity(intent);
		context.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// keyword comes from the "newProductkey" extra read in readIntentExtras.
		if (null != keyword) {
			setTitleText(keyword);
		} else {
			setTitleText(getResources().getString(
					R.string.market_mall_search_result_text));
		}

		resultItems = new ArrayList();

		reload();
	}

	@Override
	protected ActivityConfig createActivityConfig() {
		return new ActivityConfig();
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.new_product_layout);
	}

	@Override
	protected int getFlipperId() {
		return R.id.vf_new_product_listView;
	}

	@Override
	protected void onLoadMore() {
		// nextPage runs first so that requestPage reads the advanced page number from
		// getCurrentPage.
		nextPage();
		reload();
	}

	@Override
	protected void loadData() {
		reload();
	}

	/**
	 * 创建列表控件
	 */
	@Override
	protected MyListView createListView() {
		// The cast requires the layout view to be a NewProductListView, or it throws
		// ClassCastException.
		listView = (NewProductListView) findViewById(R.id.lv_new_product_list);
		return listView;
	}

	private void reload() {
		// startLoading is matched by finishLoading in both onItemsLoaded and onCmdException.
		startLoading();
		requestPage();
	}

	/**
	 * 列表请求接口
	 */
	private void requestPage() {
		Map params = new HashMap();
		params.put("distId", distId);
		params.put("cid", categoryId);
		params.put("key", keyword);

		// The page size is sent as the string "20", and curPage is stringified from
		// getCurrentPage.
		params.put("num", "20");
		params.put("order", sortOrder);
		params.put("curPage", String.valueOf(getCurrentPage()));

		List cmds = new ArrayList();
		cmds.add(new CmdGetXinpins((HashMap) params, this));

		CmdExecutor request = new CmdExecutor(cmds, this, this);

		try {
			request.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void readIntentExtras() {
		Bundle extras = getIntent().getExtras();
		if (null != extras) {
			keyword = extras.getString("newProductkey");
		}
	}

	@Override
	public void onCmdException(Exception ex) {
		// On failure, rows already loaded stay visible; the empty child shows only when the
		// adapter has nothing.
		if (!getMyListView().getAdapter().isEmpty()) {
			showContent();
		} else {
			showEmpty();
		}
		finishLoading();
	}

	@Override
	public void onCmdFinishAll(List list) {

	}

	/**
	 * 调用cmd后的回调函数
	 */
	@Override
	public void onCmdExecuted(Object result) {
		if (null != result && result instanceof CmdGetXinpins.Results) {
			CmdGetXinpins.Results resultObj = (CmdGetXinpins.Results) result;

			String totalNum = resultObj.getTotalNum();
			// A null totalNum leaves the earlier total unchanged. A non-numeric value makes
			// parseInt throw NumberFormatException.
			if (null != totalNum) {
				setTotalCount(Integer.parseInt(totalNum));
			}

			onItemsLoaded(resultObj.getItems());
		}
	}

	/**
	 * 加载完items
	 * 
	 * @param items
	 */
	public void onItemsLoaded(java.util.List items) {
		MyListView listView = getMyListView();

		// During a pull refresh the old rows are dropped, so the page just received replaces the
		// list instead of extending it.
		if (listView.isRefreshing()) {
			resultItems.clear();
			listView.finishRefresh();
		}

		int resultSize = items.size();
		java.util.Map mapItem = null;
		// A whole page is appended only while the shown count is below the total. For example,
		// with a total of 45 and 40 shown, the page is added; with 45 shown, the response is
		// ignored.
		if (listView.getItemCount() < getTotalCount()) {
			for (int i = 0; i < resultSize; i++) {
				CmdGetXinpins.Items item = (CmdGetXinpins.Items) items.get(i);
				mapItem = new java.util.WeakHashMap();

				// Only id, resid, title and browseNum are copied into each row map.
				mapItem.put("id", item.getId());
				mapItem.put("resid", item.getResid());
				mapItem.put("title", item.getTitle());
				mapItem.put("browseNum", item.getBrowseNum());

				resultItems.add(mapItem);
			}
			listView.setItems(resultItems);
		}

		// The empty check reads the adapter after setItems, so it reflects the merged list.
		if (!listView.getAdapter().isEmpty()) {
			showContent();
		} else {
			showEmpty();
		}
		// The footer is updated and loading ended whether or not rows were added.
		updateFooter();
		finishLoading();
	}

	public void showContent() {
		// Child 1 of the flipper holds the list and child 2 the empty view, matching the indexes
		// used in showEmpty.
		showFlipperChild(1);
	}

	@Override
	protected BaseListAdapter createAdapter() {
		return new SearchResultAdapter(this);
	}

	public void showEmpty() {
		showFlipperChild(2);
	}
}
