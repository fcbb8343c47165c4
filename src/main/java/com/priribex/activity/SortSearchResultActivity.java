/*
 * Lists paged results for a category keyword. The keyword comes from the "sortkey" extra, onCreate
 * loads the first page, and each reply from SortSearchRequest comes back through onCmdExecuted.
 * There it sets the total count and renderResults appends rows to the shared resultItems list.
 * onRefresh resets paging and clears the rows before loading again, and onRetry reloads without
 * resetting. The flipper shows child 1 for results and child 2 for the empty state.
 */
package com.priribex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.priribex.R;
import com.unionpay.upomp.parcel.BaseListAdapter;
import com.priribex.adapter.AttentionSearchAdapter;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.SortSearchItem;
import com.priribex.cmd.SortSearchRequest;
import com.priribex.cmd.SortSearchResponse;
import com.priribex.tracker.ActivityConfig;
import com.priribex.widget.MyListView;
import com.priribex.widget.SortSearchResultListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;

/**
 * 分类搜索列表
 */
public class SortSearchResultActivity extends MyListActivity implements CmdCallback{

	/**
	 * Accumulates rows across pages as maps and is handed to the list view whole each time; it is
	 * cleared only on refresh.
	 */
	private ArrayList resultItems;
	private MyListView resultListView;
	private String sortKeyword; // 关键字

	public static void start(Activity activity, Bundle parms) {
		Intent intent = new Intent(activity, SortSearchResultActivity.class);
		if (parms != null) {
			intent.putExtras(parms);
		}

		ActivityTransition.setTransition( R.anim.in_from_right, R.anim.out_to_left);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
		
	}

	/**
	 * 渲染搜索结果
	 * 
	 * @param items
	 */
	private void renderResults(List<SortSearchItem> items) {

		// During pull-to-refresh the old rows are dropped before the new page is added, so a
		// refresh replaces the list instead of appending duplicates.
		if (resultListView.isRefreshing()) {
			resultItems.clear();
			resultListView.reset();
		}
		int size = items.size();
		int itemCount = resultListView.getItemCount();

		// Pages are appended only while the list holds fewer rows than the total. With a total of
		// 45 and 40 rows shown, the next page of 5 is added; once 45 are shown, further replies
		// are ignored.
		if (itemCount < getTotalCount()) {
			Map map=null;
			for (int i = 0; i < size; i++) {
				SortSearchItem item = items.get(i);
				// Each item becomes a map with the keys type, id, name, resid, contentFlag2 and
				// ad.
				map=new WeakHashMap();
				
				map.put("type", item.getType());
				map.put("id", item.getId());
				map.put("name", item.getName());
				map.put("resid", item.getResId());
				map.put("contentFlag2", item.getContentFlag2());
				map.put("ad", item.getAd());
				
				
			
				resultItems.add(map);

			}
			resultListView.setItems(resultItems);
		}

		// Whether to show results or the empty state depends on the adapter's content, not on this
		// page's size, so an empty later page keeps earlier rows visible.
		if (!resultListView.getAdapter().isEmpty()) {
			showResultList();
		} else {
			showEmptyState();
		}

		// Loading indicators are cleared on every rendered reply, including those that add
		// nothing.
		finishLoading();
		hideLoading();
	}

	/**
	 * 加载搜索结果
	 */
	private void reloadResults() {

		showLoading();

		requestSortResults();
	}

	/**
	 * 请求分类搜索结果
	 */
	private void requestSortResults() {

		HashMap parms = new HashMap();
		// Asks for 20 items per page.
		parms.put("num", "20");
		parms.put("key", sortKeyword);
		// The current page is sent as a string; resetPage in onRefresh sets it back before a
		// reload.
		parms.put("curPage", String.valueOf( getCurrentPage()));
		List commands = new ArrayList();
		commands.add(new SortSearchRequest(parms, this));
		CmdExecutor executor = new CmdExecutor(commands, this, this);
		try {
			executor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void readIntentExtras() {
		Intent intent = getIntent();
		Bundle parms = intent.getExtras();
		if (parms != null) {

			sortKeyword = parms.getString("sortkey");

		}
	}

	public void showResultList() {

		showFlipperChild( 1);

	}



	@Override
	protected ActivityConfig createActivityConfig() {
		return new ActivityConfig();
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.sort_search_result_layout);

	}
	

	

	@Override
	protected int getFlipperId() {
		return R.id.sort_search_result_vf_listView;// 所有视图
	}

	@Override
	protected void onRetry() {
		// Reloads without resetting the page, so the failed page is requested again.
		reloadResults();
	}


	@Override
	public void onCmdException(Exception e) {
		// A failed request still stops the loading indicators and keeps any rows already shown.
		finishLoading();
		hideLoading();
		if (!resultListView.getAdapter().isEmpty()) {
			showResultList();
		} else {
			showEmptyState();
		}
		
		
	}

	@Override
	public void onCmdExecuted(Object object) {
		if (null != object && object instanceof SortSearchResponse) {
			SortSearchResponse brandResults = (SortSearchResponse) object;
			List<SortSearchItem> items = brandResults.getItems();

			String num = brandResults.getPageNumber();
			// The response's page number is stored as the total count that renderResults compares
			// against. A null or non-numeric value makes Integer.parseInt throw
			// NumberFormatException before any rows are rendered.
			setTotalCount(Integer.parseInt(num));
			renderResults(items);
		}
	}

	@Override
	public void onCmdFinishAll(List cmds) {
		
		
	}

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The row list must exist before reloadResults, because renderResults adds to it.
		resultItems = new ArrayList();

		
		// The keyword doubles as the title; without one a generic search-result title is used.
		if(sortKeyword != null)
			setTitleText(sortKeyword);//设置标题名称
		else
			setTitleText(getResources().getString(R.string.market_mall_search_result_text));//设置标题名称
				

		reloadResults();

	}

	@Override
	protected void onRefresh() {
		// Resets paging first so the reload fetches page one; renderResults then clears old rows
		// because the list is refreshing.
		resetPage();
		reloadResults();
	}

	@Override
	protected  MyListView createListView() {
		// The cast requires the layout's list to be a SortSearchResultListView, and the field is
		// kept for renderResults and the error handler.
		resultListView = (SortSearchResultListView) findViewById(R.id.lv_sort_search_result_list);
		return resultListView;
	}

	@Override
	protected  BaseListAdapter createAdapter() {
		return new AttentionSearchAdapter(this);
	}

	public void showEmptyState() {

		showFlipperChild( 2);

	}

}
