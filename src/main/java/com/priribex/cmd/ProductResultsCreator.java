package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetNewProductDetail.Results from the values its writeToParcel wrote,
 * read in the same order.
 */
public final class ProductResultsCreator implements Parcelable.Creator<CmdGetNewProductDetail.Results> {

	@Override
	public CmdGetNewProductDetail.Results createFromParcel(Parcel parcel) {
		final CmdGetNewProductDetail.Results item = new CmdGetNewProductDetail.Results();
		item.setTitle(parcel.readString());
		item.setDesc(parcel.readString());
		item.setDate(parcel.readString());
		item.setSourceLink(parcel.readString());
		item.setShareUrl(parcel.readString());
		item.setFavFlag(parcel.readString());
		item.setOwner((CmdGetNewProductDetail.Owner) parcel.readValue(CmdGetNewProductDetail.Results.class.getClassLoader()));
		item.setResids(parcel.createStringArrayList());
		item.setPraiseFlag(parcel.readString());
		return item;
	}

	@Override
	public CmdGetNewProductDetail.Results[] newArray(int size) {
		return new CmdGetNewProductDetail.Results[size];
	}
}
