/*
 * Shows a paged list of member cards that the user narrows by category, district and sort order
 * through three filter panels in an ExpandTabView. onCreate first reads the category tree, the
 * current city's districts and two fixed sort options, then builds the panels from that data, so
 * those loaders must run before initViews. Every load sends one CmdGetCards command through
 * CmdExecutor, using the package-visible fields sortOrder, categoryId and districtId plus the base
 * class's current page. The answer returns through onCmdExecuted, which stores the total count and
 * lets onCardsLoaded append rows and pick the content or empty flipper child. The same callback
 * also handles CmdOpenVipCard results by showing a bottom dialog.
 */
package com.priribex.activity.card;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priribex.adapter.CardListAdapter;
import com.priribex.R;
import com.priribex.tracker.ActivityConfig;
import com.priribex.tracker.ActivityStyleWithIcon;
import com.unionpay.upomp.parcel.BaseListAdapter;
import com.priribex.activity.MyListActivity;
import com.priribex.activity.SearchActivity;
import com.priribex.activity.brand.TaographBundleParamsNames;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetCards;
import com.priribex.cmd.CmdOpenVipCard;
import com.priribex.vo.CategoryItem;
import com.priribex.vo.PreferenceUtil;
import com.priribex.popu.ExpandTabView;
import com.priribex.popu.ViewFullScreen;
import com.priribex.popu.ViewManyFilter;
import com.unionpay.upomp.parcel.CategoryRecord;
import com.priribex.storage.CategoryDao;
import com.unionpay.upomp.parcel.DistrictRecord;
import com.priribex.storage.DistrictDao;
import com.priribex.storage.SecondCategory;
import com.priribex.storage.SecondCategoryDao;
import com.priribex.widget.BottomDialog2;
import com.priribex.widget.CardListView;
import com.priribex.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

/**
 * 会员卡,列表页面.
 */
public class CardActivity extends MyListActivity implements CmdCallback {
	/**
	 * Assigned in createListView as a CardListView; onCardsLoaded reads the list through
	 * getMyListView() into a local of the same name.
	 */
	private MyListView listView;

	/**
	 * Accumulated rows, one WeakHashMap per card, handed whole to the list view after each page;
	 * emptied only when a page arrives while the list is refreshing.
	 */
	private ArrayList cards;

	/**
	 * Three panels whose positions in filterViews are 0 for category, 1 for district and 2 for
	 * order, matching the tab indices.
	 */
	private ExpandTabView expandTabView;
	ViewFullScreen orderFilter;
	ViewFullScreen districtFilter;
	ViewManyFilter categoryFilter;

	/**
	 * Parallel arrays: index 0 is the "all districts" entry with id "0", then one entry per
	 * district of the current city; both stay null when the city has no districts.
	 */
	private String[] districtNames ;
	private String[] districtIds;
	
	/**
	 * Parallel arrays of the two sort labels and the request values "hot" and "new", matched by
	 * index.
	 */
	private String[] orderNames;
	private String[] orderValues;

	/**
	 * Overwritten by every loadSecondCategories call, so it holds only the list of the last
	 * category loaded.
	 */
	private ArrayList secondCategories;
	/**
	 * Map keys used for the second-category maps built in loadSecondCategories and read back in
	 * loadCategories.
	 */
	private final String secondCategoryIdKey = "secondCategoryId";
	private final String secondCategoryNameKey = "secondCategoryName";

	/**
	 * Request parameters for the next load; "0" matches the id of the "all" entries in the
	 * category and district data.
	 */
	String sortOrder = "hot";
	String categoryId = "0";
	String districtId = "0";

	/**
	 * A panel's index in this list is its tab index in expandTabView, which indexOfView relies on.
	 */
	private ArrayList filterViews = new ArrayList();

	/**
	 * First-level labels; subCategories maps key 0 to the "all" entry, keys 1..n to the database
	 * categories in order, and n+1 to the closing entry.
	 */
	private ArrayList categoryNames;
	private LinkedList categoryChildren;
	private SparseArray subCategories;

	/**
	 * False until the first onResume, which follows the load already started in onCreate.
	 */
	private boolean resumedBefore;

