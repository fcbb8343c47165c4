/*
 * Shows a paged list of bizcard activities fetched from the server, with a dropdown filter of
 * categories read from the local database. onCreate wires the views, sends the first request and
 * builds the category lists handed to ViewManyFilter. toggleFilterPopup and closePopupIfShowing
 * show and hide that filter in a PopupWindow created on first use. Each request goes from
 * requestBizcardList through CmdExecutor and comes back in onCmdExecuted or onCmdException;
 * results set the total count and are appended to items by showItems. onRefresh and
 * onCategoryPicked reset paging before reloading, while onLoadMore reloads with whatever page
 * getCurrentPage returns.
 */
package com.priribex.activity.brand;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priribex.R;
import com.unionpay.upomp.parcel.BaseListAdapter;
import com.priribex.adapter.DefaultBizcardListAdapter;
import com.priribex.activity.MyListActivity;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetActivitiesBizcard;
import com.priribex.exception.NetworkException;
import com.priribex.exception.NoNetworkException;
import com.priribex.exception.ServiceException;
import com.unionpay.upomp.parcel.CategoryRecord;
import com.priribex.storage.CategoryDao;
import com.priribex.storage.SecondCategory;
import com.priribex.storage.SecondCategoryDao;
import com.priribex.tracker.ActivityConfig;
import com.priribex.popu.FilterAware;
import com.priribex.popu.ViewManyFilter;
import com.priribex.vo.CategoryItem;
import com.priribex.widget.BrandChildBizcardListView;
import com.priribex.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

public class BrandStoreActivity extends MyListActivity implements CmdCallback {
	/**
	 * Map keys shared by loadSecondCategories, which writes them, and loadCategories, which reads
	 * them back; if they differ, the category items get null ids and names.
	 */
	private final String secondCategoryIdKey = "secondCategoryId";
	private final String secondCategoryNameKey = "secondCategoryName";
	private AutoCompleteTextView searchInput;
	private RelativeLayout sortLayout;
	private TextView categoryText;
	private ImageView dividerLine;
	private ImageView arrowImage;
	/**
	 * Popup size in pixels, set in onCreate to the full screen width and height before the popup
	 * is first built.
	 */
	private int popupWidth;
	private int popupHeight;
	private MyListView listView;
	private TextView noDataText;

	/**
	 * items holds one WeakHashMap row per fetched activity across pages and is cleared only while
	 * the list is refreshing; secondCategories is overwritten by every loadSecondCategories call.
	 */
	private ArrayList items, secondCategories;
	private PopupWindow popupWindow;
	private RelativeLayout regionLayout;
	/**
	 * The category structures passed to ViewManyFilter; loadCategories clears and refills existing
	 * instances instead of replacing them, so any holder of these references sees the new
	 * contents.
	 */
	private ArrayList categoryNames = null;
	private LinkedList categoryItems = null;
	private SparseArray categoryItemsByPosition = null;
	
	String categoryId;
	ViewManyFilter filter;
	private String keyword;
	LinearLayout brandStoreLayout;
	
	/**
	 * Rebuilds the category lists with index 0 as a synthetic entry (id "0", text of
	 * R.string.coupon_sort_category_id), followed by one entry per database category in query
	 * order. Example: with categories A (id 3) and B (id 7), categoryNames becomes [top text, A,
	 * B], and categoryItemsByPosition maps 0 to the top item, 1 to the second categories of 3 and
	 * 2 to those of 7.
	 */
	private void loadCategories() {
		if (categoryNames != null)
			categoryNames.clear();
		else
			categoryNames = new ArrayList();

		if (categoryItems != null)
			categoryItems.clear();
		else
			categoryItems = new LinkedList();

		if (categoryItemsByPosition != null)
			categoryItemsByPosition.clear();
		else
			categoryItemsByPosition = new SparseArray();

		CategoryDao categoryDao = new CategoryDao(getApplicationContext());
		List categories = categoryDao.getCategories();
		String categoryName = getResources().getString(
				R.string.coupon_sort_category_id);
		categoryNames.add(categoryName);
		LinkedList topItems = new LinkedList();
		CategoryItem topItem = new CategoryItem();
		topItem.setId("0");
		topItem.setName(categoryName);
		topItems.add(topItem);
		categoryItemsByPosition.put(0, topItems);
		int size = categories.size();

		// With no database categories only the top entry remains, so the filter still has one
		// position.
		if (size > 0) {
			for (int i = 0; i < size; i++) {
				CategoryRecord category = (CategoryRecord) categories.get(i);
				String categoryId = category.getId();
				String categoryNameDb = category.getName();
				categoryNames.add(categoryNameDb);
				LinkedList items = new LinkedList();

				// A null result, for an id with no second categories, leaves items empty; the
				// position still gets an entry, so the positions stay aligned with categoryNames.
				secondCategories = loadSecondCategories(categoryId);
				if (secondCategories != null) {
					for (int j = 0; j < secondCategories.size(); j++) {
						HashMap map = (HashMap) secondCategories.get(j);
						CategoryItem item = new CategoryItem();
						String scId = (String) map.get(secondCategoryIdKey);
						String scName = (String) map.get(secondCategoryNameKey);
						item.setId(scId);
						item.setName(scName);
						items.add(item);
					}
				}
				// position 0 is taken by the top entry
				categoryItemsByPosition.put(i + 1, items);
			}
		}
	}
	
