package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetStoreGroupons.Results from the values its writeToParcel wrote,
 * read in the same order.
 */
public final class StoreGrouponsResultsCreator implements Parcelable.Creator<CmdGetStoreGroupons.Results> {

	@SuppressWarnings("unchecked")
	@Override
	public CmdGetStoreGroupons.Results createFromParcel(Parcel parcel) {
		final CmdGetStoreGroupons.Results item = new CmdGetStoreGroupons.Results();
		item.setTotalNum(parcel.readString());
		item.setItems(parcel.readArrayList(CmdGetStoreGroupons.Results.class.getClassLoader()));
		return item;
	}

	@Override
	public CmdGetStoreGroupons.Results[] newArray(int size) {
		return new CmdGetStoreGroupons.Results[size];
	}
}
