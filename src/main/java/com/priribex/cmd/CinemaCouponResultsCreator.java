package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetCinemaCoupons.Results from the values its writeToParcel wrote, read in the same order.
 */
public final class CinemaCouponResultsCreator implements Parcelable.Creator<CmdGetCinemaCoupons.Results> {

	@Override
	public CmdGetCinemaCoupons.Results createFromParcel(Parcel parcel) {
		final CmdGetCinemaCoupons.Results item = new CmdGetCinemaCoupons.Results();
		item.setDesc(parcel.readString());
		item.setCName(parcel.readString());
		item.setAddr(parcel.readString());
		item.setLon(parcel.readString());
		item.setLat(parcel.readString());
		item.setItems(parcel.readArrayList(CmdGetCinemaCoupons.Results.class.getClassLoader()));
		return item;
	}

	@Override
	public CmdGetCinemaCoupons.Results[] newArray(int size) {
		return new CmdGetCinemaCoupons.Results[size];
	}
}
