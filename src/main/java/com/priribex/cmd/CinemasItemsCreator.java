package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetCinemas.Items from the values its writeToParcel wrote, read in the same order.
 */
public final class CinemasItemsCreator implements Parcelable.Creator<CmdGetCinemas.Items> {

	@Override
	public CmdGetCinemas.Items createFromParcel(Parcel parcel) {
		final CmdGetCinemas.Items item = new CmdGetCinemas.Items();
		item.setDistName(parcel.readString());
		item.setCinemas(parcel.readArrayList(CmdGetCinemas.Items.class.getClassLoader()));
		return item;
	}

	@Override
	public CmdGetCinemas.Items[] newArray(int size) {
		return new CmdGetCinemas.Items[size];
	}
}