	/**
	 * Shows the picked text in the category header and closes the popup. It then calls resetPage
	 * and prepareRefresh before reloadData, so the new request is made with the paging state
	 * reset.
	 */
	final void onCategoryPicked(View view, String text) {
		categoryText.setText(text);
		closePopupIfShowing();
		resetPage();
		prepareRefresh();
		reloadData();
	}
	
	/**
	 * Adds one page of results, then switches the flipper. When the list is refreshing, both items
	 * and the list view's data are cleared first, so the page replaces the old rows.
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
				// Each result becomes a map of its fields under fixed string keys; the search
				// result screen builds its rows with the same keys.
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
				map.put("imgHit", cmdItems.getImgHit());
				map.put("imgWid", cmdItems.getImgWid());
				map.put("pubDate", cmdItems.getPubDate());
				map.put("browseNum", cmdItems.getBrowseNum());
				items.add(map);
			}
			listView.setData(items);
		}

		// The empty check asks the adapter, not this page, so a page that adds nothing still shows
		// earlier rows; finishRefresh and updateFooter run in both cases.
		if (!listView.getAdapter().isEmpty()) {
			showListContent();
		} else {
			showNoData();
		}
		finishRefresh();
		updateFooter();
	}
	
	/**
	 * Returns the second categories of one category as maps under the two key fields, and also
	 * stores that list in the secondCategories field. The id "0" always yields a single entry
	 * named by R.string.category_sort_top_text, whatever the database holds. Any other id yields
	 * null when the database has no second categories for it.
	 */
	private ArrayList loadSecondCategories(String categoryId) {
		secondCategories = new ArrayList();
		SecondCategoryDao secondCategoryDao = new SecondCategoryDao(
				getApplicationContext());
		List secondCategoryList = secondCategoryDao
				.queryByCategoryId(categoryId);
		// The DAO is closed right after the query; the rows are then read from the returned list.
		secondCategoryDao.close();
		HashMap map = null;
		if (categoryId.equals("0")) {
			map = new HashMap();
			map.put(secondCategoryIdKey, "0");
			map.put(
					secondCategoryNameKey,
					getResources().getString(R.string.category_sort_top_text));
			secondCategories.add(map);
			return secondCategories;
		} else {
			int size = secondCategoryList.size();
			if (size > 0) {
				for (int i = 0; i < size; i++) {
					SecondCategory second = (SecondCategory) secondCategoryList
							.get(i);
					String id = second.getId();
					String name = second.getName();
					map = new HashMap();
					map.put(secondCategoryIdKey, id);
					map.put(secondCategoryNameKey, name);
					secondCategories.add(map);
				}
				return secondCategories;
			} else {
				return null;
			}
		}
	}
	
	/**
	 * Builds the popup on first use from the filter view and the screen-sized dimensions, then
	 * switches between shown and hidden. The arrow image is visible only while the popup shows.
	 */
	private void toggleFilterPopup() {
		if (popupWindow == null) {
			popupWindow = new PopupWindow(filter, popupWidth, popupHeight);
			popupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
			// Not focusable, but told of touches outside its window.
			popupWindow.setFocusable(false);
			popupWindow.setOutsideTouchable(true);
		}

		if (!popupWindow.isShowing()) {
			if (arrowImage != null)
				arrowImage.setVisibility(View.VISIBLE);
			showFilterPopup();
		} else {
			if (arrowImage != null)
				arrowImage.setVisibility(View.INVISIBLE);
			popupWindow.dismiss();
			hideFilterPopup();
		}
	}
	
	/**
	 * Notifies the filter through FilterAware before showing, reattaches it as content if it was
	 * replaced, and anchors the popup under the brand_store_top_id view with no offset.
	 */
	private void showFilterPopup() {
		if (filter instanceof FilterAware) {
			((FilterAware) filter).onShow();
		}

		if (popupWindow.getContentView() != filter)
			popupWindow.setContentView(filter);
		
		View brandStoreTop = findViewById(R.id.brand_store_top_id);
		popupWindow.showAsDropDown(brandStoreTop, 0, 0);
	}
	
	private void hideFilterPopup() {
		if (filter instanceof FilterAware) {
			((FilterAware) filter).onHide();
		}
	}
	
	/**
	 * Shared by onRefresh, onLoadMore and onCategoryPicked; startLoading always runs before the
	 * request is sent.
	 */
	final void reloadData() {
		startLoading();
		requestBizcardList();
	}
	
