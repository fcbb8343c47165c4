package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetCards.Results from the values its writeToParcel wrote, read in the same order.
 */
public final class CardsResultsCreator implements Parcelable.Creator<CmdGetCards.Results> {

	@Override
	public CmdGetCards.Results createFromParcel(Parcel parcel) {
		final CmdGetCards.Results item = new CmdGetCards.Results();
		item.setTotalNum(parcel.readString());
		item.setItems(parcel.readArrayList(CmdGetCards.Results.class.getClassLoader()));
		return item;
	}

	@Override
	public CmdGetCards.Results[] newArray(int size) {
		return new CmdGetCards.Results[size];
	}
}
