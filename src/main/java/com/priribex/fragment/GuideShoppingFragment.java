/*
 * Shows a mall's shops in a paged list that can be filtered by category and floor.
 * onActivityCreated wires the title bar and list, reads first- and second-level categories from
 * local storage into the structures the category filter needs, sends a mall-info command and
 * requests the first page of shops. Results arrive through onCmdExecuted: a shop result sets the
 * page limit and mall name and id and appends rows through updateDataList, while a floor-list
 * result builds the floor arrays and then the two filter tabs. Picking a filter resets paging and
 * the view and asks for page one again.
 */
package com.priribex.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.priribex.R;
import com.priribex.adapter.ShopListAdapter;
import com.priribex.activity.SearchActivity;
import com.priribex.activity.market.MarketIndoorMapActivity;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetFloorListResults;
import com.priribex.cmd.CmdGetMallInfo;
import com.priribex.cmd.CmdGetShopStore;
import com.priribex.cmd.CmdGetShopStore.Items;
import com.priribex.cmd.CmdGetShopStore.Results;
import com.priribex.cmd.FloorInfo;
import com.priribex.storage.CategoryDao;
import com.unionpay.upomp.parcel.CategoryRecord;
import com.priribex.storage.SecondCategoryDao;
import com.priribex.storage.SecondCategory;
import com.priribex.vo.CategoryItem;
import com.priribex.vo.PreferenceUtil;
import com.priribex.popu.ExpandTabView;
import com.priribex.popu.ViewFullScreen;
import com.priribex.popu.ViewManyFilter;
import com.priribex.util.ImageUtil;
import com.priribex.widget.ListScrollListener;
import com.priribex.widget.MarketChildMallShoppingListView;
import com.priribex.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

/*******************************************************************************
 * 逛街Fragment
 ******************************************************************************/
public class GuideShoppingFragment extends Fragment implements  CmdCallback,View.OnClickListener {
	private ExpandTabView expandTabView;

	private View rootView;
	private FragmentActivity activity;
	private ViewFlipper contentFlipper;
	private MyListView listView;
	private ShopListAdapter adapter;
	/**
	 * Collects row maps across pages; updateDataList hands the whole list to the list view each
	 * time.
	 */
	private ArrayList dataList;

	/**
	 * The page last requested; refreshData increments it before each request, so after
	 * resetPaging's 0 the first request asks for page 1.
	 */
	private int pageIndex;
	/**
	 * Starts at 1; after a shop result it holds the server's total count, which updateListViewPage
	 * passes to setPageCount and updateDataList compares with the list's current page.
	 */
	private int pageStart;
	boolean loading;

	// 标题控件
	private TextView titleView;
	// 左侧图标
	private ImageView leftIcon;
	// 右侧图标
	private ImageView rightIcon;

	// 商铺展示相关参数
	String categoryId;
	String floorId;


	/**
	 * Keys of the maps built by loadSubCategories; loadCategories reads the same two keys back as
	 * string literals.
	 */
	private final String categoryIdKey = "secondCategoryId";
	private final String categoryNameKey = "secondCategoryName";
	private ArrayList subCategories;
	private ArrayList categoryNames = null;
	private LinkedList floorLists = null;
	/**
	 * Key 0 holds the default entry; key i+1 holds the second-level items of the i-th first-level
	 * category.
	 */
	private SparseArray categoryItems = null;
	private ArrayList tabViews = new ArrayList<View>();
	private String[] floorNames = null;
	private String[] floorIds = null;
	ViewManyFilter categoryFilter;
	ViewFullScreen floorFilter;

