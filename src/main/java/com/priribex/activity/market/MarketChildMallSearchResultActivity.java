/*
 * Lists malls that match a search keyword near the last stored location, one page at a time.
 * onCreate sets the title and calls reload, which enters the loading state and sends a
 * NearbyMallCmd with the keyword, the stored coordinates and the current page. onCmdExecuted turns
 * the total item count into a page count and passes the items to bindResults. bindResults clears
 * the rows on refresh, copies each MallItem into a string map, and switches the flipper between
 * the list and the empty view. Refresh resets the page before reloading; load-more reloads with
 * the base class's current page.
 */
package com.priribex.activity.market;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.priribex.R;
import com.unionpay.upomp.parcel.BaseListAdapter;
import com.priribex.adapter.MallListAdapter;
import com.priribex.activity.MyListActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.MallItem;
import com.priribex.cmd.MallListResult;
import com.priribex.cmd.NearbyMallCmd;
import com.priribex.tracker.ActivityConfig;
import com.priribex.vo.PreferenceUtil;
import com.priribex.widget.MarketChildMallListView;
import com.priribex.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

public class MarketChildMallSearchResultActivity extends MyListActivity implements CmdCallback {
	/**
	 * Assigned in createListView and read by the callbacks, which therefore need createListView to
	 * have run.
	 */
	private MyListView listView;
	private String keyword;
	/**
	 * Collects the rows of every loaded page. The list is emptied only on refresh.
	 */
	private ArrayList resultList;
	
	public static void start(Activity activity, Bundle bundle) {
		Intent intent = new Intent(activity, MarketChildMallSearchResultActivity.class);
		if (null != bundle)
			intent.putExtras(bundle);
		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	
	@Override
	protected void readIntentExtras() {
		Bundle bundle = getIntent().getExtras();
		if (null != bundle) {
			keyword = bundle.getString("marketMallKey");
		}
	}
	
	public void showList() {
		showFlipperChild(1);
	}

	@Override
	protected ActivityConfig createActivityConfig() {
		return new ActivityConfig();
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.market_child_mall);
	}

	@Override
	protected int getFlipperId() {
		return R.id.mall_vf_listView;
	}

	@Override
	protected void onLoadMore() {
		reload();
	}

	@Override
	protected void onRefresh() {
		resetPage();
		reload();
	}

	@Override
	protected MyListView createListView() {
		// The view with this id must be a MarketChildMallListView, or the cast throws
		// ClassCastException.
		listView = (MarketChildMallListView) findViewById(R.id.lv_market_child_mall_list);
		return listView;
	}

	@Override
	protected BaseListAdapter createAdapter() {
		return new MallListAdapter(this);
	}
	
	public void showEmpty() {
		showFlipperChild(2);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		resultList = new ArrayList();
		if (keyword != null) {
			setTitleText(keyword);
		} else {
			String titleText = getResources().getString(R.string.market_mall_search_result_text);
			setTitleText(titleText);
		}
		
		reload();
	}

	@Override
	public void onCmdException(Exception e) {
		// On failure, rows already loaded stay visible; with none, the empty view appears.
		if (!listView.getAdapter().isEmpty()) {
			showList();
		} else {
			showEmpty();
		}
		finishLoading();
	}
	
	@Override
	public void onCmdExecuted(Object result) {
		// A null result, or one of another type, is ignored and leaves the list and the loading
		// state as they are.
		if (null != result && result instanceof MallListResult) {
			MallListResult cmdResult = (MallListResult) result;
			List l = cmdResult.getList();
			// The total item count becomes pages of twenty, rounded up. For example, 41 gives 3
			// pages, 40 gives 2 and 0 gives 0. This matches the 20 items requested per page.
			int totalPage = 0, num = Integer.parseInt(cmdResult.getTotal());
			if (num != 0) {
				if (num % 20 == 0) {
					totalPage = num / 20;
				} else{
					totalPage = num / 20 + 1;
				}
			}
			setPageCount(totalPage);
			bindResults(l);
		}
	}
	
	@Override
	public void onCmdFinishAll(List response) {
	}
	
	private void bindResults(List l) {
		if (listView.isRefreshing()) {
			resultList.clear();
			listView.resetData();
		}
		
		int len = l.size();
		// Rows are added only while the loaded page is below the page count. With a total of 0,
		// the page count is 0 and nothing is added.
		if (listView.getLoadedPage() < getPageCount()) {
			for (int i = 0; i < len; i++) {
				MallItem tMall = (MallItem) l.get(i);
				
				// Each mall is reduced to four string fields: id, name, attention count and
				// resource id.
				WeakHashMap<String, String> item = new WeakHashMap<String, String>();
				item.put("id", tMall.getId());
				item.put("name", tMall.getName());
				item.put("attentionNum", tMall.getAttentionNum());
				item.put("resid", tMall.getResid());
				
				resultList.add(item);
			}
			listView.setData(resultList);
		}
		
		if (!listView.getAdapter().isEmpty()) {
			showList();
		} else {
			showEmpty();
		}
		
		finishLoading();
		finishLoading();
	}
	
	/**
	 * 按关键字和当前位置请求商场搜索结果
	 */
	private void requestData() {
		// The last coordinates saved in preferences, or 0 when none are stored, sent as strings
		// such as "0.0".
		float lon = PreferenceUtil.getFloat(getApplicationContext(), "lon", 0F);
		float lat = PreferenceUtil.getFloat(getApplicationContext(), "lat", 0F);
		
		HashMap params = new HashMap();
		params.put("lon", String.valueOf(lon));
		params.put("lat", String.valueOf(lat));
		params.put("distId", "0");
		params.put("num", "20");
		params.put("keyword", keyword);
		params.put("curPage",  String.valueOf(getCurrentPage()));
		
		final List list = new ArrayList();
		list.add(new NearbyMallCmd(params, this));
		
		// A JSONException thrown by execute is printed and does not reach onCmdException.
		CmdExecutor cmdExecutor = new CmdExecutor(list, this, this);
		try {
			cmdExecutor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void reload() {
		startLoading();
		requestData();
	}
}
