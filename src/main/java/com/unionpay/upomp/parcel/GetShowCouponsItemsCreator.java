/*
 * Rebuilds a CmdGetShowCoupons.Items from a Parcel through its setters. It reads six strings:
 * coupon id, sn, coupon name, coupon detail, resid and expire date.
 */
package com.unionpay.upomp.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.priribex.cmd.CmdGetShowCoupons;

public final class GetShowCouponsItemsCreator implements
		Parcelable.Creator<CmdGetShowCoupons.Items> {
	@Override
	public CmdGetShowCoupons.Items createFromParcel(Parcel source) {
		return readFromParcel(source);
	}

	@Override
	public CmdGetShowCoupons.Items[] newArray(int size) {
		return createArray(size);
	}

	public CmdGetShowCoupons.Items readFromParcel(Parcel in) {
		CmdGetShowCoupons.Items bean = new CmdGetShowCoupons.Items();
		bean.setCouponId(in.readString());
		bean.setSn(in.readString());
		bean.setCouponName(in.readString());
		bean.setCouponDetail(in.readString());
		bean.setResid(in.readString());
		// The expire date arrives as a string and is stored without parsing. It must be the
		// writer's sixth string.
		bean.setExpireDate(in.readString());
		return bean;
	}

	public CmdGetShowCoupons.Items[] createArray(int size) {
		return new CmdGetShowCoupons.Items[size];
	}

}
