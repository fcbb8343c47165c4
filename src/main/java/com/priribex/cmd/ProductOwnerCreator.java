package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetNewProductDetail.Owner from the values its writeToParcel wrote,
 * read in the same order.
 */
public final class ProductOwnerCreator implements Parcelable.Creator<CmdGetNewProductDetail.Owner> {

	@Override
	public CmdGetNewProductDetail.Owner createFromParcel(Parcel parcel) {
		final CmdGetNewProductDetail.Owner item = new CmdGetNewProductDetail.Owner();
		item.setType(parcel.readString());
		item.setId(parcel.readString());
		item.setName(parcel.readString());
		item.setAd(parcel.readString());
		item.setContentFlag(parcel.readString());
		item.setContentFlag2(parcel.readString());
		item.setLogoResid(parcel.readString());
		item.setLon(parcel.readString());
		item.setLat(parcel.readString());
		return item;
	}

	@Override
	public CmdGetNewProductDetail.Owner[] newArray(int size) {
		return new CmdGetNewProductDetail.Owner[size];
	}
}
