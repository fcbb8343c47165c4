/*
 * Shows the locally stored coupons of one card (the "bid" extra) in a FlashLayout gallery,
 * starting at the "position" extra. The right title button collects the coupon currently in view.
 * With no saved "gid", it records a return URL and opens the login page instead. Otherwise it
 * sends a CmdFavCoupon request unless one is already pending. The favoring flag is set before
 * sending and cleared in onFinish. On status "1" the coupon is written into the MC_FavCoupons
 * table. Touches go first to the gallery's gesture detector and fall back to normal dispatch.
 */
package com.priribex.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.priribex.R;
import com.priribex.cmd.CmdFavCoupon;
import com.priribex.db.CouponDatabase;
import com.priribex.widget.FlashLayout;
import com.unionpay.upomp.parcel.AppUtils;
import com.unionpay.upomp.parcel.CommandRequest;
import com.unionpay.upomp.parcel.CouponDetailAdapter;
import com.unionpay.upomp.parcel.FlashCouponTitleBar;
import com.unionpay.upomp.parcel.ResultListener;
import com.unionpay.upomp.parcel.ShowCouponDao;
import com.unionpay.upomp.parcel.ShowCouponRecord;
import com.unionpay.upomp.parcel.SharedPrefs;
import com.unionpay.upomp.parcel.TitleBar;
import com.unionpay.upomp.parcel.UrlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;

/**
 * 快速浏览会员券
 * 
 */
public class FlashCouponActivity extends MyActivity implements ResultListener {

	private CouponDetailAdapter adapter;
	protected FlashLayout gallery;
	protected ArrayList coupons;
	private String bizcardId;
	/**
	 * True from sending a collect request until onFinish. It keeps one collect in flight at a
	 * time.
	 */
	private boolean favoring;
	/**
	 * The coupon map the pending collect request is for. onSuccess reads it back to write the
	 * database row.
	 */
	private Map favoredCoupon;
	/**
	 * Static, so the tips toast is shown once per process across all instances of this screen.
	 */
	private static boolean tipsShown;

	private void favCoupon(int index) {

		String gid = SharedPrefs.getValue(getApplicationContext(), "gid", null);
		if (gid == null) {
			// The return URL carries "bid" and the current index as "position", the same names
			// onCreate reads from its intent extras.
			String nextUrl = UrlUtils.buildUrl("ccap://"
					+ FlashCouponActivity.class.getName(), -1, new String[] {
					"bid", "position" }, new String[] { bizcardId,
					String.valueOf(index) });
			AppUtils.saveNextUrl(nextUrl, 1200, this,
					this);

			AppUtils.openLoginPage(this);
			return;
		}

		if (!favoring) {
			favoring = true;
			// index comes from the gallery's current index and must fall inside coupons, or get
			// throws.
			Map map = (Map) coupons.get(index);
			favoredCoupon = map;
			String couponId = (String) map.get("couponId");
			// mobile is null when no "mobile" preference is saved, and it is sent as is.
			requestFavCoupon(gid,
					SharedPrefs.getValue(getApplicationContext(), "mobile",
							null), couponId);
		} else {
			// A tap while a request is pending only shows a toast; nothing new is sent.
			Toast.makeText(getApplicationContext(), R.string.collection_faving,
					Toast.LENGTH_SHORT).show();
		}
	}

	public static void start(Context context, Bundle extras) {
		Intent intent = new Intent(context, FlashCouponActivity.class);
		if (extras != null) {
			intent.putExtras(extras);
		}
		context.startActivity(intent);
	}