	/**
	 * Process click event.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		Bundle bundle = null;
		switch (v.getId()) {
		// The title bar icon opens the search screen with searchType "memberCard".
		case R.id.view_right_layout_icon:
			bundle = new Bundle();
			bundle.putString("searchType", "memberCard");
			SearchActivity.start(this, bundle);
			break;
		default:
			break;
		}
	}

	@Override
	protected ActivityConfig createActivityConfig() {
		return new ActivityStyleWithIcon();
	}

	@Override
	protected void setLayout() {
		this.setContentView(R.layout.card_layout);
	}

	@Override
	protected int getFlipperId() {
		return R.id.vf_coupon_listView;
	}

	@Override
	protected void loadData() {
		reload();
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open filter panel; the activity finishes only when dismissPanel
		// returns false.
		if (!expandTabView.dismissPanel())
			// finish the activity.
			this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// titleBar comes from createActivityConfig, which returns ActivityStyleWithIcon, so the
		// icon and title are set here.
		if (titleBar instanceof ActivityStyleWithIcon) {
			((ActivityStyleWithIcon) titleBar).setIcon(R.drawable.zoom_pin);
			titleBar.setTitle(this.getResources().getString(R.string.card_title_text));
		}
		
		// initalize the array list which used to store the card items.
		cards = new ArrayList();

		// These fill the arrays and lists that the panel constructors in initViews receive, so
		// they must run first.
		loadCategories();
		loadDistricts();
		loadOrderOptions();

		initViews();
		initTabs();
		initFilterListeners();
		
		reload();
	}

	final void reload() {
		// update status.
		startLoading();

		// request cards.
		loadCards();
	}

	/**
	 * Move back from other activity, then it will be called immediately.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// The first resume follows the load started in onCreate; a later return restarts from the
		// first page, so the list is reloaded from scratch.
		if (!resumedBefore) {
			resumedBefore = true;
			return;
		}
		// Paging restarts at the first page and the loading view shows before the new request.
		resetPage();

		showLoading();
		
		reload();
	}

	/**
	 * Process the refresh.
	 */
	@Override
	protected void onRefresh() {
		// After resetPage, onCardsLoaded sees the list refreshing and replaces the rows instead of
		// appending them.
		resetPage();
		reload();
	}

	@Override
	protected MyListView createListView() {
		listView = (CardListView) this.findViewById(
				R.id.lv_card_list);
		
		return listView;
	}

	@Override
	protected BaseListAdapter createAdapter() {
		return new CardListAdapter(this, this);
	}

	/**
	 * Get category filter.
	 */
	private void loadCategories() {
		// Existing collections are cleared rather than replaced so the method can run again with
		// the same objects.
		if (categoryNames != null)
			categoryNames.clear();
		else
			categoryNames = new ArrayList();

		if (categoryChildren != null)
			categoryChildren.clear();
		else
			categoryChildren = new LinkedList();

		if (subCategories != null)
			subCategories.clear();
		else
			subCategories = new SparseArray();

		CategoryDao categoryDao = new CategoryDao(this.getApplicationContext());
		List list = categoryDao.getCategories();
		String categoryName = this.getResources().getString(
				R.string.coupon_sort_category_id);
		// Index 0 is always the "all" label; its right-hand list holds one item with id "0".
		categoryNames.add(categoryName);

		// for the right cell in expandTabView
		LinkedList linked = new LinkedList();
		CategoryItem item = new CategoryItem();
		item.setId("0");
		item.setName(categoryName);
		linked.add(item);

		subCategories.put(0, linked);

		CategoryItem categoryItem = null;
		CategoryRecord category = null;
		String id = null;
		String name = null;
		// Example: with three database categories, categoryNames gets five labels ("all", three
		// names, the closing label) and subCategories gets keys 0 to 4.
		int size = list.size();
		// With no database categories only the "all" entry exists and no closing entry is added.
		if (size > 0) {
			for (int j = 0; j < size; j++) {
				category = (CategoryRecord) list.get(j);
				id = category.getId();
				name = category.getName();
				categoryNames.add(name);

				// for graphics of right side.
				linked = new LinkedList();

				// A null return leaves this category's right-hand list empty; the call also
				// overwrites the secondCategories field.
				secondCategories = loadSecondCategories(id);
				if (secondCategories != null) {
					// the second categories are stored as HashMaps.
					for (int i = 0; i < secondCategories.size(); i++) {
						HashMap map = (HashMap) secondCategories.get(i);
						categoryItem = new CategoryItem();
						id = (String) map.get(secondCategoryIdKey);
						name = (String) map.get(secondCategoryNameKey);
						categoryItem.setId(id);
						categoryItem.setName(name);
						linked.add(categoryItem);
					}
				}

				// Offset by one because key 0 is taken by the "all" entry.
				subCategories.put(j + 1, linked);
			}
			
			// The closing entry uses the id "MALL" under key size + 1.
			String endCategory = this.getResources().getString(R.string.card_sort_category_end_id);
			
			categoryNames.add(endCategory);
			LinkedList endList = new LinkedList();
			item = new CategoryItem();
			item.setId("MALL");
			item.setName(endCategory);
			
			endList.add(item);
			
			subCategories.put(size+1, endList);
		}

	}

