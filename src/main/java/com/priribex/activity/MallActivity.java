/*
 * Shows a paged list of shops fetched from the server and keeps each row's attention count in step
 * with attention changes. reload marks loading and sends one CmdSearchBizcardsShop request for the
 * current page through CmdExecutor, which reports back through onCmdExecuted or onCmdException on
 * this activity. showItems turns result items into row maps and appends them to dataList. The same
 * list is handed to the list view each time, so rows build up across pages until a refresh clears
 * them. A refresh resets the page first, while load-more keeps it.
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
import com.priribex.widget.SearchController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

/**
 * 商城，也就是显示品牌集合
 */
public class MallActivity extends AttentionListActivity implements CmdCallback {

	private ArrayList dataList;
	private SearchController searchController;

	/**
	 * Opens the mall screen from another activity and plays a slide-in-from-right transition.
	 */
	public static void start(final Activity launchActivity) {
		final Intent newIntent = new Intent(launchActivity, MallActivity.class);
		launchActivity.startActivity(newIntent);
		launchActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	private void requestShops() {
		// The fixed type "2" and num "10" values go with every request; only curPage changes from
		// page to page.
		final HashMap options = new HashMap();
		options.put("type", "2");
		options.put("num", "10");
		options.put("curPage", String.valueOf(getCurrentPage()));

		final List commands = new ArrayList();
		final CmdSearchBizcardsShop command = new CmdSearchBizcardsShop(options, this);
		commands.add(command);

		final CmdExecutor executor = new CmdExecutor(commands, this, this);

		try {
			executor.execute();
		} catch (final JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCmdFinishAll(List cmds) {
	}

	@Override
	public void onCmdException(final Exception e) {
		// On failure, rows already loaded stay visible, and the empty view appears only when
		// nothing has been loaded yet. Both loading indicators are then stopped.
		if (this.dataList.isEmpty()) {
			showEmptyView();
		} else {
			showList();
		}
		finishRefresh();
		finishLoading();
	}

	@Override
	public void onCmdExecuted(final Object results) {
		// Other result types are ignored. A null totalNum keeps the previous total count, and a
		// non-numeric one makes parseInt throw NumberFormatException.
		if (results != null && results instanceof CmdSearchBizcardsShop.Results) {
			final CmdSearchBizcardsShop.Results shopResults = (CmdSearchBizcardsShop.Results) results;
			final String totalNum = shopResults.getTotalNum();
			if (totalNum != null) {
				setTotalCount(Integer.parseInt(totalNum));
			}
			final List itemList = shopResults.getItems();
			showItems(itemList);
		}
	}

	protected void showItems(final List itemList) {
		final MyListView listView = getMyListView();
		// A pull-to-refresh starts the list over, so old rows are dropped before the new page is
		// appended.
		if (listView.isRefreshing()) {
			this.dataList.clear();
			listView.clearItems();
		}
		final int size = itemList.size();
		// Items are appended only while fewer rows are loaded than the server total. A page that
		// arrives after the total is reached is discarded, but the view state and indicators are
		// still updated below.
		if (listView.getLoadedCount() < getTotalCount()) {
			for (int i = 0; i < size; i++) {
				final CmdSearchBizcardsShop.Items item = (CmdSearchBizcardsShop.Items) itemList.get(i);
				final WeakHashMap map = new WeakHashMap();
				map.put("type", item.getType());
				map.put("bizcardId", item.getBizcardId());
				map.put("bizcardName", item.getBizcardName());
				map.put("resid", item.getResid());
				map.put("market_id", item.getMarketId());
				map.put("market_name", item.getMarketName());
				map.put("couponName", item.getCouponName());
				map.put("attentionNum", item.getAttentionNum());
				dataList.add(map);
			}
			listView.setData(this.dataList);
		}
		if (!listView.getAdapter().isEmpty()) {
			showList();
		} else {
			showEmptyView();
		}

		finishRefresh();
		finishLoading();
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.mall);
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.brand_mall);
	}

	@Override
	protected void onAttentionChanged(final String action, final String id) {
		// Every row whose market_id equals id has its attentionNum raised by one, whatever the
		// action is; for example "5" becomes "6". The maps are edited in place and the adapter is
		// not notified.
		for (int i = 0; i < dataList.size(); i++) {
			final WeakHashMap map = (WeakHashMap) dataList.get(i);
			if (id.equals(map.get("market_id"))) {
				final String attentionNumStr = (String) map.get("attentionNum");
				final int attentionNum = Integer.valueOf(attentionNumStr) + 1;
				map.put("attentionNum", String.valueOf(attentionNum));
			}
		}
	}

	@Override
	protected void onLoadMore() {
		reload();
	}

	@Override
	protected void onRefresh() {
		// The page goes back to the first one before the request, so the refreshed list starts
		// from the top.
		resetPage();
		reload();
	}

	protected void reload() {
		startLoading();
		requestShops();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.searchController = new MallSearchHelper(this, this);

		this.searchController.bind(R.id.et_search);

		// The list is created before reload so the result callbacks have a list to add rows to.
		this.dataList = new ArrayList();

		reload();
	}

	/**
	 * 当该Activity前进到前台时调用
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Redraws the rows so that attention counts edited in onAttentionChanged show up after
		// returning to this screen.
		this.getAdapter().notifyDataSetChanged();
	}

}
