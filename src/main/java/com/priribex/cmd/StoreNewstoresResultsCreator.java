package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetStoreNewstores.Results from the values its writeToParcel wrote,
 * read in the same order.
 */
public final class StoreNewstoresResultsCreator implements Parcelable.Creator<CmdGetStoreNewstores.Results> {

	@SuppressWarnings("unchecked")
	@Override
	public CmdGetStoreNewstores.Results createFromParcel(Parcel parcel) {
		final CmdGetStoreNewstores.Results item = new CmdGetStoreNewstores.Results();
		item.setTotalNum(parcel.readString());
		item.setItems(parcel.readArrayList(CmdGetStoreNewstores.Results.class.getClassLoader()));
		return item;
	}

	@Override
	public CmdGetStoreNewstores.Results[] newArray(int size) {
		return new CmdGetStoreNewstores.Results[size];
	}
}
