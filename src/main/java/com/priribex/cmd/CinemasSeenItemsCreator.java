package com.priribex.cmd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a CmdGetCinemasSeen.Items from the values its writeToParcel wrote, read in the same order.
 */
public final class CinemasSeenItemsCreator implements Parcelable.Creator<CmdGetCinemasSeen.Items> {

	@Override
	public CmdGetCinemasSeen.Items createFromParcel(Parcel parcel) {
		final CmdGetCinemasSeen.Items item = new CmdGetCinemasSeen.Items();
		item.setDistName(parcel.readString());
		item.setCinemas(parcel.readArrayList(CmdGetCinemasSeen.Items.class.getClassLoader()));
		return item;
	}

	@Override
	public CmdGetCinemasSeen.Items[] newArray(int size) {
		return new CmdGetCinemasSeen.Items[size];
	}
}
