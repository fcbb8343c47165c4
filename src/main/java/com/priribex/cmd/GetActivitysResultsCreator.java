package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetActivitys.Results from the values its writeToParcel wrote, read in the same order.
 */
public final class GetActivitysResultsCreator implements Parcelable.Creator<CmdGetActivitys.Results> {

	@Override
	public CmdGetActivitys.Results createFromParcel(Parcel parcel) {
		final CmdGetActivitys.Results item = new CmdGetActivitys.Results();
		item.setTotalNum(parcel.readString());
		item.setItems(parcel.readArrayList(CmdGetActivitys.Results.class.getClassLoader()));
		return item;
	}

	@Override
	public CmdGetActivitys.Results[] newArray(int size) {
		return new CmdGetActivitys.Results[size];
	}
}
