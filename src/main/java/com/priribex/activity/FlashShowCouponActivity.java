/*
 * Shows the stored coupons for one business card and lets a logged-in user collect the coupon
 * currently shown. readIntentExtras takes the card id from the "bid" extra. loadItems reads that
 * card's coupon records from ShowCouponDao and turns each record into a key/value map. The title
 * bar's right button calls collectCoupon with the gallery's current index, and the faving flag
 * blocks another collect request until onFinish clears it.
 */
package com.priribex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.priribex.R;
import com.priribex.task.CouponCollector;
import com.unionpay.upomp.parcel.ShowCouponDao;
import com.unionpay.upomp.parcel.ShowCouponRecord;
import com.priribex.util.ToastUtil;
import com.priribex.vo.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class FlashShowCouponActivity extends FlashCouponActivity {
	private boolean faving;
	private String bizcardId;
	
	/**
	 * Builds one map per record, in list order, each carrying the card id. When a serial number
	 * exists, the display title is the serial, a full-width colon, then the name, e.g. "A12：Free
	 * coffee"; otherwise it is just the name.
	 */
	private ArrayList buildCouponMaps(List couponList){
		ArrayList list2 = new ArrayList();
		int size = couponList.size();
		for (int i = 0; i < size; i++) {
			ShowCouponRecord c = (ShowCouponRecord)couponList.get(i);
			String title = c.getCouponName();
			if(c.getSn()!=null)
				title = c.getSn()+"："+c.getCouponName();
			WeakHashMap map = new WeakHashMap();
			map.put("bizcardId", bizcardId);
			map.put("couponId", c.getCouponId());
			map.put("sn", c.getSn());
			map.put("couponName", title);
			map.put("expireDate", c.getExpireDate());
			map.put("couponDetail", c.getCouponDetail());
			map.put("resid", c.getResid());
			list2.add(map);
		}
		return list2;
	}

	/**
	 * Opens the DAO only for this one query and closes it before returning the records.
	 */
	private List loadCoupons(String bizcardId){
		ShowCouponDao cd = new ShowCouponDao(getApplicationContext());
		List couponList = cd.queryByBizcardId(bizcardId);
		cd.close();
		return couponList;
	}
	
	private void collectCoupon(int position) {
		// A missing "gid" preference counts as not logged in, so nothing is sent.
		if( PreferenceUtil.getString(getApplicationContext(), "gid", null)==null ) {
			ToastUtil.show(getApplicationContext(), getString(R.string.toast_login_error));
			return;
		}else if(!faving) {
			faving = true;
			// Reads the coupon id from the map that buildCouponMaps produced for this position.
			String oviCouponId = (String)((WeakHashMap)coupons.get(position)).get("couponId");
			new CouponCollector(this).collect(oviCouponId);
		}else{
			Toast.makeText(getApplicationContext(), R.string.collection_faving, Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void onFinish() {
		super.onFinish();
		faving = false;
	}
	
	public static void launch(Activity activity, Bundle bundle){
		Intent intent = new Intent(activity, FlashShowCouponActivity.class);
		if(bundle!=null)
			intent.putExtras(bundle);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
	
	@Override
	protected void readIntentExtras() {
		bizcardId = getIntent().getStringExtra("bid");
	}
	
	@Override
	protected ArrayList loadItems() {
		// Depends on readIntentExtras having set bizcardId first.
		return buildCouponMaps(loadCoupons(bizcardId));
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case 3:
			collectCoupon(gallery.getCurrentIndex());
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleBar.setRightButtonText(R.string.button_collect);
		titleBar.showRightButton();
	}
}
