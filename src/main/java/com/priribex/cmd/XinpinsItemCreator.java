package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetXinpins.Items from the values its writeToParcel wrote,
 * read in the same order.
 */
public final class XinpinsItemCreator implements Parcelable.Creator<CmdGetXinpins.Items> {

	@Override
	public CmdGetXinpins.Items createFromParcel(Parcel parcel) {
		final CmdGetXinpins.Items item = new CmdGetXinpins.Items();
		item.setId(parcel.readString());
		item.setTitle(parcel.readString());
		item.setResid(parcel.readString());
		item.setBrowseNum(parcel.readString());
		item.setImgHit(parcel.readString());
		item.setImgWid(parcel.readString());
		return item;
	}

	@Override
	public CmdGetXinpins.Items[] newArray(int size) {
		return new CmdGetXinpins.Items[size];
	}
}
