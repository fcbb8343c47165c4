package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetActivitys.Items from the values its writeToParcel wrote, read in the same order.
 */
public final class GetActivitysItemCreator implements Parcelable.Creator<CmdGetActivitys.Items> {

	@Override
	public CmdGetActivitys.Items createFromParcel(Parcel parcel) {
		final CmdGetActivitys.Items item = new CmdGetActivitys.Items();
		item.setItemId(parcel.readString());
		item.setItemName(parcel.readString());
		item.setStartDate(parcel.readString());
		item.setEndDate(parcel.readString());
		item.setResId(parcel.readString());
		item.setUrl(parcel.readString());
		return item;
	}

	@Override
	public CmdGetActivitys.Items[] newArray(int size) {
		return new CmdGetActivitys.Items[size];
	}
}
