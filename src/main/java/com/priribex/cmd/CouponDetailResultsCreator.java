package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetCouponDetail.Results from the values its writeToParcel wrote, read in the same order.
 */
public final class CouponDetailResultsCreator implements Parcelable.Creator<CmdGetCouponDetail.Results> {

	@Override
	public CmdGetCouponDetail.Results createFromParcel(Parcel parcel) {
		final CmdGetCouponDetail.Results item = new CmdGetCouponDetail.Results();
		item.setTitle(parcel.readString());
		item.setExpire(parcel.readString());
		item.setType(parcel.readString());
		item.setUse(parcel.readString());
		item.setRange(parcel.readString());
		item.setResId(parcel.readString());
		item.setDesc(parcel.readString());
		item.setShareUrl(parcel.readString());
		item.setFavFlag(parcel.readString());
		item.setOwner((CmdGetCouponDetail.Owner) parcel.readValue(CmdGetCouponDetail.Results.class.getClassLoader()));
		item.setPraiseFlag(parcel.readString());
		return item;
	}

	@Override
	public CmdGetCouponDetail.Results[] newArray(int size) {
		return new CmdGetCouponDetail.Results[size];
	}
}
