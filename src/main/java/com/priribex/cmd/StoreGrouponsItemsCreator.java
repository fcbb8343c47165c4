package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetStoreGroupons.Items from the values its writeToParcel wrote,
 * read in the same order.
 */
public final class StoreGrouponsItemsCreator implements Parcelable.Creator<CmdGetStoreGroupons.Items> {

	@Override
	public CmdGetStoreGroupons.Items createFromParcel(Parcel parcel) {
		final CmdGetStoreGroupons.Items item = new CmdGetStoreGroupons.Items();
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
	public CmdGetStoreGroupons.Items[] newArray(int size) {
		return new CmdGetStoreGroupons.Items[size];
	}
}
