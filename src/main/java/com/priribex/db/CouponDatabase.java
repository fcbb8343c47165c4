package com.priribex.db;

import android.content.ContentValues;
import android.content.Context;

import com.priribex.data.CouponItem;
import com.priribex.storage.TableStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's saved (favourite) coupons (table MC_FavCoupons), as the login saves them.
 */
public class CouponDatabase extends TableStore {

	public CouponDatabase(Context context) {
		super(context, "CREATE TABLE IF NOT EXISTS MC_FavCoupons (couponId varchar, couponName varchar,"
				+ " couponDetail varchar, sn varchar, expireDate varchar, resid varchar, \"desc\" varchar)");
	}

	public List getFavCoupons() {
		List coupons = new ArrayList();
		for (ContentValues row : rows("MC_FavCoupons", null, null)) {
			coupons.add(new CouponItem(row));
		}
		return coupons;
	}

	public List getCoupons() { return getFavCoupons(); }

	public int getSavedNum() {
		return rows("MC_FavCoupons", null, null).size();
	}
}
