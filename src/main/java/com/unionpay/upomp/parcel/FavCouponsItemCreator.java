package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetFavCoupons;

/**
 * Rebuilds Items from seven strings, read in the exact order they were written.
 */
public final class FavCouponsItemCreator implements Parcelable.Creator<CmdGetFavCoupons.Items>{

	@Override
	public CmdGetFavCoupons.Items createFromParcel(Parcel source) {
		return readItem(source);
	}

	@Override
	public CmdGetFavCoupons.Items[] newArray(int size) {
		return newItemArray(size);
	}

	/**
	 * The order couponId, sn, couponName, couponDetail, resid, expireDate, desc must match the
	 * writer; a mismatch only shuffles values.
	 */
	public CmdGetFavCoupons.Items readItem(Parcel parcel) {
		final CmdGetFavCoupons.Items items = new CmdGetFavCoupons.Items();
		CmdGetFavCoupons.Items.assignCouponId(items, parcel.readString());
		CmdGetFavCoupons.Items.assignSn(items, parcel.readString());
		CmdGetFavCoupons.Items.assignCouponName(items, parcel.readString());
		CmdGetFavCoupons.Items.assignCouponDetail(items, parcel.readString());
		CmdGetFavCoupons.Items.assignResid(items, parcel.readString());
		CmdGetFavCoupons.Items.assignExpireDate(items, parcel.readString());
		CmdGetFavCoupons.Items.assignDesc(items, parcel.readString());
		return items;
	}	

	public CmdGetFavCoupons.Items[] newItemArray(int size) {
		return new CmdGetFavCoupons.Items[size];
	}
}
