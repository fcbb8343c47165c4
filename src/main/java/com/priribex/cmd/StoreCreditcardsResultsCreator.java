package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetStoreCreditcards.Results from the values its writeToParcel wrote,
 * read in the same order.
 */
public final class StoreCreditcardsResultsCreator implements Parcelable.Creator<CmdGetStoreCreditcards.Results> {

	@SuppressWarnings("unchecked")
	@Override
	public CmdGetStoreCreditcards.Results createFromParcel(Parcel parcel) {
		final CmdGetStoreCreditcards.Results item = new CmdGetStoreCreditcards.Results();
		item.setTotalNum(parcel.readString());
		item.setItems(parcel.readArrayList(CmdGetStoreCreditcards.Results.class.getClassLoader()));
		return item;
	}

	@Override
	public CmdGetStoreCreditcards.Results[] newArray(int size) {
		return new CmdGetStoreCreditcards.Results[size];
	}
}
