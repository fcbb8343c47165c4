package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetCouponDetail.Owner from the values its writeToParcel wrote, read in the same order.
 */
public final class CouponOwnerCreator implements Parcelable.Creator<CmdGetCouponDetail.Owner> {

	@Override
	public CmdGetCouponDetail.Owner createFromParcel(Parcel parcel) {
		final CmdGetCouponDetail.Owner item = new CmdGetCouponDetail.Owner();
		item.setType(parcel.readString());
		item.setId(parcel.readString());
		item.setName(parcel.readString());
		item.setLogoResid(parcel.readString());
		item.setAd(parcel.readString());
		item.setContentFlag(parcel.readString());
		item.setLon(parcel.readString());
		item.setLat(parcel.readString());
		return item;
	}

	@Override
	public CmdGetCouponDetail.Owner[] newArray(int size) {
		return new CmdGetCouponDetail.Owner[size];
	}
}
