package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetGrouponsAround.Results from the values its writeToParcel wrote, read in the same order.
 */
public final class GrouponsAroundResultsCreator implements Parcelable.Creator<CmdGetGrouponsAround.Results> {

	@Override
	public CmdGetGrouponsAround.Results createFromParcel(Parcel parcel) {
		final CmdGetGrouponsAround.Results item = new CmdGetGrouponsAround.Results();
		item.setTotalNum(parcel.readString());
		item.setItems(parcel.readArrayList(CmdGetGrouponsAround.Results.class.getClassLoader()));
		return item;
	}

	@Override
	public CmdGetGrouponsAround.Results[] newArray(int size) {
		return new CmdGetGrouponsAround.Results[size];
	}
}
