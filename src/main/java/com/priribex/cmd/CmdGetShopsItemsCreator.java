package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetShops.Items from the values its writeToParcel wrote,
 * read in the same order.
 */
public final class CmdGetShopsItemsCreator implements Parcelable.Creator<CmdGetShops.Items> {

	@Override
	public CmdGetShops.Items createFromParcel(Parcel parcel) {
		final CmdGetShops.Items item = new CmdGetShops.Items();
		item.setBid(parcel.readString());
		item.setName(parcel.readString());
		item.setAd(parcel.readString());
		item.setAttentionNum(parcel.readString());
		item.setResid(parcel.readString());
		return item;
	}

	@Override
	public CmdGetShops.Items[] newArray(int size) {
		return new CmdGetShops.Items[size];
	}
}
