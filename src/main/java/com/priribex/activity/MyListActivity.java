package com.priribex.activity;

import android.os.Bundle;
import android.widget.ViewFlipper;

import com.priribex.widget.MyListView;
import com.unionpay.upomp.parcel.BaseListAdapter;
import com.unionpay.upomp.parcel.MyListLoadMoreListener;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base of the list screens: a MyListView (createListView) showing its adapter (createAdapter)
 * inside a ViewFlipper (getFlipperId) whose children are the loading (0), list (1) and empty (2)
 * pages. It keeps the paging state: the page to ask for, the total count and page count that the
 * server reports, and a loading flag that keeps MyListLoadMoreListener from asking twice. At the
 * end of the list it moves to the next page and asks onLoadMore for it.
 */
public abstract class MyListActivity extends MyActivity {

	private static final int PAGE_SIZE = 20;

	private MyListView listView;
	private BaseListAdapter adapter;
	private ViewFlipper flipper;
	private boolean loading;
	private int currentPage = 1;
	private int totalCount;
	private int pageCount;
	private int pageSize = PAGE_SIZE;

	protected BaseListAdapter createAdapter() {
		return null;
	}

	protected MyListView createListView() {
		return null;
	}

	protected int getFlipperId() {
		return 0;
	}

	/**
	 * Asks for the current page, which loadMore has just moved on; by default the way a retry does.
	 */
	protected void onLoadMore() {
		onRetry();
	}

	/**
	 * The screens' own refresh, retry, reload and load paths.
	 */
	protected void onRefresh() {
	}

	protected void onRetry() {
	}

	protected void onReload() {
	}

	protected void loadData() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		flipper = (ViewFlipper) findViewById(getFlipperId());
		listView = createListView();
		adapter = createAdapter();
		if (listView != null) {
			if (adapter != null) {
				listView.setDataAdapter(adapter);
			}
			if (isPagingEnabled()) {
				listView.setListViewListener(new MyListLoadMoreListener(this));
			}
		}
	}

	/**
	 * The list reached its end with pages left (MyListLoadMoreListener).
	 */
	public void loadMore() {
		currentPage++;
		onLoadMore();
	}

	public static boolean isLoading(MyListActivity activity) {
		return activity.loading;
	}

	public static void setLoading(MyListActivity activity, boolean loading) {
		activity.loading = loading;
	}

	protected void setLoading(boolean loading) {
		this.loading = loading;
	}

	public void startLoading() {
		loading = true;
	}

	protected void finishLoading() {
		loading = false;
	}

	/**
	 * A pull-to-refresh load is over.
	 */
	protected void finishRefresh() {
		loading = false;
	}

	protected MyListView getMyListView() {
		return listView;
	}

	protected BaseListAdapter getAdapter() {
		return adapter;
	}

	/**
	 * Back to the first page, which replaces the list's rows when it comes.
	 */
	protected void resetPage() {
		currentPage = 1;
		prepareRefresh();
	}

	/**
	 * The next page that comes replaces the list's rows instead of following them.
	 */
	protected void prepareRefresh() {
		if (listView != null) {
			listView.startRefresh();
		}
	}

	protected int getCurrentPage() {
		return currentPage;
	}

	protected void setCurrentPage(int page) {
		currentPage = page;
	}

	protected void nextPage() {
		currentPage++;
	}

	protected int getTotalCount() {
		return totalCount;
	}

	protected void setTotalCount(int count) {
		totalCount = count;
		if (listView != null) {
			listView.setTotalCount(count);
		}
	}

	/**
	 * A list command hands the list screen that asked it the totals of its answer: the row count
	 * "totalNum" (else the rows of its "items") and the page count "pageCount" (else one page).
	 */
	public static void takeTotals(Object screen, Map answer) {
		if (screen instanceof MyListActivity && answer != null) {
			JSONObject totals = new JSONObject(answer);
			JSONArray items = totals.optJSONArray("items");
			((MyListActivity) screen).setTotalCount(totals.optInt("totalNum", items == null ? 0 : items.length()));
			((MyListActivity) screen).setPageCount(totals.optInt("pageCount", 1));
		}
	}

	protected int getPageCount() {
		return pageCount;
	}

	protected void setPageCount(int count) {
		pageCount = count;
	}

	protected int getPageSize() {
		return pageSize;
	}

	protected void setPageSize(int size) {
		pageSize = size;
	}

	protected void showFlipperChild(int index) {
		flipper.setDisplayedChild(index);
	}

	public void showLoading() {
		showFlipperChild(0);
	}

	/**
	 * Leaves the loading page for the list, unless the list or empty page already shows.
	 */
	protected void hideLoading() {
		if (flipper.getDisplayedChild() == 0) {
			showFlipperChild(1);
		}
	}

	/**
	 * Shows the load-more footer while rows remain on the server.
	 */
	protected void updateFooter() {
		if (listView.getDataCount() < totalCount) {
			listView.addDefaultFooter();
		} else {
			listView.removeFooter();
		}
	}

	public void resetList() {
		listView.clearData();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}
}
