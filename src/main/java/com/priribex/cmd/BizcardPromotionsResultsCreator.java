package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetBizcardPromotions.Results from the values its writeToParcel wrote, read in the same order.
 */
public final class BizcardPromotionsResultsCreator implements Parcelable.Creator<CmdGetBizcardPromotions.Results> {

	@Override
	public CmdGetBizcardPromotions.Results createFromParcel(Parcel parcel) {
		final CmdGetBizcardPromotions.Results item = new CmdGetBizcardPromotions.Results();
		item.setTotalNum(parcel.readString());
		item.setItems(parcel.readArrayList(CmdGetBizcardPromotions.Results.class.getClassLoader()));
		return item;
	}

	@Override
	public CmdGetBizcardPromotions.Results[] newArray(int size) {
		return new CmdGetBizcardPromotions.Results[size];
	}
}
