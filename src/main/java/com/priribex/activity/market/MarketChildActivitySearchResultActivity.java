/*
 * Lists activities found for a search keyword, one page at a time. onCreate sets the title from
 * the keyword, or a default text when there is none, and calls reload, which enters the loading
 * state and runs an ActivitiesCmd through a CmdExecutor with this activity as callback.
 * onCmdExecuted stores the result's total as the page count and hands the items to bindResults.
 * bindResults clears the rows on refresh, copies each ActivityItem into a string map, and switches
 * the flipper between the list and the empty view. Refresh resets the page before reloading;
 * load-more reloads with the base class's current page.
 */
package com.priribex.activity.market;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.priribex.R;
import com.unionpay.upomp.parcel.BaseListAdapter;
import com.priribex.adapter.MarketListAdapter;
import com.priribex.activity.MyListActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.ActivitiesCmd;
import com.priribex.cmd.ActivityItem;
import com.priribex.cmd.ActivityListResult;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.tracker.ActivityConfig;
import com.priribex.widget.MarketChildActivitiesListView;
import com.priribex.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

public class MarketChildActivitySearchResultActivity extends MyListActivity implements CmdCallback {
	/**
	 * Assigned in createListView. createAdapter and the callbacks read it, so createListView must
	 * run before them.
	 */
	private MyListView listView;
	private String activityKey;
	/**
	 * Collects the rows of every loaded page. setData receives the whole list each time, and the
	 * list is emptied only on refresh.
	 */
	private ArrayList resultList;
	
	public static void start(Activity activity, Bundle bundle) {
		Intent intent = new Intent(activity, MarketChildActivitySearchResultActivity.class);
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
			activityKey = bundle.getString("marketActivityKey");
		}
	}
	
	public void showList() {
		// Flipper child 1 holds the list and child 2 the empty view.
		showFlipperChild(1);
	}

	@Override
	protected ActivityConfig createActivityConfig() {
		return new ActivityConfig();
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.market_child_activities);
	}

	@Override
	protected int getFlipperId() {
		return R.id.activities_vf_listView;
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
		// The view with this id in the layout must be a MarketChildActivitiesListView, or the cast
		// throws ClassCastException.
		listView = (MarketChildActivitiesListView) findViewById(R.id.lv_market_child_activities_list);
		return listView;
	}

	@Override
	protected BaseListAdapter createAdapter() {
		return new MarketListAdapter(this, listView);
	}
	
	public void showEmpty() {
		showFlipperChild(2);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		resultList = new ArrayList();
		if (activityKey != null) {
			setTitleText(activityKey);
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
		if (null != result && result instanceof ActivityListResult) {
			ActivityListResult cmdResult = (ActivityListResult) result;
			List l = cmdResult.getList();
			// getTotal is parsed and used directly as the page count. A non-numeric total throws
			// NumberFormatException.
			int num = Integer.parseInt(cmdResult.getTotal());
			setPageCount(num);
			bindResults(l);
		}
	}
	
	@Override
	public void onCmdFinishAll(List response) {
	}
	
	private void bindResults(List l) {
		// A refresh drops the old rows before the new page is added.
		if (listView.isRefreshing()) {
			resultList.clear();
			listView.resetData();
		}
		
		int len = l.size();
		// Rows are added only while the list's loaded page is below the page count. At or past it,
		// the response's items are skipped but the view state is still updated.
		if (listView.getLoadedPage() < getPageCount()) {
			for (int i = 0; i < len; i++) {
				ActivityItem activityItem = (ActivityItem) l.get(i);
				
				// Each item is copied into a string map under fixed keys. The list view gets these
				// maps, not the ActivityItem objects.
				WeakHashMap<String, String> item = new WeakHashMap<String, String>();
				item.put("id", activityItem.getId());
				item.put("type", activityItem.getType());
				item.put("mallid", activityItem.getMallId());
	            item.put("mallName", activityItem.getMallName());
	            item.put("title", activityItem.getTitle());
	            item.put("date", activityItem.getDate());
	            item.put("resid", activityItem.getResid());
	            item.put("pubDate", activityItem.getPubDate());
	    		item.put("browseNum", activityItem.getBrowseNum());
	    		item.put("imgHit", activityItem.getImgHit());
	    		item.put("imgWid", activityItem.getImgWid());
				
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
	 * 按关键字请求活动搜索结果
	 */
	private void requestData() {
		// Requests 20 items per page for district "0", the keyword, which may be null, and the
		// current page number as a string.
		HashMap params = new HashMap();
		params.put("distId", "0");
		params.put("num", "20");
		params.put("keyword", activityKey);
		params.put("curPage",  String.valueOf(getCurrentPage()));
		
		final List list = new ArrayList();
		list.add(new ActivitiesCmd(params, this));
		
		// This activity serves as both context and callback. A JSONException thrown by execute is
		// printed and does not reach onCmdException.
		CmdExecutor cmdExecutor = new CmdExecutor(list, this, this);
		try {
			cmdExecutor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Every page load goes through here: the loading state starts, then the request for the
	 * current page is sent.
	 */
	private void reload() {
		startLoading();
		requestData();
	}
}
