package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetGrouponsAround.Items from the values its writeToParcel wrote, read in the same order.
 */
public final class GrouponsAroundItemCreator implements Parcelable.Creator<CmdGetGrouponsAround.Items> {

	@Override
	public CmdGetGrouponsAround.Items createFromParcel(Parcel parcel) {
		final CmdGetGrouponsAround.Items item = new CmdGetGrouponsAround.Items();
		item.setTgId(parcel.readString());
		item.setTgName(parcel.readString());
		item.setOldPrice(parcel.readString());
		item.setPrice(parcel.readString());
		item.setDiscount(parcel.readString());
		item.setJoinNum(parcel.readString());
		item.setEndDate(parcel.readString());
		item.setResId(parcel.readString());
		item.setDesc(parcel.readString());
		return item;
	}

	@Override
	public CmdGetGrouponsAround.Items[] newArray(int size) {
		return new CmdGetGrouponsAround.Items[size];
	}
}