	/**
	 * Get the second categories of a category.
	 * 
	 * @param id
	 */
	private ArrayList loadSecondCategories(String id) {
		// The ids "0" and "MALL" each return a one-item list carrying their label; any other id
		// copies the DAO rows into maps, and null is returned when the DAO has none.
		secondCategories = new ArrayList();
		SecondCategoryDao second = new SecondCategoryDao(
				this.getApplicationContext());
		List list = second.getByCategoryId(id);
		if (id.equals("0")) {
			HashMap map = new HashMap();
			map.put(secondCategoryIdKey, "0");
			map.put(secondCategoryNameKey, this.getResources().getString(
							R.string.coupon_sort_category_id));
			secondCategories.add(map);
			return secondCategories;
		} else if(id.equals("MALL")) {
			HashMap map = new HashMap();
			map.put(secondCategoryIdKey, "MALL");
			map.put(secondCategoryNameKey, this.getResources().getString(
							R.string.card_sort_category_end_id));
			secondCategories.add(map);
			return secondCategories;
		}

		else {
			SecondCategory secondCatId = null;
			HashMap map = null;
			String categoryId = null;
			String categoryName = null;
			int size = list.size();
			if (size > 0) {
				for (int i = 0; i < size; i++) {
					secondCatId = (SecondCategory) list.get(i);
					categoryId = secondCatId.getId();
					categoryName = secondCatId.getName();

					map = new HashMap();
					map.put(this.secondCategoryIdKey, categoryId);
					map.put(this.secondCategoryNameKey, categoryName);
					secondCategories.add(map);
				}

				return secondCategories;
			}
		}
		return null;
	}

	private void loadOrderOptions() {
		if (orderNames != null)
			orderNames = null;

		if (orderValues != null)
			orderValues = null;

		// Fixed options; the labels line up by index with orderValues below.
		orderNames = new String[] {
				this.getResources().getString(R.string.coupon_sort_hot_text),
				this.getResources().getString(R.string.coupon_sort_new_text) };

		orderValues = new String[] { "hot", "new" };
	}

	private void loadDistricts() {
		if (districtNames != null)
			districtNames = null;

		if (districtIds != null)
			districtIds = null;

		DistrictDao districtDao = new DistrictDao(this.getApplicationContext());

		// The city id comes from preferences under "cityId" with a null default; the DAO is closed
		// as soon as the list is read.
		String cityId = PreferenceUtil.getString(
				this.getApplicationContext(), "cityId", null);

		List list = districtDao.getByCityId(cityId);

		districtDao.close();

		int size = list.size();

		if (size > 0) {
			DistrictRecord distId = null;
			// One extra slot for "all" at index 0; for example, four districts give arrays of
			// length five, with the districts at indices 1 to 4.
			districtNames = new String[size + 1];
			districtIds = new String[size + 1];

			String districCN = this.getResources().getString(
					R.string.coupon_sort_district_first_text);
			districtNames[0] = districCN;
			districtIds[0] = "0";

			String district = null;
			String districtId = null;
			for (int i = 0; i < size; i++) {
				distId = (DistrictRecord) list.get(i);
				districtId = distId.getId();
				district = distId.getName();
				districtNames[i + 1] = district;
				districtIds[i + 1] = districtId;
			}
		}
	}

