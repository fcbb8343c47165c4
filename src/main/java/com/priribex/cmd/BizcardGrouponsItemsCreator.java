package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetBizcardGroupons.Items from the values its writeToParcel wrote, read in the same order.
 */
public final class BizcardGrouponsItemsCreator implements Parcelable.Creator<CmdGetBizcardGroupons.Items> {

	@Override
	public CmdGetBizcardGroupons.Items createFromParcel(Parcel parcel) {
		final CmdGetBizcardGroupons.Items item = new CmdGetBizcardGroupons.Items();
		item.setTgId(parcel.readString());
		item.setTgName(parcel.readString());
		item.setOldPrice(parcel.readString());
		item.setPrice(parcel.readString());
		item.setDiscount(parcel.readString());
		item.setJoinNum(parcel.readString());
		item.setEndDate(parcel.readString());
		item.setResid(parcel.readString());
		item.setDesc(parcel.readString());
		return item;
	}

	@Override
	public CmdGetBizcardGroupons.Items[] newArray(int size) {
		return new CmdGetBizcardGroupons.Items[size];
	}
}
