/*
 * Shows stores near the position saved in shared preferences, filtered by a place spinner and an
 * industry spinner, and loads further pages as the list asks for them. Each request carries a
 * store query. While the place spinner holds only its default entry, it also carries a query for
 * nearby places. onSuccess sends store results to appendStores, which accumulates store maps and
 * pushes them to the list view and to DataObservable, and sends place results to addCouponItems,
 * which fills the place spinner. The spinner positions index the parallel lists placeIds and
 * industryCodes, so each list must keep the length and order of its adapter.
 */
package com.priribex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.priribex.R;
import com.priribex.cmd.CmdGetAroundEstateCoupons;
import com.priribex.cmd.CmdGetAroundEstateCoupons;
import com.priribex.cmd.CmdGetAroundEstateCoupons;
import com.priribex.cmd.CmdGetAroundStores;
import com.priribex.cmd.CmdGetAroundStores;
import com.priribex.cmd.CmdGetAroundStores;
import com.priribex.vo.MapBean;
import com.priribex.widget.MyListView;
import com.priribex.widget.StoreListView;
import com.unionpay.upomp.parcel.CouponNameListAdapter;
import com.unionpay.upomp.parcel.BaseListAdapter;
import com.unionpay.upomp.parcel.ResultListener;
import com.unionpay.upomp.parcel.AroundErrorRunnable;
import com.unionpay.upomp.parcel.GeoFailRunnable;
import com.unionpay.upomp.parcel.AroundActivityItemSelectedListener;
import com.unionpay.upomp.parcel.CitySelectListener;
import com.unionpay.upomp.parcel.CommandRequest;
import com.unionpay.upomp.parcel.CategoryDao;
import com.unionpay.upomp.parcel.CategoryRecord;
import com.unionpay.upomp.parcel.AroundCouponButton;
import com.unionpay.upomp.parcel.NavigationTab;
import com.unionpay.upomp.parcel.DataObservable;
import com.unionpay.upomp.parcel.AddressCallback;
import com.unionpay.upomp.parcel.Dispatcher;
import com.unionpay.upomp.parcel.AppUtils;
import com.unionpay.upomp.parcel.SharedPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