	/**
	 * Request card.
	 */
	private void loadCards() {
		// Request parameters: no keyword, 20 cards per page, and the page number from the base
		// class.
		HashMap map = new HashMap();
		// pass the districtId to server.
		map.put("distId", districtId);
		map.put("cid", categoryId);
		map.put("key", null);
		map.put("num", "20");
		map.put("order", this.sortOrder);
		map.put("curPage", String.valueOf(getCurrentPage()));

		List list = new ArrayList();
		list.add(new CmdGetCards(map, this));

		// The executor reports back to this activity through CmdCallback; a JSONException from
		// execute is only printed.
		CmdExecutor executor = new CmdExecutor(list, this, this);
		try {
			executor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Initial views, including expandTabView.
	 */
	private void initViews() {

		expandTabView = (ExpandTabView) this.findViewById(R.id.expandtab_view);

		categoryFilter = new ViewManyFilter(this, categoryNames,
				categoryChildren, subCategories);

		districtFilter = new ViewFullScreen(this, districtNames,
				districtIds);

		orderFilter = new ViewFullScreen(this, orderNames,
				orderValues);
	}

	/* Initialize the filter tabs. */
	private void initTabs() {
		// The add order fixes the tab positions that the titles below and setTitle indices 0 to 2
		// use.
		filterViews.add(categoryFilter);
		filterViews.add(districtFilter);
		filterViews.add(orderFilter);

		ArrayList titles = new ArrayList();
		titles.add(this.getResources().getString(
				R.string.coupon_sort_category_id));
		titles.add(this.getResources().getString(
				R.string.coupon_sort_district_id));
		titles.add(this.getResources().getString(R.string.coupon_sort_hot_id));

		expandTabView.setData(titles, filterViews);

		// The category tab shows getSelectedValue, while the other two tabs show getSelectedLabel.
		expandTabView.setTitle(categoryFilter.getSelectedValue(), 0);
		expandTabView.setTitle(districtFilter.getSelectedLabel(), 1);
		expandTabView.setTitle(orderFilter.getSelectedLabel(), 2);
	}

	/**
	 * Uses identity comparison; returns -1 when the view is not one of the three panels.
	 */
	private int indexOfView(View view) {
		for (int i = 0; i < filterViews.size(); i++) {
			if (filterViews.get(i) == view) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Callback of selecting a tab.
	 * 
	 * @param view
	 * @param title
	 */
	final void selectTab(View view, String title) {
		// dismiss the filter panel.
		expandTabView.dismissPanel();

		// The title changes only for a known panel, but paging is reset and data reloaded in
		// either case.
		int position = indexOfView(view);
		if (position >= 0) {

			String oldTitle = expandTabView.getTitle(position);
			if (!oldTitle.equals(title)) {
				expandTabView.setTitle(title, position);
			}
		}

		resetPage();

		showLoading();

		// request data.
		reload();
	}

	/**
	 * Register event listener.
	 */
	private void initFilterListeners() {
		categoryFilter.setOnSelectListener(new CategoryFilterListener(this));
		districtFilter.setOnSelectListener(new DistrictFilterListener(this));
		orderFilter.setOnSelectListener(new OrderFilterListener(this));
	}

	/**
	 * The callback method of requesting card
	 * 
	 * @param dataList
	 */
	public void onCardsLoaded(List dataList) {

		// A refresh wipes the old rows and the cursor so the first page replaces the list instead
		// of extending it.
		MyListView listView = getMyListView();
		if (listView.isRefreshing()) {
			// refresh, and clear current data.
			cards.clear();

			// clear cursor.
			listView.resetCursor();
		}

		int total = 0;
		WeakHashMap hashMap = null;

		CmdGetCards.Items task = null;

		total = dataList.size();

		// Rows are appended only while the list's loaded count is below the server total; for
		// example, with a total of 45 and 40 loaded, the next page's items are appended, and once
		// the count reaches 45 a page's items are dropped.
		if (listView.getLoadedCount() < getTotalCount()) {
			for (int i = 0; i < total; i++) {
				task = (CmdGetCards.Items) dataList.get(i);

				hashMap = new WeakHashMap();
				hashMap.put("cardid", task.getCardId());
				hashMap.put("cardName", task.getCardName());
				hashMap.put("desc", task.getDesc());
				hashMap.put("memberFlag", task.getMemberFlag());// 会员卡开通状态
				hashMap.put("ownerName", task.getOwnerName());
				hashMap.put("tag", task.getTag());

				cards.add(hashMap);
			}

			// notify listview update its data.
			listView.setData(cards);
		}

		// The flipper child is chosen by whether the adapter has rows, not by whether this page
		// brought any.
		if (!listView.getAdapter().isEmpty())
			// update viewflipper's child.
			showContent();
		else
			showEmpty();

		// stop refreshing data.
		finishRefresh();

		// update the loading status.
		updateFooter();
	}

	@Override
	public void onCmdExecuted(Object result) {
		if (result != null) {
			if (result instanceof CmdGetCards.Results) {
				CmdGetCards.Results results = (CmdGetCards.Results) result;

				// totalNum must be a decimal string for parseInt; when it is null, the previously
				// set total is kept.
				String totalNumber = results.getTotalNum();
				if (totalNumber != null) {
					setTotalCount(Integer.parseInt(totalNumber));
				}

				onCardsLoaded(results.getItems());
			} else if (result instanceof CmdOpenVipCard.Results) {
				CmdOpenVipCard.Results results = (CmdOpenVipCard.Results) result;
				String success = results.getResult();
				String cardNo = results.getCardNo();
				String expire = results.getExpire();
				String error = results.getErrorDesc();

				// Result "1" shows the card number and expiry, "0" shows the server's error text,
				// and any other value shows nothing.
				if (success.equals("1")) {
					showOpenResultDialog(cardNo, expire, null);
				} else if (success.equals("0")) {
					showOpenResultDialog(null, null, error);
				}
			}
		}

	}

	/**
	 * Implemnt the CmdCallback callback.
	 */
	@Override
	public void onCmdException(Exception e) {
		// A failed load keeps rows already shown and falls back to the empty view only when there
		// are none.
		if (!getMyListView().getAdapter().isEmpty())
			showContent();
		else
			showEmpty();
		finishRefresh();
	}

	/**
	 * Implemnt the CmdCallback callback.
	 */
	@Override
	public void onCmdFinishAll(List resultList) {

	}

	/**
	 * Show main content.
	 */
	public void showContent() {
		// update viewflipper's child.
		showFlipperChild(1);
	}

	/**
	 * Show empty.
	 */
	public void showEmpty() {
		// Child 2 is the empty view and showContent uses child 1.
		showFlipperChild(2);
	}

	/**
	 * Show card activity.
	 * 
	 * @param activity
	 */
	public static void start(Activity activity) {
		// The transition is registered with ActivityTransition and applied immediately with the
		// same two animations.
		Intent intent = new Intent(activity, CardActivity.class);
		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_left);
	}

	/**
	 * The intent that opens a card tapped on a store's home (BrandStoreHomeActivity): the card's
	 * detail.
	 */
	public Intent newActivityIntent(Context context, Bundle params) {
		Bundle extras = new Bundle();
		// The card id moves from the TaographBundleParamsNames.CARD_ID key to the "cardId" extra.
		extras.putString("cardId", params.getString(TaographBundleParamsNames.CARD_ID));
		return new Intent(context, MemberCardDetailActivity.class).putExtras(extras);
	}

	private void showOpenResultDialog(String cardNo, String expire, String error) {
		Dialog dialog = new BottomDialog2(this,
				R.style.MyDialogStyleBottom);

		// The window gravity is set after show, placing the dialog at the bottom.
		dialog.show();
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);

		TextView title = (TextView) dialog
				.findViewById(R.id.card_text_title_id);
		TextView cardContentText = (TextView) dialog
				.findViewById(R.id.text_card_content_id);
		TextView expireDateContentText = (TextView) dialog
				.findViewById(R.id.text_expire_date_content_id);
		RelativeLayout cardNoLayout = (RelativeLayout) dialog
				.findViewById(R.id.layout_card_no_id);
		RelativeLayout expireDateLayout = (RelativeLayout) dialog
				.findViewById(R.id.layout_expire_date_id);
		Button okButton = (Button) dialog
				.findViewById(R.id.card_dialog_button_id);

		// Both detail rows start hidden and are made visible only on success.
		cardNoLayout.setVisibility(View.GONE);
		expireDateLayout.setVisibility(View.GONE);

		if (cardNo != null) {
			title.setText(this.getResources().getString(
					R.string.card_open_success_title_text));

			// set visibily.
			cardNoLayout.setVisibility(View.VISIBLE);
			if (expire != null) {
				expireDateLayout.setVisibility(View.VISIBLE);
				// Only the text before the first space is shown; "A B" becomes "A".
				expireDateContentText.setText(expire.split(" ")[0]);
			} else {
				expireDateLayout.setVisibility(View.GONE);
			}

			cardContentText.setText(cardNo);

			okButton.setText(this.getResources().getString(
					R.string.member_active_moive_card_recharge_ok_string));
			okButton.setOnClickListener(new OpenOkListener(this, dialog));

		} else {
			// On failure the title holds the server's error description and the button closes with
			// OpenCancelListener.
			title.setText(error);
			okButton.setText(this.getResources().getString(R.string.button_ok));
			okButton.setOnClickListener(new OpenCancelListener(this, dialog));
		}

	}

	/**
	 * Sends CmdOpenVipCard with the card id as "cardid"; its answer arrives in the
	 * CmdOpenVipCard.Results branch of onCmdExecuted.
	 */
	private void openVipCard(String id) {
		HashMap map = new HashMap();
		map.put("cardid", id);

		List list = new ArrayList();
		list.add(new CmdOpenVipCard(map, this));

		CmdExecutor executor = new CmdExecutor(list, this, this);
		try {
			executor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
