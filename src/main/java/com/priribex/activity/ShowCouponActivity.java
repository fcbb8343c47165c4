/*
 * Shows the coupons of one store, found by the "bid" extra, and keeps them in a local table. On
 * create it reads the last-update stamp of the cached rows and asks the server for changes since
 * then. A successful reply is written over the cache for that store and then read back. The cached
 * rows, not the reply itself, are what get shown. The list view flips between the list (child 0)
 * and an empty view (child 1).
 */
package com.priribex.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.priribex.R;
import com.priribex.cmd.CmdGetShowCoupons;
import com.priribex.widget.MyListView;
import com.priribex.widget.ShowCouponListView;
import com.unionpay.upomp.parcel.ShowCouponTab;
import com.unionpay.upomp.parcel.BaseListAdapter;
import com.unionpay.upomp.parcel.CouponDetailAdapter;
import com.unionpay.upomp.parcel.ResultListener;
import com.unionpay.upomp.parcel.CommandRequest;
import com.unionpay.upomp.parcel.ShowCouponDao;
import com.unionpay.upomp.parcel.ShowCouponRecord;
import com.unionpay.upomp.parcel.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

public class ShowCouponActivity extends MyListActivity implements ResultListener {

	private String bizcardId;

	/**
	 * Taken from the cache once in onCreate and sent with each request.
	 */
	private String lastUpdate;

	private ArrayList coupons;

	public static void launch(final Context context, final Bundle extras) {
		
		final Intent intent = new Intent(context, ShowCouponActivity.class);
		if(extras != null) {
			intent.putExtras(extras);
		}
		context.startActivity(intent);
	}

	/**
	 * Starts the loading indicator before sending, and showCoupons stops it once the reply is
	 * shown.
	 */
	private void refreshCoupons(String progressId, int errorResId) {
		startLoading();
		requestCouponsFromServer(progressId, errorResId);
	}

	/**
	 * Replaces this store's cached rows only when the reply has at least one item. An empty reply
	 * keeps the old cache, and a null one returns before the DAO opens. Every row saved in one
	 * call gets the same lastUpdate.
	 */
	private void saveCoupons(String bizcardId, String lastUpdate, List items) {

		if(items == null) {
			return;
		}
		
		final ShowCouponDao dao = new ShowCouponDao(getApplicationContext());
		
		int size = items.size();
		
		if (size > 0) {
			// 删除
			dao.delete("MC_ShowCoupon", "vc2BizcardId = ?",
					new String[] { bizcardId });
		}
		
		CmdGetShowCoupons.Items item;
		ContentValues values;
		for (int i = 0; i < size; i++) {
			item = (CmdGetShowCoupons.Items) items.get(i);
			values = new ContentValues();
			values.put("vc2BizcardId", bizcardId);
			values.put("vc2LastUpdate", lastUpdate);
			values.put("vc2CouponId", item.getCouponId());
			values.put("vc2CouponName", item.getCouponName());
			values.put("vc2Sn", item.getSn());
			values.put("vc2CouponDetail", item.getCouponDetail());
			values.put("vc2ExpireDate", item.getExpireDate());
			values.put("vc2Resid", item.getResid());
			dao.insert("MC_ShowCoupon", null, values);
		}
		
		dao.close();
	}

	private void showCoupons(List coupons) {
		
		int size = coupons.size();
		
		MyListView lv = getMyListView();
		
		ShowCouponRecord coupon;
		String couponName;
		WeakHashMap mainListItem;
		for (int i = 0; i < size; i++) {
			coupon = (ShowCouponRecord) coupons.get(i);

			couponName = coupon.getCouponName();
			String sn = coupon.getSn();
			
			// A serial number is put straight in front of the name, with no separator: sn "A1" and
			// name "Tea" give "A1Tea".
			if (sn != null) {
				couponName = new StringBuffer().append(sn)
						.append(couponName).toString();
			}

			mainListItem = new WeakHashMap();
			
			mainListItem.put("bizcardId", bizcardId);
			mainListItem.put("couponId", coupon.getCouponId());
			mainListItem.put("couponName", couponName);
			mainListItem.put("expireDate", coupon.getExpireDate());
			mainListItem.put("couponDetail", coupon.getCouponDetail());
			mainListItem.put("resid", coupon.getResid());

			this.coupons.add(mainListItem);
		}

		lv.clearData();
		// Counts only the coupons passed in this call.
		lv.setLoadedCount(size);
		lv.addData(this.coupons);

		// Chooses the view from the adapter's contents after the new data is added.
		if (!lv.getAdapter().isEmpty()) {
			showListView();
		} else {
			showEmptyView();
		}

		// 关闭更新图标视图
		finishLoading();
	}