	/**
	 * 获取标签对应的索引
	 * 
	 * @param v
	 * @return
	 */
	private int indexOfView(final View v) {
		// Matches by reference, not equals; -1 lets onTabSelected skip the title update for a view
		// that is not a tab.
		for (int i = 0; i < tabViews.size(); i++) {
			if (tabViews.get(i) == v)
				return i;
		}
		return -1;
	}
	/**
	 * 加载二级分类，如果cid为0则二级分类只有默认的一项
	 * 
	 * @param categroyId
	 */
	@SuppressWarnings("unchecked")
	private ArrayList loadSubCategories(String categroyId) {
		// Also overwrites the subCategories field, which loadCategories then reassigns with this
		// method's return value.
		subCategories = new ArrayList();
		int numSubCategories;
		List secondCategories;
		SecondCategoryDao secondCategoryDao = new SecondCategoryDao(
				activity.getApplicationContext());
		secondCategories = secondCategoryDao.queryByCategoryId(categroyId);
		secondCategoryDao.close();

		// The query above still runs for "0", but its rows are ignored and a single default entry
		// named like the category tab is returned.
		if (categroyId.equals("0")) {
			HashMap map = new HashMap();
			String id = "0";
			String name = getResources().getString(
					R.string.coupon_sort_category_id);
			map.put(categoryIdKey, id);
			map.put(categoryNameKey, name);
			subCategories.add(map);
			return subCategories;
		}

		numSubCategories = secondCategories.size();
		if (numSubCategories > 0) {
			SecondCategory secondCategory;
			String id;
			String name;
			for (int i = 0; i < numSubCategories; i++) {
				secondCategory = (SecondCategory) secondCategories.get(i);
				id = secondCategory.getId();
				name = secondCategory.getName();
				HashMap map = new HashMap();
				map.put(categoryIdKey, id);
				map.put(categoryNameKey, name);
				subCategories.add(map);
			}
			return subCategories;
		}

		// With no second-level rows the caller stores an empty list for that category.
		return null;
	}



	/**
	 * 选择了特定的标签
	 * 
	 * @param tabView
	 * @param title
	 */
	final void onTabSelected(final View tabView, final String title) {
		expandTabView.dismissPanel();
		int index = indexOfView(tabView);
		if (index >= 0 && !expandTabView.getTitle(index).equals(title)) {
			expandTabView.setTitle(title, index);
		}
		// Paging is reset before refreshData so the new filter starts again at page 1 instead of
		// continuing the old page number.
		resetPaging();
		resetView();
		refreshData();
	}



	/**
	 * 设置楼层数据
	 * 
	 */
	private void setFloorData(List data) {
		if (floorNames != null) {
			floorNames = null;
		}
		if (floorIds != null) {
			floorIds = null;
		}

		// Example: floors F1 (id "11") and F2 (id "12") give floorNames [default, F1, F2] and
		// floorIds ["0", "11", "12"]; slot 0 means no floor filter. For an empty list both arrays
		// stay null.
		int size = data.size();
		if (size > 0) {
			floorNames = new String[size + 1];
			floorIds = new String[size + 1];
			String name = getResources().getString(
					R.string.coupon_sort_floor_id);
			floorNames[0] = name;
			floorIds[0] = "0";// 默认不选择楼层

			for (int i = 0; i < size; i++) {
				FloorInfo item = (FloorInfo) data.get(i);
				String id = item.getId();
				name = item.getName();
				floorNames[i + 1] = name;
				floorIds[i + 1] = id;
			}
		}

		// The filters are created only here, so expandTabView and both filter views exist only
		// after a floor-list result; setupTabs and bindFilterListeners use the filters just built,
		// so this order is required.
		initFilters();
		setupTabs();
		bindFilterListeners();
	}

	/**
	 * 初始化分类与楼层
	 */
	private void initFilters() {
		expandTabView = (ExpandTabView) rootView
				.findViewById(R.id.expandtab_view);
		// Receives the containers loadCategories filled, so loadCategories must run before any
		// floor-list result; floorLists is passed in empty.
		categoryFilter = new ViewManyFilter(activity, categoryNames,
				floorLists, categoryItems);
		floorFilter = new ViewFullScreen(activity, floorNames, floorIds);
	}

	/**
	 * 设置标签
	 */
	private void setupTabs() {
		// Appends, so after the first call the category filter is tab 0 and the floor filter tab
		// 1, matching the titles set below.
		tabViews.add(categoryFilter);
		tabViews.add(floorFilter);

		ArrayList<String> mTabTitles = new ArrayList<String>();
		mTabTitles.add(getResources().getString(R.string.coupon_sort_category_id));
		mTabTitles.add(getResources().getString(R.string.coupon_sort_floor_id));
		expandTabView.setData(mTabTitles, tabViews);
		// The tab titles then show each filter's current choice rather than the plain headings
		// just added.
		expandTabView.setTitle(categoryFilter.getSelectedValue(), 0);
		expandTabView.setTitle(floorFilter.getSelectedLabel(), 1);
	}

