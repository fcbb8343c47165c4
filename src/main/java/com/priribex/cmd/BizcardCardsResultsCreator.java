package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetBizcardCards.Results from the values its writeToParcel wrote, read in the same order.
 */
public final class BizcardCardsResultsCreator implements Parcelable.Creator<CmdGetBizcardCards.Results> {

	@Override
	public CmdGetBizcardCards.Results createFromParcel(Parcel parcel) {
		final CmdGetBizcardCards.Results item = new CmdGetBizcardCards.Results();
		item.setTotalNum(parcel.readString());
		item.setItems(parcel.readArrayList(CmdGetBizcardCards.Results.class.getClassLoader()));
		return item;
	}

	@Override
	public CmdGetBizcardCards.Results[] newArray(int size) {
		return new CmdGetBizcardCards.Results[size];
	}
}
