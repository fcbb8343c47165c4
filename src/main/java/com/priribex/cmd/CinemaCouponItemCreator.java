package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetCinemaCoupons.Items from the values its writeToParcel wrote, read in the same order.
 */
public final class CinemaCouponItemCreator implements Parcelable.Creator<CmdGetCinemaCoupons.Items> {

	@Override
	public CmdGetCinemaCoupons.Items createFromParcel(Parcel parcel) {
		final CmdGetCinemaCoupons.Items item = new CmdGetCinemaCoupons.Items();
		item.setId(parcel.readString());
		item.setName(parcel.readString());
		item.setPrice(parcel.readString());
		item.setType(parcel.readString());
		item.setValidate(parcel.readString());
		item.setCpname(parcel.readString());
		return item;
	}

	@Override
	public CmdGetCinemaCoupons.Items[] newArray(int size) {
		return new CmdGetCinemaCoupons.Items[size];
	}
}