	/**
	 * 绑定标签监听器
	 */
	private void bindFilterListeners() {
		categoryFilter.setOnSelectListener(new CategoryFilterListener(this));
		floorFilter.setOnSelectListener(new FloorFilterListener(this));
	}

	// 条件过滤相关参数
	@SuppressWarnings("unchecked")
	private void loadCategories() {
		// Clears containers that already exist so a repeated call does not append a second copy of
		// every category.
		if (categoryNames != null) {
			categoryNames.clear();
		} else {
			categoryNames = new ArrayList();
		}
		if (floorLists != null) {
			floorLists.clear();
		} else {
			floorLists = new LinkedList();
		}
		if (categoryItems != null) {
			categoryItems.clear();
		} else {
			categoryItems = new SparseArray();
		}

		List data;
		CategoryDao CategoryDao = new CategoryDao(
				activity.getApplicationContext());
		data = CategoryDao.queryAll();

		// 插入一级分类
		CategoryRecord level1Category;
		String id;
		String name;
		String defaultName = getResources().getString(
				R.string.coupon_sort_category_id);
		// Position 0 is the default "all categories" entry with id "0". CategoryRecord i of the query is
		// stored at key i+1, so names and items share one index.
		categoryNames.add(defaultName);

		LinkedList list = new LinkedList();
		CategoryItem mCategoryItem = new CategoryItem();
		mCategoryItem.setId("0");
		mCategoryItem.setName(defaultName);
		list.add(mCategoryItem);
		categoryItems.put(0, list);

		// Example: rows A (id "5") and B (id "7") give categoryNames [default, A, B] and
		// categoryItems {0: [default], 1: second-level items of "5", 2: second-level items of
		// "7"}.
		int numCategories = data.size();
		if (numCategories > 0) {
			for (int i = 0; i < numCategories; i++) {
				level1Category = (CategoryRecord) data.get(i);

				id = level1Category.getId();
				name = level1Category.getName();
				categoryNames.add(name);

				list = new LinkedList();
				// A null return leaves the new list empty, so every first-level category still
				// gets a key.
				subCategories = loadSubCategories(id);

				if (subCategories != null) {
					for (int j = 0; j < subCategories.size(); j++) {
						HashMap map = (HashMap) subCategories.get(j);
						CategoryItem item = new CategoryItem();
						id = (String) map.get("secondCategoryId");
						name = (String) map.get("secondCategoryName");

						item.setId(id);
						item.setName(name);
						list.add(item);
					}
				}
				categoryItems.put(i + 1, list);
			}
		}
	}

