package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetStoreCards.Results from the values its writeToParcel wrote,
 * read in the same order.
 */
public final class StoreCardsResultsCreator implements Parcelable.Creator<CmdGetStoreCards.Results> {

	@SuppressWarnings("unchecked")
	@Override
	public CmdGetStoreCards.Results createFromParcel(Parcel parcel) {
		final CmdGetStoreCards.Results item = new CmdGetStoreCards.Results();
		item.setTotalNum(parcel.readString());
		item.setItems(parcel.readArrayList(CmdGetStoreCards.Results.class.getClassLoader()));
		return item;
	}

	@Override
	public CmdGetStoreCards.Results[] newArray(int size) {
		return new CmdGetStoreCards.Results[size];
	}
}
