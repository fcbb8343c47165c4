package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetAroundTerminalAndGroups.Results from the values its writeToParcel wrote, read in the same order.
 */
public final class AroundTerminalResultsCreator implements Parcelable.Creator<CmdGetAroundTerminalAndGroups.Results> {

	@Override
	public CmdGetAroundTerminalAndGroups.Results createFromParcel(Parcel parcel) {
		final CmdGetAroundTerminalAndGroups.Results item = new CmdGetAroundTerminalAndGroups.Results();
		item.totalNum = parcel.readString();
		item.setItems(parcel.readArrayList(CmdGetAroundTerminalAndGroups.Results.class.getClassLoader()));
		return item;
	}

	@Override
	public CmdGetAroundTerminalAndGroups.Results[] newArray(int size) {
		return new CmdGetAroundTerminalAndGroups.Results[size];
	}
}
