/*
 * Rebuilds one CmdGetCoupons.Items from a Parcel; the Creator callbacks delegate to readItem and
 * newItemArray.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetCoupons;

public final class CouponsItemCreator implements Parcelable.Creator<CmdGetCoupons.Items>{

	@Override
	public CmdGetCoupons.Items createFromParcel(Parcel source) {
		return readItem(source);
	}

	@Override
	public CmdGetCoupons.Items[] newArray(int size) {
		return newItemArray(size);
	}

	/**
	 * Six strings are read in the order bizcardId, storeName, couponName, resid, couponNum, ad.
	 * Any change must be mirrored on the writing side, or every later field shifts.
	 */
	public CmdGetCoupons.Items readItem(Parcel parcel) {
		final CmdGetCoupons.Items items = new CmdGetCoupons.Items();
		CmdGetCoupons.Items.assignBizcardId(items, parcel.readString());
		CmdGetCoupons.Items.assignStoreName(items, parcel.readString());
		CmdGetCoupons.Items.assignCouponName(items, parcel.readString());
		CmdGetCoupons.Items.assignResid(items, parcel.readString());
		CmdGetCoupons.Items.assignCouponNum(items, parcel.readString());
		CmdGetCoupons.Items.assignAd(items, parcel.readString());
		return items;
	}	

	/**
	 * Returns an array of nulls; a negative size throws.
	 */
	public CmdGetCoupons.Items[] newItemArray(int size) {
		return new CmdGetCoupons.Items[size];
	}
}
