/*
 * Lists the coupons of one store, named by the "storeId" extra, on top of MyListActivity's list,
 * flipper and refresh handling. reload shows loading and sends CmdGetStoreCoupons. onCmdExecuted
 * stores the reported total and passes the items to onCouponsLoaded, which rebuilds couponIds,
 * appends row maps and switches the flipper to content or empty. When the total is exactly one,
 * onCmdFinishAll opens the coupon detail screen directly with that single id. A pull-to-refresh
 * resets the list and reloads.
 */
package com.priribex.activity.market;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.priribex.R;
import com.priribex.activity.MyListActivity;
import com.priribex.activity.coupon.CouponBizcardsDetailActivity;
import com.unionpay.upomp.parcel.BaseListAdapter;
import com.priribex.adapter.CouponBizcardsDataSource;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetStoreCoupons;
import com.priribex.cmd.CmdGetStoreCoupons.Items;
import com.priribex.cmd.CmdGetStoreCoupons.Results;
import com.priribex.tracker.ActivityConfig;
import com.priribex.widget.CouponBizcardsListView;
import com.priribex.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

public class MarketBranchCouponBizcardsAcitivity extends MyListActivity implements CmdCallback {

	public static void start(Activity context, Bundle data) {
		Intent intent = new Intent(context, MarketBranchCouponBizcardsAcitivity.class);
		if (data != null) {
			intent.putExtras(data);
		}

		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		context.startActivity(intent);
		context.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	@Override
	protected void readIntentExtras() {

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Without extras, storeId stays null and the request is sent with a null id, and the
			// title is left unchanged.
			storeId = bundle.getString("storeId");
			bizcardName = bundle.getString("bizcardName");
		}
	}

	@Override
	protected ActivityConfig createActivityConfig() {
		return new ActivityConfig();
	}

	@Override
	protected void setLayout() {
		setContentView(R.layout.coupon_bizcards_layout);
	}

	private ArrayList couponItems;

	String storeId;

	private int totalCount;

	private String bizcardName;

	private MyListView listView;

	/**
	 * Holds the ids of the most recent page in row order and is passed whole to the detail screen.
	 */
	ArrayList couponIds;

	@Override
	protected int getFlipperId() {
		return R.id.vf_coupon_bizcard_listView;
	}

	@Override
	protected void loadData() {

		// Both loadData and onRefresh go through reload, so every request first sets the loading
		// state.
		reload();
	}

	private void reload() {

		startLoading();
		requestCoupons();
	}

	private void requestCoupons() {

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("id", storeId);
		List cmds = new ArrayList();
		cmds.add(new CmdGetStoreCoupons(params, this));
		CmdExecutor executor = new CmdExecutor(cmds, this, this);
		try {
			executor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCmdException(Exception e) {

		// After a failure, rows that were already loaded stay visible; only an empty adapter falls
		// back to the empty view.
		if (!getMyListView().getAdapter().isEmpty()) {
			showContent();
		} else {
			showEmpty();
		}
		finishLoading();
		finishRefresh();
	}

	@Override
	public void onCmdExecuted(Object result) {

		if (result != null && result instanceof CmdGetStoreCoupons.Results) {
			Results res = (Results) result;
			String count = res.getTotal();
			// A missing total leaves the previous count in place; a non-numeric one throws
			// NumberFormatException from parseInt.
			if (count != null)
				setTotalCount(Integer.parseInt(count));
			onCouponsLoaded(res.getItems());
		}
	}

	@Override
	public void onCmdFinishAll(List results) {
		// totalCount is the value onCouponsLoaded copied from getTotalCount. With exactly one
		// coupon, the detail screen opens with position 1 and that coupon's id in couponIds.
		if (totalCount == 1) {
			Bundle data = new Bundle();
			data.putStringArrayList("couponIds", couponIds);
			data.putInt("position", 1);
			data.putString("storeId", storeId);
			CouponBizcardsDetailActivity.start(this, data);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		if (bizcardName != null)
			setTitleText(bizcardName);
		// Both lists must exist before reload, because onCouponsLoaded clears and fills them.
		couponItems = new ArrayList();
		couponIds = new ArrayList();
		reload();
		// listView is the field assigned in createListView, which must already have run for this
		// call to work.
		listView.setOnItemClickListener(new StoreClickListener(this));
	}

	@Override
	protected void onRefresh() {

		resetList();
		reload();
	}

	@Override
	protected MyListView createListView() {

		listView = (CouponBizcardsListView) findViewById(R.id.lv_coupon_bizcards_list);
		return listView;
	}

	@Override
	protected BaseListAdapter createAdapter() {

		return new CouponBizcardsDataSource(this);
	}

	public void onCouponsLoaded(List result) {

		MyListView listView = getMyListView();

		// couponIds is rebuilt from each response alone, so it always matches the latest page.
		if (couponIds != null && couponIds.size() > 0) {
			couponIds.clear();
		}
		// A reload empties the stored rows and the list first, so a refresh replaces rows instead
		// of adding to them.
		if (listView.isReloading()) {
			couponItems.clear();
			listView.clearItems();
		}
		int listSize = result.size();
		int listViewCount = listView.getLoadedCount();
		totalCount = getTotalCount();
		// Rows are added only while the loaded count is below the total. Example: 10 loaded
		// against a total of 10 skips this block, and the flipper is still updated below.
		if (listViewCount < totalCount) {

			for (int i = 0; i < listSize; i++) {
				Items items = (Items) result.get(i);
				// Each row is a map keyed "id", "title", "expire", "range", "resid", "desc" and
				// "index", which CouponBizcardsDataSource is expected to read.
				WeakHashMap<String, String> map = new WeakHashMap<String, String>();
				String couponId = items.getId();
				map.put("id", couponId);
				map.put("title", items.getTitle());
				String expireDate = items.getExpire();
				map.put("expire", expireDate);
				map.put("range", items.getRange());
				map.put("resid", items.getResid());
				map.put("desc", items.getDesc());
				map.put("index", items.getIndex());
				couponItems.add(map);
				couponIds.add(couponId);

			}
			listView.setData(couponItems);
		}

		if (!listView.getAdapter().isEmpty()) {
			showContent();
		} else {
			showEmpty();
		}
		finishLoading();
		finishRefresh();
	}

	public void showContent() {

		// Flipper child 1 holds the list, and child 2 (showEmpty) the empty page.
		showFlipperChild(1);

	}

	public void showEmpty() {

		showFlipperChild(2);

	}
}