	/**
	 * Sends one CmdGetActivitiesBizcard asking for 20 rows of the current page. The activity is
	 * both context and callback, so the answer arrives in onCmdExecuted or onCmdException. A
	 * JSONException from building the request is only printed.
	 */
	private void requestBizcardList() {
		HashMap params = new HashMap();
		params.put("cid", categoryId);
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
	
	private void setupFilterListener() {
		filter.setSelectionListener(new SelectionListener(this));
	}
	
	/**
	 * Returns true only when a shown popup was dismissed, after the same hide steps as
	 * toggleFilterPopup. Returns false when the popup was never built or is already hidden.
	 */
	public boolean closePopupIfShowing() {
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			hideFilterPopup();
			if (arrowImage != null)
				arrowImage.setVisibility(View.INVISIBLE);
			return true;
		}
		return false;
	}
	
	@Override
	protected ActivityConfig createActivityConfig() {
		return new ActivityConfig();
	}
	
	@Override
	protected void setLayout() {
		setContentView(R.layout.brand_store_layout);
	}
	
	@Override
	protected int getFlipperId() {
		return R.id.bizcard_vf_listView;
	}
	
	@Override
	protected void onLoadMore() {
		reloadData();
	}
	
	/**
	 * The superclass handler runs first; here only the category text opens or closes the filter.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.category_text_id:
			toggleFilterPopup();
			break;

		default:
			break;
		}
	}
	
	/**
	 * Only a NetworkException makes the message clickable with a retry listener. No-network and
	 * service errors just set their text, and any other exception changes nothing.
	 */
	@Override
	public void onCmdException(Exception exception) {
		if (exception instanceof NetworkException) {
			noDataText.setText(getResources().getString(R.string.net_work_error));
			noDataText.setClickable(true);
			noDataText.setOnClickListener(new RetryClickListener(this));
		} else if (exception instanceof NoNetworkException) {
			noDataText
					.setText(getResources().getString(R.string.no_net_work_error));
		} else if (exception instanceof ServiceException) {
			noDataText.setText(getResources().getString(R.string.service_error));
		}
	}
	
	@Override
	public void onCmdExecuted(Object obj) {
		// setTotalCount must run before showItems, which compares the loaded count against it. A
		// totalNum that is not a decimal integer makes Integer.parseInt throw
		// NumberFormatException.
		if (obj instanceof CmdGetActivitiesBizcard.Results) {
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
	
	/**
	 * Order matters: the category lists exist only after loadCategories, so the filter is built
	 * after it, and setupFilterListener needs the filter. reloadData runs before the categories
	 * load, so the first request uses whatever categoryId holds at that point.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTitleText(getResources().getString(R.string.brand_store_title_text));
		brandStoreLayout = (LinearLayout)findViewById(R.id.brand_store_layout_id);
		// 得到屏幕的大小
		DisplayMetrics m = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(m);
		popupWidth = m.widthPixels;
		popupHeight = m.heightPixels;

		noDataText = (TextView) findViewById(R.id.bizcard_text_no_data);
		searchInput = (AutoCompleteTextView) findViewById(R.id.view_input_search);
		searchInput.setOnClickListener(new SearchClickListener(this));
		dividerLine = (ImageView) findViewById(R.id.dirver_line_id);
		sortLayout = (RelativeLayout) findViewById(R.id.layout_sort_id);
		dividerLine.setVisibility(View.VISIBLE);
		sortLayout.setVisibility(View.VISIBLE);
		arrowImage = (ImageView) findViewById(R.id.bottom_tin_selected_id);
		categoryText = (TextView) findViewById(R.id.category_text_id);
		categoryText.setText(getResources().getString(
				R.string.category_sort_top_text));
		categoryText.setOnClickListener(this);
		items = new ArrayList();
		brandStoreLayout.setOnClickListener(new LayoutClickListener(this));
		reloadData();
		loadCategories();
		filter = new ViewManyFilter(this, categoryNames, categoryItems,
				categoryItemsByPosition);
		// The region view is looked up inside the filter's own view tree, not the activity layout.
		regionLayout = (RelativeLayout) filter
				.findViewById(R.id.layout_view_region_id);
		regionLayout.setBackgroundColor(getResources().getColor(
				R.color.popu_bottom_color));
		regionLayout.setOnClickListener(new RegionClickListener(this));
		setupFilterListener();
	}
	
	@Override
	protected void onRefresh() {
		resetPage();
		reloadData();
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
	
	public void showListContent() {
		showFlipperChild(1);
	}
	
	/**
	 * Resets noDataText to R.string.sys_no_data, replacing any error text set by onCmdException,
	 * then shows flipper child 2; showListContent uses child 1.
	 */
	public void showNoData() {
		noDataText.setText(getResources().getString(R.string.sys_no_data));
		showFlipperChild(2);
	}	
}