	private List loadCachedCoupons(String bizcardId) {
		final ShowCouponDao dao = new ShowCouponDao(getApplicationContext());

		List cachedCoupons = dao.queryByBizcardId(bizcardId);

		dao.close();
		
		return cachedCoupons;
	}

	private void requestCouponsFromServer(String progressId, int errorResId) {
		
		HashMap parameters = new HashMap();
		parameters.put("bizcardId", bizcardId);
		parameters.put("lastUpdate", lastUpdate);
		
		List cmds = new ArrayList();
		cmds.add(new CmdGetShowCoupons(parameters, this));
		
		CommandRequest request = new CommandRequest(cmds, this, progressId,
				errorResId, this);
		
		try {
			request.send();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void showEmptyView() {
		showFlipperChild(1);
	}

	private void showListView() {
		showFlipperChild(0);
	}

	/**
	 * Returns null when nothing is cached for this store. Otherwise it returns the first row's
	 * stamp, which matches every row because saveCoupons writes one stamp per save.
	 */
	private String getCachedLastUpdate() {
		final ShowCouponDao dao = new ShowCouponDao(getApplicationContext());
		List cachedCoupons = dao.queryByBizcardId(bizcardId);
		dao.close();
		if(cachedCoupons == null || cachedCoupons.size() <= 0) {
			return null;
		}else {
			ShowCouponRecord c = (ShowCouponRecord)cachedCoupons.get(0);
			return c.getLastUpdate();
		}
	}

	@Override
	public void onSuccess(Object result) {
		
		// Any other result type is ignored, and then no list is shown and loading is not finished
		// here.
		if(result == null || !(result instanceof CmdGetShowCoupons.Results)) {
			return;
		}
		
		CmdGetShowCoupons.Results r = (CmdGetShowCoupons.Results)result;

		String totalNum = r.getTotalNum();
		if(totalNum != null) {
			// A non-numeric total throws NumberFormatException.
			int max = Integer.parseInt(totalNum);
			setTotalCount(max);
		}
		
		List items = r.getItems();
		saveCoupons(bizcardId, r.getLastUpdate(), items);

		List coupons = loadCachedCoupons(bizcardId);

		showCoupons(coupons);
	}

	@Override
	public void onError(String msg) {
		
	}

	@Override
	public void onFinish() {
		
	}

	@Override
	protected int getType() {
		return Window.FEATURE_CUSTOM_TITLE;
	}

	@Override
	protected TitleBar createTitleBar() {
		return new ShowCouponTab(this, this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.show_coupon;
	}

	@Override
	protected int getFlipperId() {
		return R.id.vf_listView;
	}

	@Override
	protected void onRefresh() {
		refreshCoupons(null, R.string.cmd_http_exception_title);
	}

	@Override
	protected MyListView createListView() {
		return (ShowCouponListView) findViewById(R.id.lv_coupon_list);
	}

	@Override
	protected BaseListAdapter createAdapter() {
		return new CouponDetailAdapter(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		coupons = new ArrayList();
		
		bizcardId = getIntent().getStringExtra("bid");
		// bizcardId must be set first, because the cache lookup is keyed by it.
		lastUpdate = getCachedLastUpdate();
		refreshCoupons(null, R.string.cmd_http_exception_title);
	}
}