	/**
	 * 获取特定商城的信息
	 */
	private void requestMallInfo() {
		List cmds = new ArrayList();
		HashMap param = new HashMap();
		param.put("id",
				PreferenceUtil.getString(activity.getApplicationContext(),
						"mallId", ""));
		// This fragment is the callback for the command's result and failure; the mall id comes
		// from stored preferences, "" when none is stored.
		cmds.add(new CmdGetMallInfo(param, this));

		CmdExecutor exec = new CmdExecutor(cmds, activity, this);
		try {
			exec.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 请求特定商铺
	 */
	private void requestShopList() {
		List cmds = new ArrayList();
		HashMap param = new HashMap();
		param.put("id",
				PreferenceUtil.getString(activity.getApplicationContext(),
						"mallId", ""));
		// categoryId and floorId are sent as they stand, null until assigned; "num" fixes the page
		// size at 20 and "curPage" carries pageIndex, already advanced by refreshData.
		param.put("cid", categoryId);
		param.put("floor_id", floorId);
		param.put("tag", null);
		param.put("num", "20");
		param.put("curPage", String.valueOf(getPageIndex()));

		cmds.add(new CmdGetShopStore(param, this));

		CmdExecutor exec = new CmdExecutor(cmds, activity, this);
		try {
			exec.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	/**
	 * 重置页面
	 */
	protected void resetPaging() {
		// Together with the list's own page and load state, this returns to page 0 so the next
		// refreshData asks for page 1.
		setPageStart(1);
		setPageIndex(0);
		getListView().resetPageState();
		getListView().resetLoadState();
	}

	/**
	 * 设置当前页数。
	 * 
	 * @param index
	 */
	protected void setPageIndex(final int index) {
		pageIndex = index;
	}

	/**
	 * 获取下一页编号
	 * 
	 * @return
	 */
	protected int getPageIndex() {
		return pageIndex;
	}

	/**
	 * 设置起始页。
	 * 
	 * @param value
	 */
	protected void setPageStart(final int value) {
		this.pageStart = value;
	}

	/**
	 * 获取起始页
	 * 
	 * @return
	 */
	protected int getPageStart() {
		return pageStart;
	}

	protected void finishLoading() {
		loading = false;
	}

	protected MyListView getListView() {
		return listView;
	}

	/**
	 * 重置视图。
	 */
	protected void resetView() {
		// Scrolls back to the first item, and child 0 shows the loading screen until a result
		// picks list or no-data.
		listView.setSelectionAfterHeaderView();
		listView.resetFooter();
		contentFlipper.setDisplayedChild(0);
	}

	/**
	 * 更新列表页面。
	 */
	protected void updateListViewPage() {
		listView.setPageCount(pageStart);
	}

	/**
	 * 显示下一页。
	 */
	protected void nextPage() {
		pageIndex++;
	}

	/**
	 * 重新加载数据。
	 */
	protected void reload() {
		refreshData();
	}

	/**
	 * 加载首页
	 */
	protected void restart() {
		resetPaging();
		refreshData();
	}

	/**
	 * 刷新数据。
	 */
	protected void refreshData() {
		// The increment comes first so each request carries the next page number; each call
		// advances one page.
		nextPage();
		requestShopList();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = this.getActivity();
		rootView = this.getView();

		BitmapDrawable drawable = ImageUtil.getBitmapDrawable(getResources());
		activity.getWindow().setBackgroundDrawable(drawable);
		LayoutInflater inflater = LayoutInflater.from(activity);
		LinearLayout rightLayout = (LinearLayout) rootView
				.findViewById(R.id.layout_right);
		RelativeLayout backLayout = (RelativeLayout) rootView
				.findViewById(R.id.layout_left);
		backLayout.setOnClickListener(this);

		rightLayout.setVisibility(View.VISIBLE);
		// attachToRoot true places the two icons inside layout_right, which is why they are then
		// looked up through rightLayout.
		inflater.inflate(R.layout.right_layout_two_image_button, rightLayout,
				true);

		titleView = (TextView) rootView.findViewById(R.id.view_title);
		leftIcon = (ImageView) rightLayout.findViewById(R.id.view_icon_left);
		rightIcon = (ImageView) rightLayout.findViewById(R.id.view_icon_right);

		leftIcon.setImageResource(R.drawable.market_child_mall_guide_normal);
		rightIcon.setImageResource(R.drawable.zoom_pin);

		leftIcon.setOnClickListener(this);
		rightIcon.setOnClickListener(this);

		dataList = new ArrayList();

		contentFlipper = (ViewFlipper) rootView
				.findViewById(R.id.vf_market_child_mall_shopping_listView);
		listView = (MarketChildMallShoppingListView) rootView
				.findViewById(R.id.lv_market_child_mall_shopping_list);
		adapter = new ShopListAdapter(activity);
		if (listView != null) {
			listView.clearItems();
			listView.bindAdapter(adapter);
			listView.setScrollListener(listViewListener);
		}

		loading = false;
		pageStart = 1;

		// Categories are loaded before any floor-list result can reach setFloorData, and
		// refreshData makes the first shop request for page 1 since pageIndex starts at 0.
		loadCategories();
		requestMallInfo();
		refreshData();
	}

	@Override
	public void onClick(View v) {
		Bundle args = new Bundle();
		switch (v.getId()) {
		case R.id.layout_left:
			activity.finish();
			activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		case R.id.view_icon_left:
			String marketId;
			String marketName;
			Bundle bundle = new Bundle();
			// mallId and mallName are set only when a shop result reaches onCmdExecuted, so before
			// the first one the map screen receives null values.
			marketId = mallId;
			marketName = mallName;
			bundle.putString("marketId", marketId);
			bundle.putString("marketName", marketName);
			MarketIndoorMapActivity.start(activity, bundle);
			break;
		case R.id.view_icon_right:
			args.putString("searchType", "MarketOfShopActivity");
			SearchActivity.start(activity, args);
			break;
		}
	}

	@Override
	public void onCmdException(Exception ex) {
		// On failure the list stays visible if it already has rows, otherwise the no-data screen
		// is shown; finishLoading runs in both cases.
		if (!listView.getAdapter().isEmpty()) {
			showListViewData();
		} else {
			showNoDataInfo();
		}
		finishLoading();
	}

	// 获取商场相关信息
	private String mallId;
	private String mallName;
	@Override
	public void onCmdExecuted(Object result) {
		if (result != null) {
			if (result instanceof CmdGetShopStore.Results) {
				CmdGetShopStore.Results results = (CmdGetShopStore.Results) result;
				List shops;
				String pageMaxCount;
				pageMaxCount = results.getTotalNum();

				if (pageMaxCount != null) {
					// Integer.parseInt throws NumberFormatException on a non-numeric total; a null
					// total keeps the previous pageStart.
					setPageStart(Integer.parseInt(pageMaxCount));
				}
				shops = results.getItems();
				// Mall name and id are read from preferences on every shop result, not from the
				// result; the title changes only when a name is stored.
				mallName = PreferenceUtil.getString(activity, "fragmentName", null);
				mallId = PreferenceUtil.getString(activity, "mallId", null);
				
				if (mallName != null) {
					adapter.setMallName(mallName);
					titleView.setText(mallName);
				}
				if (mallId != null) {
					adapter.setMallId(mallId);
				}
				updateDataList(shops);
			} else if (result instanceof CmdGetFloorListResults) {
				CmdGetFloorListResults results = (CmdGetFloorListResults) result;
				List floorInfo = results.getFloorList();
				// Each floor-list result rebuilds both filters and runs setupTabs again.
				setFloorData(floorInfo);
			}
		}
	}

	@Override
	public void onCmdFinishAll(List cmds) {
	}


	public void onCmdGettingFromServer(Integer progress) {
	}

	public void onCmdPreGet() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment machinery adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragment_guideshopping, container, false);
	}

	ListScrollListener listViewListener = new GuideListListener(this);

	public void showListViewData() {
		contentFlipper.setDisplayedChild(1);
	}

	public void showLoading() {
		contentFlipper.setDisplayedChild(0);
	}

	public void showNoDataInfo() {
		contentFlipper.setDisplayedChild(2);
	}

	public void updateDataList(List data) {
		MyListView listView = getListView();
		// 重置列表。
		if (listView.needsClear()) {
			dataList.clear();
			listView.clearItems();
		}
		// 本页数据条数。
		int count = data.size();
		// 下一页更新。
		if (listView.getCurrentPage() < getPageStart()) {
			for (int i = 0; i < count; i++) {
				Items item = (Items) data.get(i);
				// Each shop becomes a map keyed by field name, the row format given to the list.
				WeakHashMap childMap = new WeakHashMap();
				childMap.put("shop_id", item.getShopId());
				childMap.put("store_id", item.getStoreId());
				childMap.put("floor_id", item.getFloorId());
				childMap.put("storeName", item.getStoreName());
				childMap.put("content", item.getContent());
				childMap.put("resid", item.getResid());
				childMap.put("phoneno", item.getPhoneno());
				childMap.put("floor", item.getFloor());
				childMap.put("tag", item.getTag());
				childMap.put("cost", item.getCost());
				childMap.put("contentFlag", item.getContentFlag());
				dataList.add(childMap);
			}
			// Passes the whole accumulated dataList, not just this page's rows.
			listView.setItems(dataList);
		}

		// Chooses between list (child 1) and no-data (child 2) by whether the adapter has any rows
		// after the update.
		if (!listView.getAdapter().isEmpty()) {
			showListViewData();
		} else {
			showNoDataInfo();
		}

		updateListViewPage();
		// Runs on a result. Failures go to onCmdException, which also ends loading.
		finishLoading();
	}
}
