package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetAroundTerminalAndGroups.Items from the values its writeToParcel wrote, read in the same order.
 */
public final class AroundTerminalItemCreator implements Parcelable.Creator<CmdGetAroundTerminalAndGroups.Items> {

	@Override
	public CmdGetAroundTerminalAndGroups.Items createFromParcel(Parcel parcel) {
		final CmdGetAroundTerminalAndGroups.Items item = new CmdGetAroundTerminalAndGroups.Items();
		item.setName(parcel.readString());
		item.setAddress(parcel.readString());
		item.setType(parcel.readString());
		item.setDistance(parcel.readString());
		item.setLat(parcel.readString());
		item.setLon(parcel.readString());
		return item;
	}

	@Override
	public CmdGetAroundTerminalAndGroups.Items[] newArray(int size) {
		return new CmdGetAroundTerminalAndGroups.Items[size];
	}
}
