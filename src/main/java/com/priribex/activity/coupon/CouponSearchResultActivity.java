/*
 * Shows a paged list of coupons matching the search keyword passed in the intent. Each request
 * asks CmdGetCoupons for 20 items of the page reported by getCurrentPage. The activity is the
 * callback: it stores the total count and passes the items to onCouponsLoaded, which turns each
 * item into a map, appends it to couponItems and sets that list on the list view. onRefresh resets
 * paging and reloads, onLoadMore reloads, and the flipper switches between content (child 1) and
 * empty (child 2).
 */
package com.priribex.activity.coupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.priribex.R;
import com.priribex.tracker.ActivityConfig;
import com.unionpay.upomp.parcel.BaseListAdapter;
import com.priribex.adapter.CouponDataSource;
import com.priribex.activity.MyListActivity;
import com.priribex.animation.ActivityTransition;
import com.priribex.cmd.CmdCallback;
import com.priribex.cmd.CmdExecutor;
import com.priribex.cmd.CmdGetCoupons;
import com.priribex.vo.PreferenceUtil;
import com.priribex.widget.CouponListView;
import com.priribex.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;

public class CouponSearchResultActivity extends MyListActivity implements CmdCallback
{
	private MyListView couponListView;
	/**
	 * Rows accumulated across pages; they are cleared only when a result arrives while the list is
	 * refreshing. onCreate creates this list before the first request.
	 */
	private ArrayList couponItems;
	
	/**
	 * Filter values sent with each request; order starts as hot and the rest as null, and
	 * readIntentExtras sets only keyword.
	 */
	private String order = "hot";
	private String categoryId = null;
	private String distId = null;
	private String distance = null;
	private String keyword = null;
	
	public static void start(final Activity activity, final Bundle bundle) {
		Intent intent = new Intent(activity, CouponSearchResultActivity.class);
		if (null != bundle) {
			intent.putExtras(bundle);
		}
		ActivityTransition.setTransition(R.anim.in_from_right, R.anim.out_to_left);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	private void reloadCoupons() {
		showLoading();
		requestCoupons();
	}
	
	private void requestCoupons() {
		HashMap<String, String> param = new HashMap<String, String>();

		// When no coordinates are stored, both default to 0.0.
		float lon = PreferenceUtil.getFloat(getApplicationContext(), "lon", 0.0F);
		float lat = PreferenceUtil.getFloat(getApplicationContext(), "lat", 0.0F);
		
		// A non-null distance switches to a nearby search around the stored position with distId
		// AROUND; otherwise the distId field is sent as the area filter.
		if(distance!=null){
			// The value under "lat" is the stored latitude and the one under "lon" is the stored
			// longitude.
			param.put("lat", String.valueOf(lat));
			param.put("lon", String.valueOf(lon));
			param.put("distance", distance);
			param.put("distId", "AROUND");
		}else{
			param.put("distId", distId);
		}
		param.put("cid", categoryId);
		// Pages hold 20 items; curPage comes from the base class's paging state.
		param.put("num", "20");
		param.put("key", keyword);
		param.put("order", order);
		param.put("curPage", String.valueOf(getCurrentPage()));

		List cmds = new ArrayList();
		CmdGetCoupons cmd = new CmdGetCoupons(param, this);
		cmds.add(cmd);
		CmdExecutor executor = new CmdExecutor(cmds, this, this);
		try {
			executor.execute();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void readIntentExtras() {
		Bundle bundle = getIntent().getExtras();
		if (null != bundle) {
			keyword = bundle.getString("couponKey");
		}
	}

	@SuppressWarnings("unchecked")
	public void onCouponsLoaded(List list) {
		MyListView listView = getMyListView();

		// A refreshing list drops its old rows first, so the new first page replaces them instead
		// of being appended.
		if (listView.isRefreshing()) {
			couponItems.clear();
			listView.clearData();
		}
		
		int size = list.size();

		// Rows are added only while the list holds fewer items than the server's total, so a page
		// that arrives after the total is reached is ignored.
		if (listView.getItemCount() < getTotalCount()) {
			for (int i = 0; i < size; i++) {
				CmdGetCoupons.Items items = (CmdGetCoupons.Items) list.get(i);
				WeakHashMap map = new WeakHashMap();
				
				map.put("bizcardId", items.getBizcardId());
				map.put("couponId", items.getCouponId());
				map.put("couponNum", items.getCouponNum());
				map.put("browseNum", items.getBrowseNum());
				map.put("couponName", items.getCouponName());
				map.put("distance", items.getDistance());
				map.put("resid", items.getResid());
				map.put("storeId", items.getStoreId());
				map.put("storeName", items.getStoreName());
				
				couponItems.add(map);
			}

			listView.setData(couponItems);
		}

		// Content or empty is chosen from the adapter after the update, so an empty page still
		// shows any earlier rows.
		if (false == listView.getAdapter().isEmpty()) {
			showContent();
		} else {
			showEmpty();
		}
		
		finishRefresh();
		finishLoading();
	}

	@Override
	protected ActivityConfig createActivityConfig() {
		return new ActivityConfig();
	}
	
	@Override
	protected void setLayout() {
		setContentView(R.layout.coupon_layout);
	}

	@Override
	protected int getFlipperId() {
		return R.id.vf_coupon_listView;
	}

	@Override
	protected void onLoadMore() {
		reloadCoupons();
	}

	@Override
	public void onCmdException(Exception ex) {
		// On failure, rows already shown stay visible; only an empty adapter switches to the empty
		// view.
		if (false == getMyListView().getAdapter().isEmpty()) {
			showContent();
		} else {
			showEmpty();
		}
		finishLoading();
	}

	@Override
	public void onCmdExecuted(Object result) {
		if ((null != result) && (result instanceof CmdGetCoupons.Results)) {
			CmdGetCoupons.Results ret = (CmdGetCoupons.Results) result;
			String count = ret.getTotalNum();
			
			// A missing total keeps the previous count; a non-null total is parsed as an integer.
			if (null != count) {
				setTotalCount(Integer.parseInt(count));
			}

			onCouponsLoaded(ret.getItems());
		}
	}

	@Override
	public void onCmdFinishAll(List cmdList) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The keyword doubles as the title; without one, a generic search-result title is used.
		if(null!=keyword){
			setTitleText(keyword);
		}else{
			setTitleText(getResources().getString(R.string.market_mall_search_result_text));
		}
		couponItems = new ArrayList();
		
		reloadCoupons();
	}

	@Override
	protected void onRefresh() {
		// Paging is reset before reloading, so the request asks for the first page again.
		resetPage();
		
		reloadCoupons();
	}

	@Override
	protected MyListView createListView() {
		this.couponListView = ((CouponListView)findViewById(R.id.lv_coupon_list));

		return this.couponListView;
	}

	@Override
	protected BaseListAdapter createAdapter() {
		return new CouponDataSource(this);
	}

	public void showContent() {
		showFlipperChild(1);
	}
	
	public void showEmpty() {
		showFlipperChild(2);
	}
}
