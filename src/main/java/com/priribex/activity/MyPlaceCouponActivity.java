/*
 * Shows the coupons of stores around one estate, filtered by an industry picked from a spinner.
 * setLayout reads the estate id and name from the launch extras and fills the spinner from the
 * local category table. createCommands builds one paged request for the current city, estate and
 * page. handleResult turns the around-store rows into coupon rows for the shared coupon list. The
 * static accessors expose the spinner's state and the city id to the item-selected listener, and
 * ready is true only between setLayout and onFinish.
 */
package com.priribex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.priribex.R;
import com.priribex.cmd.CmdGetAroundStoresEstate;
import com.priribex.cmd.CmdGetCoupons;
import com.unionpay.upomp.parcel.MyPlaceCouponItemSelectedListener;
import com.unionpay.upomp.parcel.CategoryDao;
import com.unionpay.upomp.parcel.CategoryRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyPlaceCouponActivity extends CouponTypeActivity {


	/**
	 * The command list from the latest createCommands call.
	 */
	private List storeCommands;

	private String estateName;

	private String estateId;

	/**
	 * True from the end of setLayout until onFinish, so callers can tell whether the spinner data
	 * exists yet.
	 */
	private boolean ready;

	/**
	 * Ids that line up index by index with the spinner labels, with "0" for the default entry at
	 * index 0.
	 */
	private List industryIds;

	private Spinner industrySpinner;

	private String cityId;

	private ArrayAdapter industryAdapter;

	public static String setCityId(MyPlaceCouponActivity activity, String s) {
		return activity.cityId = s;
	}

	public static void launch(Context context, Bundle extras) {
		Intent intent = new Intent(context, MyPlaceCouponActivity.class);
		if (extras != null) {
			intent.putExtras(extras);
		}
		context.startActivity(intent);
	}

	public static boolean isReady(MyPlaceCouponActivity activity) {
		return activity.ready;
	}

	public static List getIndustryIds(MyPlaceCouponActivity activity) {
		return activity.industryIds;
	}

	/**
	 * Builds a single request from the current cityId and page. A new list is made on each call,
	 * so the page number is read fresh every time.
	 */
	private List createAroundStoresCommands(String estateId) {

		HashMap<String, String> parameters = new HashMap();
		parameters.put("c1Id", cityId);
		parameters.put("placeId", estateId);
		parameters.put("curPage", String.valueOf(getCurrentPage()));

		List commands = new ArrayList();
		commands.add(new CmdGetAroundStoresEstate(parameters, this));

		return commands;
	}

	/**
	 * Maps each around-store row to a CmdGetCoupons.Items, so the shared showCoupons can render
	 * it, and keeps order and count. Each row gets this estate's name in its ad field.
	 */
	private List convertAroundStoresItems(List srcItems) {
		List targetItems = new ArrayList();
		int itemCount = srcItems.size();
		CmdGetAroundStoresEstate.Items srcItem;
		CmdGetCoupons.Items targetItem;
		for (int i = 0; i < itemCount; i++) {
			srcItem = (CmdGetAroundStoresEstate.Items) srcItems.get(i);
			String bizcardId = srcItem.getBizcardId();
			String storeName = srcItem.getStoreName();
			String resId = srcItem.getResid();
			String estateName = this.estateName;
			String couponIds = srcItem.getCouponNum();
			String desc = srcItem.getCouponName();
			targetItem = new CmdGetCoupons.Items();
			targetItem.setBizcardId(bizcardId);
			targetItem.setStoreName(storeName);
			targetItem.setResid(resId);
			targetItem.setAd(estateName);
			targetItem.setCouponNum(couponIds);
			targetItem.setCouponName(desc);
			targetItems.add(targetItem);
		}
		return targetItems;
	}

	public static void showActivityError(MyPlaceCouponActivity activity, String msg) {
		activity.showHttpError(msg);
	}

	public static ArrayAdapter getIndustryAdapter(MyPlaceCouponActivity activity) {
		return activity.industryAdapter;
	}

	private void showHttpError(String msg) {
		super.refresh(msg, R.string.cmd_http_exception_title);
	}

	@Override
	protected int getType() {
		return Window.FEATURE_CUSTOM_TITLE;
	}

	@Override
	protected void handleResult(Object resultObj) {
		// Only around-store results are handled here, and any other result object is ignored.
		if (resultObj instanceof CmdGetAroundStoresEstate.Results) {
			CmdGetAroundStoresEstate.Results result = (CmdGetAroundStoresEstate.Results) resultObj;

			String totalNum = result.getTotalNum();
			if (totalNum != null) {
				// A non-numeric totalNum throws NumberFormatException here; a null one leaves the
				// previous total in place.
				int max = Integer.parseInt(totalNum);
				setTotalCount(max);
			}

			// A null item list leaves the current rows alone, while an empty one still goes
			// through showCoupons.
			List items = result.getItems();
			if (items != null) {
				List targetItems = convertAroundStoresItems(items);
				showCoupons(targetItems);
			}
		}
	}

	/**
	 * Reads the extras and fills the filter bar once the layout is set, before the first load.
	 */
	@Override
	protected void setLayout() {
		super.setLayout();

		Bundle extras = this.getIntent().getExtras();
		if (extras != null) {
			// Either key may be missing, and then its field stays null. getFilterName retries the
			// name later.
			estateId = extras.getString("esId");
			estateName = extras.getString("esName");
		}

		LinearLayout leftContainer = (LinearLayout) findViewById(R.id.layout_coupon_button_bar);
		LinearLayout.inflate(this, R.layout.coupon_place_button_bar,
				leftContainer);
		industrySpinner = (Spinner) findViewById(R.id.spinner_industry);

		// 行业
		industryIds = new ArrayList();
		List industries = loadIndustries();
		// 行业Adapter
		industryAdapter = new ArrayAdapter(this, R.layout.spinner, industries);

		ready = true;

		// Index 0 is the "0" id that loadIndustries always adds first, so cityId starts as "0".
		cityId = (String) industryIds.get(0);
		industryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		industrySpinner.setAdapter(industryAdapter);
		industrySpinner.setOnItemSelectedListener(new MyPlaceCouponItemSelectedListener(
				this));
	}

	@Override
	public String getFilterName() {

		// Reads the name lazily in case this is called before setLayout has run.
		if (estateName == null) {
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				estateName = extras.getString("esName");
			}
		}
		return estateName;
	}

	@Override
	protected List createCommands() {
		storeCommands = createAroundStoresCommands(estateId);
		return storeCommands;
	}

	/**
	 * Builds the spinner labels and fills industryIds in step with them. With two categories A and
	 * B, the labels are [default, A, B] and the ids are ["0", idA, idB]. The DAO is closed before
	 * the loop, so only the returned records are used.
	 */
	private List loadIndustries() {
		List items = new ArrayList();

		CategoryDao categoryDao = new CategoryDao(getApplicationContext());
		List categories = categoryDao.queryByCategoryId(null);
		categoryDao.close();

		// 项目0
		items.add(getString(R.string.default_industry));
		// 项目0系
		industryIds.add("0");

		int size = categories.size();
		for (int i = 0; i < size; i++) {
			CategoryRecord categoryItem = (CategoryRecord) categories.get(i);
			String categoryId = categoryItem.getCategoryId();
			String categoryName = categoryItem.getCategoryName();
			industryIds.add(categoryId);
			items.add(categoryName);
		}

		return items;
	}

	@Override
	public void onFinish() {
		// Cleared before the superclass finishes, so a selection that arrives during teardown sees
		// the activity as not ready.
		ready = false;
		super.onFinish();
	}
}