public class AroundActivity extends MyListActivity implements
		ResultListener, AddressCallback {

	/**
	 * Holds the saved location text. When locationDisabled is set, clicking it opens the system
	 * location settings.
	 */
	private TextView currentPositionView;
	/**
	 * Set in createTitleBar. Its right button is hidden when a result list comes back empty and
	 * relabelled with the map text otherwise.
	 */
	private AroundCouponButton listController;
	private Spinner distanceSpinner;
	private Spinner industrySpinner;
	/**
	 * distanceAdapter holds place names in step with placeIds, and industryAdapter holds industry
	 * names in step with industryCodes.
	 */
	private ArrayAdapter distanceAdapter;
	private ArrayAdapter industryAdapter;
	/**
	 * Sent as c1Id. Index 0 is "0" for the default industry, and the rest follow the category
	 * order from loadIndustries.
	 */
	private List industryCodes;
	/**
	 * Sent as placeId. Index 0 is "0" for the default place, and addCouponItems appends one id for
	 * each name it adds to distanceAdapter.
	 */
	private List<String> placeIds;
	/**
	 * Every store loaded since the last clearResults, one map per store. The whole list, not only
	 * the newest page, goes to the list view, to DataObservable and to the map screen.
	 */
	private ArrayList storeMaps;
	
	/**
	 * Read once in onCreate from preferences, with 0 when no position is saved.
	 */
	private float longitude;
	private float latitude;
	/**
	 * firstLoad is true until the first onFinish. requesting is set just before the first request
	 * and cleared in onFinish. locationDisabled is set when no stored position exists.
	 */
	private boolean firstLoad;
	private boolean requesting;
	private boolean locationDisabled;

	public static void start(Context context, Bundle bundle) {
		Intent intent = new Intent(context, AroundActivity.class);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		context.startActivity(intent);
	}

	private void refresh(String triggerSrc, int titleResId) {
		sendRequest(triggerSrc, titleResId);
	}

	private void sendRequest(String triggerName, int titleRid) {
		// The place spinner position indexes placeIds and the industry spinner position indexes
		// industryCodes, so a position past either list throws IndexOutOfBoundsException. The
		// local placeId holds the industry code sent as c1Id, and placeKeyword holds the place id
		// sent as placeId.
		int places = distanceSpinner.getSelectedItemPosition();
		int industries = industrySpinner.getSelectedItemPosition();
		String placeId = (String) industryCodes.get(industries);
		String placeKeyword = (String) placeIds.get(places);
		HashMap paramsMap = new HashMap();
		paramsMap.put("lon", String.valueOf(longitude));
		paramsMap.put("lat", String.valueOf(latitude));
		paramsMap.put("around", "1.5");
		paramsMap.put("c1Id", placeId);
		paramsMap.put("placeId", placeKeyword);
		// curPage is the first page after a (re)start and the page loadMore has advanced to after
		// that.
		paramsMap.put("curPage", String.valueOf(Integer.valueOf((int) getCurrentPage())));
		// The place query carries only the position, with no page and no filters.
		HashMap paramsMapForCoupon = new HashMap();
		paramsMapForCoupon.put("lon", String.valueOf(longitude));
		paramsMapForCoupon.put("lat", String.valueOf(latitude));
		paramsMapForCoupon.put("around", "1.5");
		List cmdList = new ArrayList();
		// the nearby places are only fetched while the place list holds just the default entry
		if(placeIds.size() <= 1)
			cmdList.add(new CmdGetAroundEstateCoupons(paramsMapForCoupon, this));
		cmdList.add(new CmdGetAroundStores(paramsMap, this));
		CommandRequest commandRequest = new CommandRequest(cmdList, this, triggerName, titleRid, this);
		try {
			commandRequest.send();
		} catch (JSONException exception) {
			exception.printStackTrace();
		}
	}

	@Override
	public void onFinish() {
		// Clears both flags, so firstLoad stays false after the first request ends and a later
		// request may be marked as running again.
		this.firstLoad = false;
		this.requesting = false;
	}

	@Override
	public void onSuccess(Object data) {
		if (data == null) {
			return;
		}
		if (data instanceof CmdGetAroundStores.Results) {
			CmdGetAroundStores.Results storeResults = (CmdGetAroundStores.Results) data;
			String totalNum = storeResults.getTotalNum();
			// A missing total keeps the previous count, and a non-numeric total throws
			// NumberFormatException.
			if (totalNum != null) {
				setTotalCount(Integer.parseInt(totalNum));
			}
			List storeItems = storeResults.getItems();
			// Store and place results both set the right button. When one request returns both,
			// whichever is handled last decides whether the button shows.
			if (storeItems.isEmpty()) {
				this.listController.hideRight();
			} else {
				this.listController.setRightText(getString(R.string.button_show_mapbar));
			}
			this.appendStores(storeItems);
		} else if (data instanceof CmdGetAroundEstateCoupons.Results) {
			CmdGetAroundEstateCoupons.Results couponResults = (CmdGetAroundEstateCoupons.Results) data;
			List couponItems = couponResults.getItems();
			if (couponItems.isEmpty()) {
				this.listController.hideRight();
			} else {
				this.listController.setRightText(getString(R.string.button_show_mapbar));
			}
			this.addCouponItems(couponItems);
		}
	}

	/**
	 * Appends each place id to placeIds and its name to distanceAdapter in the same order, so
	 * every spinner position stays a valid index into placeIds. For example, two places make
	 * placeIds ["0", idA, idB] and the adapter [default, nameA, nameB].
	 */
	private void addCouponItems(List couponItems) {
		int count = couponItems.size();
		for (int i = 0; i < count; ++i) {
			CmdGetAroundEstateCoupons.Items item = (CmdGetAroundEstateCoupons.Items) couponItems
					.get(i);
			String placeId = item.getPlaceId();
			String placeName = item.getPlaceName();
			placeIds.add(placeId);
			distanceAdapter.add(placeName);
		}
		distanceAdapter.notifyDataSetChanged();
	}

	@Override
	public void onError(String message) {
		// on a network failure the page counter is rolled back
		if (message != null && message.startsWith("java.net")) {
			// Any other message, or null, leaves the page unchanged. For example, a network
			// failure on page 3 sets the page to 2 and then asks DataObservable's observers to
			// refresh.
			setCurrentPage(getCurrentPage() - 1);
			DataObservable.getInstance().notifyRefresh();
		}
	}

	@Override
	public void onAddressResolved(String address, String administrator) {
		// runOnUiThread runs the update on the UI thread whichever thread delivers the callback.
		// The second argument is not used.
		this.runOnUiThread(new AroundErrorRunnable(this, address));
	}

	/**
	 * Adds a page only while the list holds fewer items than the total. Once the list holds the
	 * total, or the total is 0, it only marks the list as fully loaded. For example, a total of 25
	 * with pages of 10 gives 10 and then 20 without the flag, and 25 sets it. The loading state is
	 * cleared whichever branch runs.
	 */
	public void appendStores(List storeItems) {
		int storeCount = storeItems.size();
		MyListView listView = this.getMyListView();
		int currentCount = listView.getDataCount();
		int totalNum = this.getTotalCount();
		if (currentCount < totalNum) {
			for (int i = 0; i < storeCount; ++i) {
				CmdGetAroundStores.Items storeItem = (CmdGetAroundStores.Items) storeItems.get(i);
				// The keys are string literals, which stay strongly reachable, so the weak-keyed
				// map keeps its entries. toMapBeans and getStoreBeans read the same keys back.
				WeakHashMap storeMap = new WeakHashMap();
				String place = storeItem.getPlace();
				// distance and couponNum are stored as display text with their units. They are not
				// passed on to MapBean.
				String distanceUnit = String.valueOf(storeItem.getDistance()) + this.getString(R.string.distance_unit);
				String coupon2 = String.valueOf(AppUtils.toRedHtml(storeItem.getCouponNum())) + this.getString(R.string.default_unit_coupon2);
				storeMap.put("bizcardId", storeItem
						.getBizcardId());
				storeMap.put("storeId", storeItem.getStoreId());
				storeMap.put("storeName", storeItem.getStoreName());
				storeMap.put("resid", storeItem.getResid());
				storeMap.put("place", place);
				storeMap.put("couponName", storeItem
						.getCouponName());
				storeMap.put("couponNum", coupon2);
				storeMap.put("distance", distanceUnit);
				storeMap.put("lon", storeItem.getLon());
				storeMap.put("lat", storeItem.getLat());
				storeMap.put("ad", storeItem.getAd());
				storeMap.put("appraise", storeItem.getAppraise());
				this.storeMaps.add(storeMap);
			}
			// Compares the accumulated count, not the page size, against the total.
			if (this.storeMaps.size() >= totalNum) {
				listView.setAllLoaded();
			}
			listView.setTotalCount(totalNum);
			listView.addData(this.storeMaps);
			List mapBeans = toMapBeans(this.storeMaps);
			// Observers get beans for every store loaded so far, together with the current page
			// number.
			DataObservable.getInstance().notifyDataChanged(mapBeans, getCurrentPage());
		}else {
			listView.setAllLoaded();
		}
		// The choice rests on the adapter's contents, so an empty page after earlier pages still
		// shows the list.
		if(!listView.getAdapter().isEmpty()) {
			this.showListView();
		} else {
			this.showEmptyView();
		}
		this.setLoading(false);
	}

	/**
	 * Maps each stored map onto a MapBean with its six map fields, keeping list order.
	 */
	private List toMapBeans(ArrayList storeArrayList) {
		ArrayList beans = new ArrayList();
		for (int i = 0; i < storeArrayList.size(); i++) {
			String lat = (String) ((WeakHashMap) storeArrayList.get(i)).get("lat");
			String lon = (String) ((WeakHashMap) storeArrayList.get(i)).get("lon");
			String ad = (String) ((WeakHashMap) storeArrayList.get(i)).get("ad");
			String sName = (String) ((WeakHashMap) storeArrayList.get(i)).get("storeName");
			String cName = (String) ((WeakHashMap) storeArrayList.get(i)).get("couponName");
			String storeId = (String) ((WeakHashMap) storeArrayList.get(i)).get("storeId");
			beans.add(new MapBean(lat, lon, ad, sName, cName, storeId));
		}
		return beans;
	}

	@Override
	protected int getType() {
		return Window.FEATURE_CUSTOM_TITLE;
	}

	@Override
	protected NavigationTab createTitleBar() {
		// Kept in a field so onSuccess and onCreate can hide or relabel the right button. onCreate
		// calls hideRight after super.onCreate, so this must have run by then.
		this.listController = new AroundCouponButton(this, this);
		return this.listController;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.around;
	}

	public void showEmptyView() {
		this.showFlipperChild(1);
	}

	public void showListView() {
		this.showFlipperChild(0);
	}

	@Override
	protected int getFlipperId() {
		return R.id.vf_listView;
	}

	@Override
	protected void onLoadMore() {
		// The next page uses the current spinner selections and a null trigger name.
		this.refresh(null, R.string.cmd_http_exception_title);
	}

	/**
	 * Drops the stores loaded so far; the next request asks for the first page again.
	 */
	public void clearResults() {
		// Leaves placeIds and the place spinner untouched, so once places are loaded the next
		// request still skips the place query.
		this.storeMaps.clear();
		resetList();
		setCurrentPage(1);
	}

	public static boolean isFirstLoad(AroundActivity activity) {
		return activity.firstLoad;
	}

	public static boolean isRequesting(AroundActivity activity) {
		return activity.requesting;
	}

	public static void setRequesting(AroundActivity activity, boolean requesting) {
		activity.requesting = requesting;
	}

	public static void setLocationDisabled(AroundActivity activity, boolean disabled) {
		activity.locationDisabled = disabled;
	}

	public static TextView getCurrentPositionView(AroundActivity activity) {
		return activity.currentPositionView;
	}

	public static ArrayAdapter getDistanceAdapter(AroundActivity activity) {
		return activity.distanceAdapter;
	}

	public static ArrayAdapter getIndustryAdapter(AroundActivity activity) {
		return activity.industryAdapter;
	}

	/**
	 * The list whose paging a new filter starts again.
	 */
	public static MyListView getListController(AroundActivity activity) {
		return activity.getMyListView();
	}

	/**
	 * Loads the stores again from the first page under the chosen distance or industry, whose
	 * name the progress shows.
	 */
	public static void refreshFrom(AroundActivity activity, String triggerName, int titleResId) {
		// Clearing first makes sendRequest send curPage 1 and makes appendStores start from an
		// empty storeMaps.
		activity.clearResults();
		activity.refresh(triggerName, titleResId);
	}

	@Override
	protected MyListView createListView() {
		return (StoreListView) this.findViewById(R.id.lv_around_list);
	}

	@Override
	protected BaseListAdapter createAdapter() {
		return new CouponNameListAdapter(this);
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		// The label opens the system location settings only when location has been marked
		// disabled.
		case R.id.tv_current_position:
			if (this.locationDisabled) {
				Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
				this.startActivity(intent);
			}
			break;
		case R.id.tv_navigation_right: {

			// MapBarActivity receives the stores loaded so far, together with the total count and
			// the current page.
			Bundle storeBeans = new Bundle();
			storeBeans.putParcelableArrayList("firstData", this.getStoreBeans());
			storeBeans.putInt("totalNum", this.getTotalCount());
			storeBeans.putInt("curPage", (int) this.getCurrentPage());
			MapBarActivity.start(this, storeBeans);
		}
			break;
		}
	}

	/**
	 * The same projection as toMapBeans, returned as an ArrayList so it can go into the Bundle
	 * with putParcelableArrayList.
	 */
	private ArrayList getStoreBeans() {
		ArrayList beans = new ArrayList();
		for (int i = 0; i < storeMaps.size(); i++) {
			String latValue = (String) ((WeakHashMap) this.storeMaps.get(i)).get("lat");
			String lonValue = (String) ((WeakHashMap) this.storeMaps.get(i)).get("lon");
			String adValue = (String) ((WeakHashMap) this.storeMaps.get(i)).get("ad");
			String sNameValue = (String) ((WeakHashMap) this.storeMaps.get(i)).get("storeName");
			String cNameValue = (String) ((WeakHashMap) this.storeMaps.get(i)).get("couponName");
			String storeIdValue = (String) ((WeakHashMap) this.storeMaps.get(i)).get("storeId");
			beans.add(new MapBean(latValue, lonValue, adValue, sNameValue, cNameValue, storeIdValue));

		}
		return beans;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.currentPositionView = (TextView) this.findViewById(R.id.tv_current_position);
		this.distanceSpinner = (Spinner) this.findViewById(R.id.spinner_distance);
		this.industrySpinner = (Spinner) this.findViewById(R.id.spinner_industry);
		// Both code lists must exist before loadIndustries runs, because it appends to
		// industryCodes.
		this.industryCodes = new ArrayList();
		this.placeIds = new ArrayList();
		List list = loadIndustries();
		List list2 = new ArrayList();
		// The place spinner starts with one default entry, which pairs with the "0" that placeIds
		// receives below.
		list2.add(this.getString(R.string.default_place));
		this.industryAdapter = new ArrayAdapter(this, R.layout.spinner, list);
		this.distanceAdapter = new ArrayAdapter(this, R.layout.spinner, list2);
		this.storeMaps = new ArrayList();
		this.firstLoad = true;
		// Only a positive stored longitude and latitude count as a known position. The default 0
		// does not.
		this.longitude = SharedPrefs.getValue(this.getApplicationContext(), "lon",
				0.0f);
		this.latitude = SharedPrefs.getValue(this.getApplicationContext(), "lat",
				0.0f);
		this.distanceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.industryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.distanceSpinner.setAdapter(this.distanceAdapter);
		this.industrySpinner.setAdapter(this.industryAdapter);
		this.distanceSpinner.setOnItemSelectedListener(new AroundActivityItemSelectedListener(this));
		this.industrySpinner.setOnItemSelectedListener(new CitySelectListener(this));
		// Must come before the refresh below, because sendRequest reads placeIds at the spinner's
		// position.
		this.placeIds.add("0");
		this.currentPositionView.setOnClickListener(this);
		Dispatcher.getInstance().addListener(this);
		// Without a positive stored position no request is sent: the empty view shows and the
		// position label will open the location settings. Otherwise requesting is set before the
		// request and the map button stays hidden until results arrive.
		if (this.longitude > 0.0f && this.latitude > 0.0f && !this.requesting) {
			this.requesting = true;
			this.listController.hideRight();
			this.refresh(this.getString(R.string.coupon_by_around), R.string.cmd_http_exception_title);
		} else {
			this.showEmptyView();
			this.locationDisabled = true;

		}
		// Shows the saved location text, or the geo_locating string when none is saved.
		String value = SharedPrefs.getValue(this.getApplicationContext(), "locationInfo",
				this.getString(R.string.geo_locating));
		this.currentPositionView.setText((CharSequence) value);
	}

	@Override
	protected void onDestroy() {
		// Removes the Dispatcher listener added in onCreate.
		Dispatcher.getInstance().removeListener(this);
		super.onDestroy();
	}

	@Override
	public void onAddressCleared() {
		this.runOnUiThread((Runnable) new GeoFailRunnable(this));
	}

	/**
	 * Builds the industry names with the default first and fills industryCodes in step with "0"
	 * and then each category id, so spinner position i maps to industryCodes[i]. The DAO is closed
	 * before the returned list is read. With no categories, only the default entry remains.
	 */
	private List loadIndustries() {
		ArrayList industries = new ArrayList();
		CategoryDao categoryDao = new CategoryDao(
				this.getApplicationContext());
		List categories = categoryDao.queryByCategoryId(null);
		categoryDao.close();
		industries
				.add(this.getString(R.string.default_industry));
		this.industryCodes.add("0");
		int industrySize = categories.size();
		for (int i = 0; i < industrySize; ++i) {
			CategoryRecord categoryRecord = (CategoryRecord) categories.get(i);
			String code = categoryRecord.getId();
			String name = categoryRecord.getName();
			this.industryCodes.add(code);
			industries.add(name);
		}
		return industries;
	}

	
}
