package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetBizcardGroupons.Results from the values its writeToParcel wrote, read in the same order.
 */
public final class BizcardGrouponsResultsCreator implements Parcelable.Creator<CmdGetBizcardGroupons.Results> {

	@Override
	public CmdGetBizcardGroupons.Results createFromParcel(Parcel parcel) {
		final CmdGetBizcardGroupons.Results item = new CmdGetBizcardGroupons.Results();
		item.setTotalNum(parcel.readString());
		item.setItems(parcel.readArrayList(CmdGetBizcardGroupons.Results.class.getClassLoader()));
		return item;
	}

	@Override
	public CmdGetBizcardGroupons.Results[] newArray(int size) {
		return new CmdGetBizcardGroupons.Results[size];
	}
}
