package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetShops.Results from the values its writeToParcel wrote,
 * read in the same order.
 */
public final class CmdGetShopsResultsCreator implements Parcelable.Creator<CmdGetShops.Results> {

	@SuppressWarnings("unchecked")
	@Override
	public CmdGetShops.Results createFromParcel(Parcel parcel) {
		final CmdGetShops.Results item = new CmdGetShops.Results();
		item.setTotalNum(parcel.readString());
		item.setItems(parcel.readArrayList(CmdGetShops.Results.class.getClassLoader()));
		return item;
	}

	@Override
	public CmdGetShops.Results[] newArray(int size) {
		return new CmdGetShops.Results[size];
	}
}