	private void requestFavCoupon(String userId, String mobile, String couponId) {
		HashMap<String, String> paramMaps = new HashMap<String, String>();
		paramMaps.put("userId", userId);
		paramMaps.put("mobile", mobile);
		paramMaps.put("couponId", couponId);

		List cmds = new ArrayList();
		cmds.add(new CmdFavCoupon(paramMaps, this));
		CommandRequest request = new CommandRequest(cmds, this, null,
				R.string.cmd_http_exception_title, this);

		try {
			request.send();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("unchecked")
	private void fillCoupons(List list) {

		int size = list.size();

		ShowCouponRecord rd;
		for (int i = 0; i < size; i++) {
			rd = (ShowCouponRecord) list.get(i);
			String couponName = rd.getCouponName();
			String sn = rd.getSn();
			// The serial number is prefixed with a full-width colon. For example, sn "A1" and name
			// "Gift" give "A1：Gift". onSuccess strips this prefix again.
			if (sn != null) {
				couponName = sn + "\uff1a" + couponName;
			}

			Map map = new WeakHashMap();
			map.put("bizcardId", bizcardId);
			map.put("couponId", rd.getCouponId());
			map.put("sn", rd.getSn());
			map.put("couponName", couponName);
			map.put("expireDate", rd.getExpireDate());
			map.put("couponDetail", rd.getCouponDetail());
			map.put("resid", rd.getResid());
			// Appends to coupons, so loadItems must have assigned a list before calling this.
			this.coupons.add(map);
		}
	}

	/**
	 * The coupons the gallery shows: by default those of the "bid" extra's card, from the local
	 * store.
	 */
	protected ArrayList loadItems() {
		// Resets the list before filling, so a second call does not duplicate entries.
		this.coupons = new ArrayList<Map<String, String>>();
		fillCoupons(loadCoupons(bizcardId));
		return coupons;
	}

	@SuppressWarnings("unchecked")
	private List loadCoupons(String bizcardId) {
		ShowCouponDao couponDao = new ShowCouponDao(getApplicationContext());
		List list = couponDao.queryByBizcardId(bizcardId);
		// The DAO is closed right after the single query, and only the returned list is kept.
		couponDao.close();
		return list;
	}

	@Override
	public void onFinish() {
		favoring = false;
	}

	@Override
	public void onSuccess(Object result) {
		if (result == null) {
			return;
		}

		if (result instanceof CmdFavCoupon.Results) {
			String status = ((CmdFavCoupon.Results) result).getStatus();
			// A null status and any status other than "1" end silently, with no toast and no
			// database write.
			if (status == null) {
				// do nothing
			} else if (status.equals("1")) {
				Toast.makeText(getApplicationContext(),
						R.string.collection_ok, Toast.LENGTH_LONG).show();
				// The collected coupon joins the saved coupons the collected lists read.
				String sn = (String) favoredCoupon.get("sn"), name = (String) favoredCoupon.get("couponName");
				ContentValues values = new ContentValues();
				// These columns are copied as they are; couponName is handled below so the serial
				// prefix is not stored.
				for (String key : new String[] { "couponId", "couponDetail", "sn", "expireDate", "resid" }) {
					values.put(key, (String) favoredCoupon.get(key));
				}
				// The prefix is removed by skipping sn plus the one-character colon. With sn "A1"
				// and name "A1：Gift", substring(3) gives "Gift".
				values.put("couponName", sn == null ? name : name.substring(sn.length() + 1));
				CouponDatabase db = new CouponDatabase(this);
				// Deleting by couponId before inserting keeps one row per coupon when the same
				// coupon is collected again.
				db.delete("MC_FavCoupons", "couponId = ?", new String[] { (String) favoredCoupon.get("couponId") });
				db.insert("MC_FavCoupons", null, values);
				db.close();
			}
		}
	}

	@Override
	public void onError(String errMsg) {
		// do nothing
	}

	@Override
	protected int getType() {
		return Window.FEATURE_CUSTOM_TITLE;
	}

	@Override
	protected TitleBar createTitleBar() {
		return new FlashCouponTitleBar(this, this);
	}

	/**
	 * 创建中间内容部分
	 */
	@Override
	protected int getLayoutId() {
		return R.layout.flash_coupon;
	}

	@Override
	public void onClick(View v) {
		// super.onClick runs first for every view; only the right navigation button adds the
		// collect action.
		super.onClick(v);

		switch (v.getId()) {
		case R.id.tv_navigation_right:
			favCoupon(gallery.getCurrentIndex());
			break;
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// When the gallery's gesture detector consumes the event, it is not dispatched to child
		// views at all.
		if (!gallery.getGestureDetector().onTouchEvent(ev)) {
			return super.dispatchTouchEvent(ev);
		}
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Touches that no view consumed are handed to the gallery.
		return gallery.handleTouch(ev);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.gallery = (FlashLayout) findViewById(R.id.gallery);
		// bizcardId must be set before loadItems, since the database query and every coupon map
		// use it.
		this.bizcardId = getIntent().getStringExtra("bid");
		// With no "position" extra the gallery opens on the first coupon, index 0.
		int position = getIntent().getIntExtra("position", 0);

		adapter = new CouponDetailAdapter(this);
		this.coupons = loadItems();
		adapter.setItems(coupons);

		gallery.setAdapter(adapter, position);

		if (!tipsShown) {
			tipsShown = true;
			Toast.makeText(getApplicationContext(),
					R.string.coupon_flash_tips, Toast.LENGTH_LONG).show();
		}
	}
}
