/*
 * Shows bizcards from one market that match a keyword, 20 per page, in the list inherited from
 * AttentionListActivity. Each fetch sends a CmdSearchBizcardByShop with the current page.
 * onCmdExecuted records the total count and hands the items to showBizcards, which turns each into
 * a map in bizcardList and gives the whole list to the list view. A refresh resets the page and
 * clears the list first, while load-more keeps it and appends. onAttentionChanged updates
 * attention counts inside the same maps.
 */
package com.priribex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.priribex.R;
import com.priribex.adapter.AttentionAdapter;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdSearchBizcardByShop;
import com.priribex.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

public class SearchBizByShopResultActivity extends AttentionListActivity
		implements CmdCallback {
	private String keyword;
	private String bid;
	/**
	 * Grows across pages and is cleared only when the list view reports a refresh; the adapter and
	 * onAttentionChanged both read from it.
	 */
	ArrayList bizcardList;

	public static void open(Activity activity, Bundle extras) {
		Intent intent = new Intent(activity,
				SearchBizByShopResultActivity.class);
		if (extras != null) {
			intent.putExtras(extras);
		}
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	/**
	 * 搜索名片
	 */
	private void searchBizcards() {

		HashMap cmdParam = new HashMap();
		// bid is sent as market_id. keyword and bid are read only in getTitleText, so they stay
		// null until that has run.
		cmdParam.put("market_id", this.bid);
		cmdParam.put("keyword", this.keyword);
		cmdParam.put("num", "20");
		int curPage = getCurrentPage();
		cmdParam.put("curPage", String.valueOf(curPage));

		List cmdList = new ArrayList();

		cmdList.add(new CmdSearchBizcardByShop(cmdParam, this));
		CmdExecutor cmdExcutor = new CmdExecutor(cmdList, this, this);
		try {
			cmdExcutor.execute();
		} catch (JSONException e) {

			e.printStackTrace();
		}
	}

	private void loadSearchExtras() {
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();

		if (extras != null) {
			this.keyword = extras.getString("keyword");
			this.bid = extras.getString("bid");
		}
	}

	@Override
	public void onCmdFinishAll(List cmds) {
	}

	@Override
	public void onCmdException(Exception e) {
		// Even when a fetch fails, the screen shows the list or the empty view, depending on what
		// is already loaded, and the loading state ends.
		if (!getMyListView().getAdapter().isEmpty()) {
			showList();
		} else {
			showEmptyView();
		}
		finishLoading();
	}

	@Override
	public void onCmdExecuted(Object result) {
		if (result != null) {
			if (result instanceof CmdSearchBizcardByShop.Results) {
				CmdSearchBizcardByShop.Results results = (CmdSearchBizcardByShop.Results) result;
				// The total arrives as text and is applied only when present; without it, the
				// earlier total keeps limiting showBizcards.
				String total = results.getTotalNum();
				if (total != null) {
					this.setTotalCount(Integer.parseInt(total));
				}
				List biznumList = results.getItems();
				this.showBizcards(biznumList);

			}
		}
	}

	protected void showBizcards(List itemList) {
		MyListView listView = getMyListView();
		// A pull-to-refresh drops old rows here, so the new first page replaces them and is not
		// appended.
		if (listView.isRefreshing()) {
			bizcardList.clear();
			listView.clearItems();
		}

		int count = itemList.size();
		int listCount = listView.getItemCount();

		// Items are added only while fewer rows are shown than the total, and every new item is
		// added. For example, with a total of 45 and 40 shown, a page of 20 gives 60.
		if (listCount < getTotalCount()) {
			for (int i = 0; i < count; i++) {
				CmdSearchBizcardByShop.Items item = (CmdSearchBizcardByShop.Items) itemList
						.get(i);
				// Each row is a map whose string keys are the names that onAttentionChanged and
				// the adapter look up.
				WeakHashMap map = new WeakHashMap();
				map.put("bizcardId", item.getBizcardId());
				map.put("storeName", item.getStoreName());
				map.put("ad", item.getAd());
				map.put("resid", item.getResid());
				map.put("couponNum", item.getCouponNum());
				map.put("couponName", item.getCouponName());
				map.put("attentionNum", item.getAttentionNum());
				bizcardList.add(map);
			}

			listView.setItems(bizcardList);

		}
		// The choice between list and empty view depends on the adapter's contents after the
		// update, not on the size of this page.
		if (!listView.getAdapter().isEmpty()) {
			showList();
		} else {
			this.showEmptyView();
		}
		hideLoading();
		finishLoading();
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.search_result);
	}

	@Override
	protected String getTitleText() {
		// Reading extras here fills keyword and bid, which searchBizcards needs; the title is the
		// keyword.
		loadSearchExtras();
		return this.keyword;
	}

	@Override
	protected void onAttentionChanged(String bid, String bizcardId) {
		WeakHashMap entry;
		
		for (int i = 0; i < bizcardList.size(); i++) {
			entry = (WeakHashMap) bizcardList.get(i);
			// Every row with the matching bizcardId gets one more attention; attentionNum must be
			// numeric text, such as "7" becoming "8".
			if (bizcardId.equals(entry.get("bizcardId"))) {
				String attentionNum = (String) entry.get("attentionNum");
				int attentionNumInt = Integer.valueOf(attentionNum).intValue();
				int newAttentionNumInt = attentionNumInt + 1;

				entry.put("attentionNum", String.valueOf(newAttentionNumInt));

			}
		}

	}

	@Override
	protected AttentionAdapter createAdapter() {
		return new ShopBizcardAdapter(this, this, database);
	}

	@Override
	protected void onLoadMore() {
		// Does not reset the page, so the next fetch uses whatever getCurrentPage returns and
		// appends to bizcardList.
		this.refresh();
	}

	@Override
	protected void onRefresh() {
		// The page goes back to the start before fetching, so a refresh begins from the first
		// page.
		resetPage();
		this.refresh();
	}

	protected void refresh() {
		showLoading();

		this.searchBizcards();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		bizcardList = new ArrayList();

		this.refresh();

	}

}
